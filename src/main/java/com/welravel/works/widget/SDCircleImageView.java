package com.welravel.works.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * A round avatar; the images loaded into it are cropped to a circle.
 */
public class SDCircleImageView extends AppCompatImageView {

    public SDCircleImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
