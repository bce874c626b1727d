/*
 * Pull-to-refresh header for SmartRefreshLayout that inflates a single loading icon, grows it with
 * the pull distance and runs its frame animation while refreshing. The layout drives it: onMoving
 * scales the icon, onStateChanged starts the animation on Refreshing, and onFinish stops it. The
 * drawable reference is kept from start to stop, so the instance that was started is the one that
 * gets stopped.
 */
package com.welravel.component.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.AnimationDrawable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;

import com.welravel.component.R;
import com.scwang.smartrefresh.layout.api.RefreshHeader;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.internal.InternalAbstract;

public class MyHeaderView extends InternalAbstract implements RefreshHeader {

    private int mBackground;
    private final Context mContext;
    private ImageView mLoading;
    private AnimationDrawable drawable;

    public MyHeaderView(Context context) {
        this(context, null);
    }

    public MyHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public MyHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        mContext = context;
        // obtainStyledAttributes reads public_refresh_head from the XML attributes. initAttrs
        // recycles the array in a finally block, even if reading it fails.
        initAttrs(context.getTheme().obtainStyledAttributes(attrs, R.styleable.public_refresh_head, 0, 0));
        initView();
    }

    private void initAttrs(TypedArray a) {
        if (a != null) {
            try {
                // Defaults to 0 when the attribute is absent.
                mBackground = a.getColor(R.styleable.public_refresh_head_public_background, 0);
            } finally {
                a.recycle();
            }
        }
    }

    private void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.public_custom_refresh_head, this);
        mLoading = view.findViewById(R.id.iv_loading);
    }

    @Override
    public int onFinish(@NonNull RefreshLayout layout, boolean success) {
        stopAnimation();
        // The returned value tells SmartRefreshLayout how many milliseconds the finish phase takes
        // before the layout moves on.
        return 100;
    }

    @Override
    public void onStateChanged(@NonNull RefreshLayout refreshLayout, @NonNull RefreshState oldState, @NonNull RefreshState newState) {
        switch (newState) {
            case None:
                break;
            case PullDownToRefresh:
                break;
            // Only Refreshing acts. Every other state leaves the icon and its animation as they
            // are.
            case Refreshing:
                startAnimation();
                break;
            case ReleaseToRefresh:
                break;
            case RefreshFinish:
                break;
        }
    }

    @NonNull
    @Override
    public SpinnerStyle getSpinnerStyle() {
        return SpinnerStyle.Translate;//指定为平移，不能null
    }

    @Override
    public void onMoving(boolean isDragging, float percent, int offset, int height, int maxDragHeight) {
        // Below a full pull the icon's scale follows the pull fraction, so percent 0.5 gives a
        // half-size icon. At percent 1 or more the last value under 1 is kept.
        if (percent < 1) {
            if (mLoading != null) {
                mLoading.setScaleX(percent);
                mLoading.setScaleY(percent);
            }
        }

        super.onMoving(isDragging, percent, offset, height, maxDragHeight);
    }

    private void startAnimation() {
        if (mLoading != null) {
            // The iv_loading drawable must be an AnimationDrawable for this cast to succeed.
            drawable = (AnimationDrawable) mLoading.getDrawable();//开始帧动画
            drawable.start();//开始帧动画
        }
    }

    private void stopAnimation() {
        if (drawable != null) {
            drawable.stop();
        }
    }

    @NonNull
    @Override
    public View getView() {
        return this;
    }
}
