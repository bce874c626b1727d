package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

/**
 * A list whose chosen item is drawn larger than the others.
 */
public class SelectScaleReyclerView extends RecyclerView {
    private static final float SELECTED_SCALE = 1.1f;
    private int mSelectedPosition = NO_POSITION;

    public SelectScaleReyclerView(Context context) {
        super(context);
    }

    public SelectScaleReyclerView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public void setSelectedPosition(int position) {
        mSelectedPosition = position;
        for (int i = 0; i < getChildCount(); i++) {
            scale(getChildAt(i));
        }
    }

    @Override
    public void onChildAttachedToWindow(View child) {
        super.onChildAttachedToWindow(child);
        scale(child);
    }

    private void scale(View child) {
        float scale = getChildAdapterPosition(child) == mSelectedPosition ? SELECTED_SCALE : 1f;
        child.setScaleX(scale);
        child.setScaleY(scale);
    }
}
