/*
 * Stand-in for the custom CardView (com.bigman.wmzx.customcardview.library), which no registry
 * here serves: a frame around its content; its shadow is the library's look.
 */
package com.bigman.wmzx.customcardview.library;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {

    public CardView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
