/*
 * A ScrollView that forwards every scroll-position change to one optional listener and keeps an
 * allowMaxHeight value for callers to set and read.
 */
package com.welravel.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;
import android.widget.Scroller;

public class MineScrollView extends ScrollView {
    private OnScrollListener listener;
    private int mLastYIntercept = 0;
    private Scroller mScroller;
    private int allowMaxHeight;



    public MineScrollView(Context context) {
        this(context, null);
    }

    public MineScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MineScrollView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initUI(context);
    }
    private void initUI(Context context) {

    }


    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        // The base handling runs first, and the listener then receives the new and the previous
        // horizontal and vertical offsets, in the order l, t, oldl, oldt.
        super.onScrollChanged(l, t, oldl, oldt);
        if (listener != null) {
            listener.onScroll(l, t, oldl, oldt);
        }
    }


    public interface OnScrollListener {
        void onScroll(int l, int t, int oldl, int oldt);
    }

    /**
     * Only one listener is kept: a new call replaces the previous one, and passing null stops the
     * callbacks.
     */
    public void setOnScrollListener(OnScrollListener listener) {
        this.listener = listener;
    }


    public int getAllowMaxHeight() {
        return allowMaxHeight;
    }

    public void setAllowMaxHeight(int allowMaxHeight) {
        this.allowMaxHeight = allowMaxHeight;
    }




}
