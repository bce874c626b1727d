/*
 * Gives every item the same pixel insets on all four sides, fixed in the constructor. The insets
 * add to each item's decorated size, so two neighbours are parted by one item's right plus the
 * next item's left.
 */
package com.welravel.component.widget.flowlayout;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Space around each item of a list, in pixels on each side.
 */
public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    private final int mLeft;
    private final int mTop;
    private final int mRight;
    private final int mBottom;

    public SpaceItemDecoration(int left, int top, int right, int bottom) {
        mLeft = left;
        mTop = top;
        mRight = right;
        mBottom = bottom;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, @NonNull RecyclerView parent, @NonNull RecyclerView.State state) {
        // The same offsets apply at every position, first and last included, so the list's edges
        // get space too.
        outRect.set(mLeft, mTop, mRight, mBottom);
    }
}
