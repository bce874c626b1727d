package com.welravel.componentclassroom.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.welravel.componentclassroom.R;

import java.util.Random;

/**
 * Flowers sent during a TV show: each addFavor floats one flower up from the bottom, fading out.
 */
public class PeriscopeLayout extends RelativeLayout {
    private final Random mRandom = new Random();

    public PeriscopeLayout(Context context) {
        super(context);
    }

    public PeriscopeLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void addFavor() {
        ImageView flower = new ImageView(getContext());
        flower.setImageResource(R.mipmap.room_tvshow_small_flower);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
        lp.addRule(ALIGN_PARENT_BOTTOM);
        lp.addRule(CENTER_HORIZONTAL);
        addView(flower, lp);
        float rise = -Math.max(getHeight(), 1);
        AnimatorSet set = new AnimatorSet();
        set.playTogether(ObjectAnimator.ofFloat(flower, TRANSLATION_Y, 0, rise),
                ObjectAnimator.ofFloat(flower, TRANSLATION_X, 0, (mRandom.nextFloat() - 0.5f) * getWidth()),
                ObjectAnimator.ofFloat(flower, ALPHA, 1f, 0f));
        set.setDuration(2000);
        set.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                removeView(flower);
            }
        });
        set.start();
    }
}
