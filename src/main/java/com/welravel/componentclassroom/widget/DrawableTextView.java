package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * A text with a picture on one side (0 left, 1 top, 2 right, 3 bottom), of the given size or of
 * its own size when 0.
 */
public class DrawableTextView extends AppCompatTextView {

    public DrawableTextView(Context context) {
        super(context);
    }

    public DrawableTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDrawable(int gravity, Drawable drawable, int width, int height) {
        if (drawable != null) {
            drawable.setBounds(0, 0, width > 0 ? width : drawable.getIntrinsicWidth(),
                    height > 0 ? height : drawable.getIntrinsicHeight());
        }
        Drawable[] drawables = new Drawable[4];
        drawables[gravity] = drawable;
        setCompoundDrawables(drawables[0], drawables[1], drawables[2], drawables[3]);
    }
}
