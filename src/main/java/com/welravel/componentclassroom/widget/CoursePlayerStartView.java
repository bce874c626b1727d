/*
 * Builds its own layers in code: a centre-cropped picture filling the view, and a 24 sp white
 * title centred over it. setInfo fills both, and onDestory drops the picture.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * The chapter's opening screen: its opening picture with the chapter's name over it.
 */
public class CoursePlayerStartView extends FrameLayout {
    private ImageView mIvOpen;
    private TextView mTvName;

    public CoursePlayerStartView(Context context) {
        super(context);
        init();
    }

    public CoursePlayerStartView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        mIvOpen = new ImageView(getContext());
        // Crop fills the view without stretching, cutting off what does not fit its shape.
        mIvOpen.setScaleType(ImageView.ScaleType.CENTER_CROP);
        addView(mIvOpen, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mTvName = new TextView(getContext());
        mTvName.setTextColor(Color.WHITE);
        mTvName.setTextSize(24);
        addView(mTvName, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void setInfo(String chapterName, String openImage) {
        mTvName.setText(chapterName);
        // Glide loads the picture in the background and sets it on the view when ready.
        Glide.with(getContext()).load(openImage).into(mIvOpen);
    }

    public void onDestory() {
        // Clearing the drawable releases the view's hold on the loaded image.
        mIvOpen.setImageDrawable(null);
    }
}
