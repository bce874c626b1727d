/*
 * Reports single and double taps on a frame layout to an optional listener, logging each tap.
 * Touches go to a GestureDetector and then to the normal FrameLayout handling, and the detector's
 * SimpleOnGestureListener calls the listener.
 */
package com.welravel.componentclassroom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welravel.component.util.LoggerUtil;

public class MyFrameLayout extends FrameLayout {

    private FrameLinstener mFrameLinstener;

    public MyFrameLayout(@NonNull Context context) {
        this(context,null);
    }

    public MyFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs,0);
    }

    public MyFrameLayout(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews(context);
    }
    private GestureDetector mGestureDetector;
    private void initViews(Context context) {
        // Being clickable makes the base onTouchEvent accept the down event, so the rest of the
        // gesture keeps arriving and the detector can see both taps.
        setClickable(true);
        mGestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener(){
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                LoggerUtil.e("msb","视频被双击");
                if(mFrameLinstener!=null){
                    mFrameLinstener.onDoubleClick(MyFrameLayout.this);
                }
                return true;
            }

            @Override
            public boolean onSingleTapConfirmed(MotionEvent event) {
                LoggerUtil.e("msb","视频被单击");
                if(mFrameLinstener!=null){
                    mFrameLinstener.onSingleClick(MyFrameLayout.this);
                }
                return true;
            }
        });
    }

    public void setFrameLinstener(FrameLinstener frameLinstener) {
        mFrameLinstener = frameLinstener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // The detector's result is ignored; this method returns FrameLayout's own result.
        mGestureDetector.onTouchEvent(event);
        return super.onTouchEvent(event);
    }

    public interface FrameLinstener{
        void onSingleClick(View v);
        void onDoubleClick(View v);
    }
}
