/*
 * Callbacks a pager title view receives when its tab is selected or deselected, or partly entered
 * or left during a scroll, with the tab's index and the tab count.
 */
package com.welravel.componentclassroom.ui.adapter;

/**
 * 指示器title接口
 */
public interface IPagerTitleView {
    void onSelected(int index, int totalCount);

    void onDeselected(int index, int totalCount);

    /**
     * The percent gives how far the scroll has gone, and the flag gives its direction.
     */
    void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight);

    void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight);
}
