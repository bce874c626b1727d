/*
 * Callbacks for a pager title: selection changes and the enter/leave progress of scrolling, with
 * direction.
 */
package com.welravel.componentclassroom.widget.crop;

public interface IPagerTitleView {

    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);


}
