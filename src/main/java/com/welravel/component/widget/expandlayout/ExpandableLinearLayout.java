package com.welravel.component.widget.expandlayout;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

/**
 * A vertical group that is closed (no height) until expanded. expand and collapse tell the
 * listener first; setExpanded changes the state without telling it.
 */
public class ExpandableLinearLayout extends LinearLayout {

    private boolean mExpanded;
    private boolean mInRecyclerView;
    private ExpandableLayoutListener mListener;

    public ExpandableLinearLayout(Context context) {
        super(context);
        setOrientation(VERTICAL);
    }

    public ExpandableLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (!mExpanded) {
            setMeasuredDimension(getMeasuredWidth(), 0);
        }
    }

    /** In a list the row is measured again when it opens, so the list relays it out. */
    public void setInRecyclerView(boolean inRecyclerView) {
        mInRecyclerView = inRecyclerView;
    }

    public void setListener(ExpandableLayoutListener listener) {
        mListener = listener;
    }

    public boolean isExpanded() {
        return mExpanded;
    }

    public void expand() {
        if (mExpanded) {
            return;
        }
        if (mListener != null) {
            mListener.onPreOpen();
        }
        setExpanded(true);
    }

    public void collapse() {
        if (!mExpanded) {
            return;
        }
        if (mListener != null) {
            mListener.onPreClose();
        }
        setExpanded(false);
    }

    public void setExpanded(boolean expanded) {
        mExpanded = expanded;
        requestLayout();
        if (mInRecyclerView && getParent() != null) {
            getParent().requestLayout();
        }
    }
}
