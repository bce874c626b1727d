package com.welravel.baserecycleview.sliding.calculator;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.welravel.baserecycleview.sliding.items.RecyclerItem;
import com.welravel.baserecycleview.sliding.scroll.RecyclerViewPositionInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Keeps one row of a list active: the most visible of the rows on screen, chosen again when the
 * list stops, or while it scrolls once the active row is mostly gone. Its rows are kept in the
 * adapter's order by whoever changes the adapter's.
 */
public class RecyclerViewVisibilityCalculator {

    /** Below this much showing, a scrolling list looks for another active row. */
    private static final int MIN_VISIBLE_PERCENTS = 70;

    private final DefaultVisibilityCalculatorCallback mCallback;
    private final List<RecyclerItem> mItems = new ArrayList<>();
    private CurrentItem mCurrentItem;

    public RecyclerViewVisibilityCalculator(DefaultVisibilityCalculatorCallback callback, List<? extends RecyclerItem> items) {
        mCallback = callback;
        mItems.addAll(items);
    }

    /** The active row, or null before one is chosen. */
    public CurrentItem getCurrentItem() {
        return mCurrentItem;
    }

    public void addRecyclerItem(RecyclerItem item) {
        mItems.add(item);
    }

    public void addRecyclerItem(int index, RecyclerItem item) {
        mItems.add(index, item);
    }

    public void setRecyclerItem(int index, RecyclerItem item) {
        mItems.set(index, item);
    }

    public void addRecyclerItems(List<? extends RecyclerItem> items) {
        mItems.addAll(items);
    }

    public void addRecyclerItems(int index, List<? extends RecyclerItem> items) {
        mItems.addAll(index, items);
    }

    public void clearAll() {
        mItems.clear();
        mCurrentItem = null;
    }

    public void onScroll(RecyclerViewPositionInfo positionInfo, int firstVisible, int visibleCount, int scrollState) {
        if (scrollState == RecyclerView.SCROLL_STATE_IDLE || mCurrentItem == null || !mCurrentItem.isAvailable()
                || mItems.get(mCurrentItem.mPosition).getVisibilityPercents(mCurrentItem.mView) < MIN_VISIBLE_PERCENTS) {
            onScrollStateIdle(positionInfo, firstVisible, firstVisible + visibleCount - 1);
        }
    }

    public void onScrollStateIdle(RecyclerViewPositionInfo positionInfo, int firstVisible, int lastVisible) {
        int best = -1;
        View bestView = null;
        int bestPercents = 0;
        for (int position = Math.max(firstVisible, 0); position <= lastVisible && position < mItems.size(); position++) {
            View view = positionInfo.getView(position);
            if (view == null) {
                continue;
            }
            int percents = mItems.get(position).getVisibilityPercents(view);
            if (percents > bestPercents) {
                best = position;
                bestView = view;
                bestPercents = percents;
            }
        }
        if (best < 0 || (mCurrentItem != null && mCurrentItem.mPosition == best && mCurrentItem.mView == bestView)) {
            return;
        }
        if (mCurrentItem != null && mCurrentItem.isAvailable() && mCurrentItem.mPosition < mItems.size()) {
            mCallback.deactivateCurrentItem(mItems.get(mCurrentItem.mPosition), mCurrentItem.mView, mCurrentItem.mPosition);
        }
        mCurrentItem = new CurrentItem(best, bestView);
        mCallback.activateNewCurrentItem(mItems.get(best), bestView, best);
    }

    /**
     * The active row: its position and the view that shows it.
     */
    public static class CurrentItem {
        private final int mPosition;
        private final View mView;

        CurrentItem(int position, View view) {
            mPosition = position;
            mView = view;
        }

        public View getView() {
            return mView;
        }

        /** Whether its view still shows on screen. */
        public boolean isAvailable() {
            return mView != null && mView.isAttachedToWindow();
        }
    }
}
