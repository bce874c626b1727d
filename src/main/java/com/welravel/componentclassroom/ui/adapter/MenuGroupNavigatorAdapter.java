/*
 * Feeds a pager title bar from a list of groups: setData copies them in and notifies, then one
 * tappable label per group and one indicator are built. Each label keeps its index as a tag, and a
 * tap forwards that index to the OnTitleClickListener. postAddTitileView spaces the labels so the
 * row sits centred. Each label switches colour once a scroll fraction reaches 0.5.
 */
package com.welravel.componentclassroom.ui.adapter;

import android.content.Context;
import android.graphics.Color;
import android.util.Log;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AccelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.widget.LinearLayout;

import com.welravel.component.util.UiUtils;
import com.welravel.componentclassroom.module.compose.BaseGroup;
import com.welravel.componentclassroom.widget.SimplePagerTitleView;
import com.welravel.componentclassroom.widget.crop.LinePagerIndicator;

import java.util.ArrayList;
import java.util.List;

public class MenuGroupNavigatorAdapter<T extends BaseGroup> extends CommonNavigatorAdapter {

    /**
     * Created on the first setData call; until then getCount returns 0.
     */
    private List<T> mDataList;

    /**
     * title的点击事件
     */
    private OnTitleClickListener mOnTitleClickListener;

    @Override
    public int getCount() {
        return mDataList == null ? 0 : mDataList.size();
    }

    @Override
    public IPagerTitleView getTitleView(Context context, int index) {

        ColorFlipPagerTitleView titleView = new ColorFlipPagerTitleView(context);
        titleView.setText(mDataList.get(index).groupName);
        titleView.setNormalColor(Color.GRAY);
        titleView.setSelectedColor(Color.BLACK);
        // The index is stored in the tag so the click lambda can read it back.
        titleView.setTag(index);
        titleView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        titleView.setOnClickListener(v -> {
            int view = (int) v.getTag();
            // Checked again because setData may have shrunk the list since this label was built.
            if (view >= 0 && view < mDataList.size()) {
                if (mOnTitleClickListener != null) {
                    mOnTitleClickListener.onTitleClick(v, view);
                }
            }
        });
        Log.e("TAG", "getTitleView: " + (titleView instanceof IPagerTitleView));
        return titleView;
    }

    /**
     * The first label gets half the leftover width as its left margin and each other label gets
     * 40dp, which centres the row. Leftover is screen width minus two 25dp edges, the summed text
     * width and 40dp per gap. For example, on a 1080px screen where 25dp is 75px and 40dp is
     * 120px, three titles measuring 300px in total leave 1080 − 150 − 300 − 240 = 390, so the
     * first margin is 195.
     */
    @Override
    public void postAddTitileView(Context context, View titleView, int index) {
        float titleTextWidth = 0;
        int count = getCount();
        for (int i = 0; i < count; i++) {
            ColorFlipPagerTitleView view = (ColorFlipPagerTitleView) titleView;
            titleTextWidth += view.getPaint().measureText(mDataList.get(i).groupName);
        }
        float space = (UiUtils.getScreenWidth(context) - UiUtils.dp2px(25) * 2
                - (titleTextWidth) - (UiUtils.dp2px(40) * (getCount() - 1)));
        // Clamped so an overflowing row gets a zero first margin rather than a negative one.
        if (space <= 0) {
            space = 0;
        }
        if (index == 0) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            layoutParams.leftMargin = (int) (space / 2);
        } else {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) titleView.getLayoutParams();
            layoutParams.leftMargin = UiUtils.dp2px(40);
        }
    }

    @Override
    public IPagerIndicator getIndicator(Context context) {
        LinePagerIndicator indicator = new LinePagerIndicator(context);
        indicator.setMode(2);
        indicator.setLineHeight(UiUtils.dp2px(4));
        indicator.setLineWidth(UiUtils.dp2px(4));
        indicator.setRoundRadius(UiUtils.dp2px(2));
        indicator.setStartInterpolator(new AccelerateInterpolator());
        indicator.setEndInterpolator(new DecelerateInterpolator(2.0f));
        indicator.setColors(Color.BLACK);
        return indicator;
    }

    /**
     * list must not be null, since addAll would throw. Its elements are copied, so later edits to
     * the caller's list are not seen.
     */
    public void setData(List<T> list) {
        if (mDataList == null)
            mDataList = new ArrayList<>();
        mDataList.clear();
        mDataList.addAll(list);
        notifyDataSetChanged();
    }


    public void setOnTitleClickListener(OnTitleClickListener onTitleClickListener) {
        this.mOnTitleClickListener = onTitleClickListener;
    }

    /**
     * onSelected and onDeselected do nothing, so colour changes come only from onEnter and
     * onLeave.
     */
    private class ColorFlipPagerTitleView extends SimplePagerTitleView implements IPagerTitleView {

        /**
         * With 0.5, a page that is 60% entered shows the selected colour, and one that is 60% left
         * shows the normal colour.
         */
        private float mChangePercent = 0.5f;

        public ColorFlipPagerTitleView(Context context) {
            super(context);
        }

        @Override
        public void onSelected(int index, int totalCount) {
        }

        @Override
        public void onDeselected(int index, int totalCount) {
        }

        @Override
        public void onLeave(int index, int totalCount, float leavePercent, boolean leftToRight) {
            if (leavePercent >= mChangePercent) {
                setTextColor(mNormalColor);
            } else {
                setTextColor(mSelectedColor);
            }
        }

        @Override
        public void onEnter(int index, int totalCount, float enterPercent, boolean leftToRight) {
            if (enterPercent >= mChangePercent) {
                setTextColor(mSelectedColor);
            } else {
                setTextColor(mNormalColor);
            }
        }

        public float getChangePercent() {
            return mChangePercent;
        }

        public void setChangePercent(float changePercent) {
            this.mChangePercent = changePercent;
        }
    }

    /**
     * 点击的title监听
     */
    public interface OnTitleClickListener {

        void onTitleClick(View v, int position);

    }
}
