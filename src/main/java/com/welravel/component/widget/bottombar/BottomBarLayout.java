package com.welravel.component.widget.bottombar;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * The row of tabs at the bottom of a screen; its children are the tabs (BottomBarItem), the first
 * selected at the start. A tap on a tab tells the listener (the tab, the position selected before
 * and the one tapped), then selects it; setCurrentItem only selects.
 */
public class BottomBarLayout extends LinearLayout {

    private int mCurrentItem;
    private OnItemSelectedListener mOnItemSelectedListener;

    public BottomBarLayout(Context context) {
        super(context);
    }

    public BottomBarLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        for (int i = 0; i < getChildCount(); i++) {
            int position = i;
            getChildAt(i).setOnClickListener(v -> {
                if (mOnItemSelectedListener != null) {
                    mOnItemSelectedListener.onItemSelected(getBottomItem(position), mCurrentItem, position);
                }
                setCurrentItem(position);
            });
        }
        setCurrentItem(mCurrentItem);
    }

    public void setOnItemSelectedListener(OnItemSelectedListener listener) {
        mOnItemSelectedListener = listener;
    }

    public void setCurrentItem(int currentItem) {
        mCurrentItem = currentItem;
        for (int i = 0; i < getChildCount(); i++) {
            getChildAt(i).setSelected(i == currentItem);
        }
    }

    public int getCurrentItem() {
        return mCurrentItem;
    }

    public BottomBarItem getBottomItem(int position) {
        return (BottomBarItem) getChildAt(position);
    }

    /** Shows the red dot of the tab at the position. */
    public void showNotify(int position) {
        getBottomItem(position).setNotify(true);
    }

    public void hideNotify(int position) {
        getBottomItem(position).setNotify(false);
    }

    public interface OnItemSelectedListener {
        void onItemSelected(BottomBarItem bottomBarItem, int previousPosition, int currentPosition);
    }
}
