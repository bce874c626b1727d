package com.welravel.component.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

/**
 * The frame of an image of fixed proportions, such as the home tab's advertisement; the layout
 * gives its size.
 */
public class RatioLayout extends FrameLayout {

    public RatioLayout(Context context) {
        super(context);
    }

    public RatioLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
