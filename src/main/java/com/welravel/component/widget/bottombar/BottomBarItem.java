package com.welravel.component.widget.bottombar;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatTextView;

/**
 * One tab of a BottomBarLayout: its text under its icon (android:drawableTop), both following the
 * tab's selected state, and a red dot at the top right while a notice is shown.
 */
public class BottomBarItem extends AppCompatTextView {

    private final Paint mDotPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private boolean mNotify;

    public BottomBarItem(Context context) {
        this(context, null);
    }

    public BottomBarItem(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        mDotPaint.setColor(Color.RED);
    }

    public void setNotify(boolean notify) {
        mNotify = notify;
        invalidate();
    }

    public boolean isNotify() {
        return mNotify;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (mNotify) {
            float radius = SystemUtil.dp2px(getContext(), 4);
            canvas.drawCircle(getWidth() / 2f + SystemUtil.dp2px(getContext(), 14), radius * 2, radius, mDotPaint);
        }
    }
}
