/*
 * A FrameLayout wrapper that inflates a layout holding a Lottie animation view and plays a
 * raw-resource animation in it on request. Each constructor funnels into the three-argument one,
 * which inflates the content at once, so mLottieView is already set whenever
 * displayLottieViewAnimation is called.
 */
package com.welravel.main.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.airbnb.lottie.LottieAnimationView;
import com.welravel.component.util.LottieAnimatorUtil;
import com.welravel.main.R;

public class CloudLottieView extends FrameLayout {

    LottieAnimationView mLottieView;
    private Context mContext;

    public CloudLottieView(@NonNull Context context) {
        this(context, null);
    }

    public CloudLottieView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CloudLottieView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
        initUI();
    }

    private void initUI(){

        View mContentView = LayoutInflater
                .from(mContext)
                .inflate(R.layout.main_cloud_lottie_animation, this, false);
        addView(mContentView);

        mLottieView = mContentView.findViewById(R.id.lottie_view);

    }

    public void displayLottieViewAnimation(int rawId){

        // The helper is given false as its third argument and callbacks that do nothing, so
        // nothing here reacts when the animation starts or finishes.
        LottieAnimatorUtil.showLottieByRaw(mLottieView, rawId, false, new LottieAnimatorUtil.OnLottieAnimatorListener() {
            @Override
            public void onAnimationStart() {}
            @Override
            public void onAnimationEnd() {

            }
        });

    }


}
