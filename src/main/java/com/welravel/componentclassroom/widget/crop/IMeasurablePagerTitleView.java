/*
 * Title view that also reports its content bounds on each side.
 */
package com.welravel.componentclassroom.widget.crop;

public interface IMeasurablePagerTitleView extends IPagerTitleView {
    int getContentLeft();

    int getContentTop();

    int getContentRight();

    int getContentBottom();
}
