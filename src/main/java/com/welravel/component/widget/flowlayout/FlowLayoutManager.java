/*
 * On every layout pass, scraps all attached views and lays out each adapter position in order,
 * wrapping to a new line when an item would pass the inner width. Auto-measure is on, so a
 * WRAP_CONTENT list grows to the height of all its lines.
 */
package com.welravel.component.widget.flowlayout;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Lays the items out left to right, starting a new line where the next one does not fit; the
 * list is as high as its lines.
 */
public class FlowLayoutManager extends RecyclerView.LayoutManager {

    @Override
    public RecyclerView.LayoutParams generateDefaultLayoutParams() {
        return new RecyclerView.LayoutParams(RecyclerView.LayoutParams.WRAP_CONTENT, RecyclerView.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public boolean isAutoMeasureEnabled() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        // Each pass starts from scratch: the attached views go to scrap and are fetched again by
        // position below.
        detachAndScrapAttachedViews(recycler);
        int width = getWidth() - getPaddingLeft() - getPaddingRight();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        for (int i = 0; i < getItemCount(); i++) {
            View child = recycler.getViewForPosition(i);
            addView(child);
            // Measured with no used space, so an item may take the full width. The decorated sizes
            // used below include item decorations.
            measureChildWithMargins(child, 0, 0);
            int childWidth = getDecoratedMeasuredWidth(child);
            int childHeight = getDecoratedMeasuredHeight(child);
            // The left > padding check keeps an item wider than the line on a line of its own.
            // With an inner width of 300, no padding and items of 200 and 150, 200 + 150 > 300, so
            // the second item starts a new line below the first line's height.
            if (left + childWidth > getPaddingLeft() + width && left > getPaddingLeft()) {
                left = getPaddingLeft();
                top += lineHeight;
                lineHeight = 0;
            }
            layoutDecorated(child, left, top, left + childWidth, top + childHeight);
            left += childWidth;
            // A line is as tall as its tallest item, and items in a line are top-aligned.
            lineHeight = Math.max(lineHeight, childHeight);
        }
    }
}
