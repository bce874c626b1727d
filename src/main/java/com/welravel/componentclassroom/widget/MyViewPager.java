/*
 * A ViewPager that can block swipes toward the next page. While nextCanScrollable is false,
 * dispatchTouchEvent swallows leftward or zero moves, so neither the pager nor its children see
 * them; rightward moves always pass.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.MotionEvent;

import androidx.viewpager.widget.ViewPager;

public class MyViewPager extends ViewPager {
    public MyViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    float MIN_MOVE = 0;
    private float downX, downY;

    private boolean nextCanScrollable = false;

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downX = ev.getX();
                downY = ev.getY();
                break;
            case MotionEvent.ACTION_MOVE:
                float moveX = ev.getX() - downX;
                //从左向右滑动直接放行
                if (!(moveX > MIN_MOVE)) {
                    Log.e("MyViewPager else ", " moveX---> " + moveX);
                    //从右向左滑动时，下一页不可以滚动，就直接消费掉这个事件，不再向下分发
                    if (!nextCanScrollable) {
                        Log.e("MyViewPager ", " nextCanScrollable---> true");
                        return true;
                    }
                }
                downX = ev.getX();
                break;
            default:
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    public void setNextCanScrollable(boolean canScrollable) {
        this.nextCanScrollable = canScrollable;
    }
}
