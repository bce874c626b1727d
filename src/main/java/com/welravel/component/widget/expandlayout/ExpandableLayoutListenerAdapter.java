package com.welravel.component.widget.expandlayout;

/**
 * An ExpandableLayoutListener that does nothing; override what is needed.
 */
public abstract class ExpandableLayoutListenerAdapter implements ExpandableLayoutListener {

    @Override
    public void onPreOpen() {
    }

    @Override
    public void onPreClose() {
    }
}
