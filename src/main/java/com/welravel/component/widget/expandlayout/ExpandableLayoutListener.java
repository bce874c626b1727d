package com.welravel.component.widget.expandlayout;

/**
 * Told when an ExpandableLinearLayout is about to open or close.
 */
public interface ExpandableLayoutListener {

    void onPreOpen();

    void onPreClose();
}
