/*
 * Builds a horizontal scroll view holding two stacked layers, with the indicator under the row of
 * titles. Each init clears both layers and rebuilds them from the adapter. It runs on setAdapter,
 * on the adapter's data change, on attach to a MagicIndicator and on notifyDataSetChanged. After
 * every layout the titles' edges go to the indicator, which uses them for scroll and selection
 * events.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

import com.welravel.componentclassroom.module.compose.PositionData;
import com.welravel.componentclassroom.ui.adapter.CommonNavigatorAdapter;
import com.welravel.componentclassroom.ui.adapter.IPagerIndicator;
import com.welravel.componentclassroom.ui.adapter.IPagerTitleView;

import java.util.ArrayList;
import java.util.List;

/**
 * A scrolling row of the titles that its adapter gives, with the adapter's indicator under them;
 * the selected page's title enters and the others leave, and the row scrolls to keep the selected
 * title at the pivot (0.5: the middle).
 */
public class CommonNavigator extends FrameLayout implements IPagerNavigator {
    private final HorizontalScrollView mScrollView;
    private final LinearLayout mTitleContainer;
    private final FrameLayout mIndicatorContainer;
    private CommonNavigatorAdapter mAdapter;
    private IPagerIndicator mIndicator;
    /**
     * Fraction of the visible width at which the selected title's centre is placed: 0 is the left
     * edge, 0.5 the middle.
     */
    private float mScrollPivotX = 0.5f;
    private final List<PositionData> mPositionDataList = new ArrayList<>();
    /**
     * Rebuilds titles and indicator whenever the registered adapter reports a change.
     */
    private final DataSetObserver mObserver = new DataSetObserver() {
        @Override
        public void onChanged() {
            init();
        }
    };

    public CommonNavigator(Context context) {
        super(context);
        mScrollView = new HorizontalScrollView(context);
        mScrollView.setHorizontalScrollBarEnabled(false);
        FrameLayout content = new FrameLayout(context);
        mIndicatorContainer = new FrameLayout(context);
        mTitleContainer = new LinearLayout(context);
        content.addView(mIndicatorContainer, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        content.addView(mTitleContainer, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        mScrollView.addView(content, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
        addView(mScrollView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void setScrollPivotX(float scrollPivotX) {
        mScrollPivotX = scrollPivotX;
    }

    public void setAdapter(CommonNavigatorAdapter adapter) {
        // Unregisters from the previous adapter so its changes no longer rebuild this navigator.
        if (mAdapter != null) {
            mAdapter.unregisterDataSetObserver(mObserver);
        }
        mAdapter = adapter;
        if (adapter != null) {
            adapter.registerDataSetObserver(mObserver);
        }
        init();
    }

    private void init() {
        // Clearing first keeps repeated calls from stacking titles or indicators.
        mTitleContainer.removeAllViews();
        mIndicatorContainer.removeAllViews();
        if (mAdapter == null) {
            return;
        }
        for (int i = 0; i < mAdapter.getCount(); i++) {
            View title = (View) mAdapter.getTitleView(getContext(), i);
            mTitleContainer.addView(title, new LinearLayout.LayoutParams(LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.MATCH_PARENT));
            // Called after the title is added, so the adapter acts on it with its layout params
            // already set.
            mAdapter.postAddTitileView(getContext(), title, i);
        }
        mIndicator = mAdapter.getIndicator(getContext());
        // An indicator that is not a View still gets events but adds nothing to the layout.
        if (mIndicator instanceof View) {
            mIndicatorContainer.addView((View) mIndicator, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Rebuilt on every layout so the indicator works with the titles' current bounds. Before
        // the first layout the list is empty.
        mPositionDataList.clear();
        for (int i = 0; i < mTitleContainer.getChildCount(); i++) {
            View v = mTitleContainer.getChildAt(i);
            PositionData data = new PositionData();
            data.mLeft = v.getLeft();
            data.mTop = v.getTop();
            data.mRight = v.getRight();
            data.mBottom = v.getBottom();
            mPositionDataList.add(data);
        }
        if (mIndicator != null) {
            mIndicator.onPositionDataProvide(mPositionDataList);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mIndicator != null) {
            mIndicator.onPageScrollStateChanged(state);
        }
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        if (mIndicator != null) {
            mIndicator.onPageScrolled(position, positionOffset, positionOffsetPixels);
        }
    }

    @Override
    public void onPageSelected(int position) {
        int count = mTitleContainer.getChildCount();
        for (int i = 0; i < count; i++) {
            // Every title the adapter gives must implement IPagerTitleView, or this cast fails.
            IPagerTitleView title = (IPagerTitleView) mTitleContainer.getChildAt(i);
            if (i == position) {
                // Each title is set at once to fully entered or fully left (fraction 1), then told
                // it is selected or deselected.
                title.onEnter(i, count, 1f, true);
                title.onSelected(i, count);
            } else {
                title.onLeave(i, count, 1f, true);
                title.onDeselected(i, count);
            }
        }
        // An out-of-range position still updates the titles and the indicator but does not scroll.
        if (position >= 0 && position < count) {
            View selected = mTitleContainer.getChildAt(position);
            // Example: a title at left 300 and width 100, in a 400-wide scroll view at pivot 0.5,
            // gives 300 + 50 − 200 = 150.
            int center = (int) (selected.getLeft() + selected.getWidth() / 2f - mScrollView.getWidth() * mScrollPivotX);
            // A negative result, near the first titles, is clamped to the start.
            mScrollView.smoothScrollTo(Math.max(center, 0), 0);
        }
        if (mIndicator != null) {
            mIndicator.onPageSelected(position);
        }
    }

    @Override
    public void onAttachToMagicIndicator() {
        // Builds the content when the MagicIndicator adds this navigator.
        init();
    }

    @Override
    public void onDetachFromMagicIndicator() {
    }

    @Override
    public void notifyDataSetChanged() {
        init();
    }
}
