/*
 * Plays a burst animation for a like button built from an inflated layout holding an icon, a
 * circle view and a dots view. start shows the liked image, grows both circles, pops the icon from
 * 0.2 to full scale with overshoot and spreads the dots after a 100 ms delay. cancel shows the
 * unliked image and plays only the inner circle and a scale from 0.5. Both first stop the stored
 * set and zero the icon scale and circle progress, and keep the icon disabled until their set
 * ends.
 */
package com.welravel.componentclassroom.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.DecelerateInterpolator;
import android.view.animation.OvershootInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welravel.componentclassroom.R;

public class LikeAnimationView extends FrameLayout {
    private static final DecelerateInterpolator DECCELERATE_INTERPOLATOR = new DecelerateInterpolator();
    private static final AccelerateDecelerateInterpolator ACCELERATE_DECELERATE_INTERPOLATOR
            = new AccelerateDecelerateInterpolator();
    /**
     * Tension 4 makes the icon scale shoot past 1 before settling, which gives the pop.
     */
    private static final OvershootInterpolator OVERSHOOT_INTERPOLATOR = new OvershootInterpolator(4);
    private ImageView ivLike;
    private CircleView vCircleView;
    private DotsView vDotsView;
    /**
     * Holds the set last built by start, so the next start or cancel can stop it before resetting
     * the views.
     */
    private AnimatorSet animatorSet;
    public LikeAnimationView(@NonNull Context context) {
        super(context);

        init(context);
    }

    public LikeAnimationView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        init(context);
    }

    private void init(Context context) {
        // Inflates into this layout itself, so the ids looked up next must exist in that layout
        // for the fields to be set.
        LayoutInflater.from(context).inflate(R.layout.room_view_like_button, this);
        ivLike = findViewById(R.id.ivLike);
        vCircleView = findViewById(R.id.vCircle);
        vDotsView = findViewById(R.id.vDotsView);
    }

    public void setImage(int img) {
        ivLike.setImageResource(img);
    }


    public void start() {
        ivLike.setImageResource(R.mipmap.room_icon_love);
        if (animatorSet != null) {
            // Cancelling an AnimatorSet also fires onAnimationEnd, which re-enables the icon, so
            // setEnabled(false) has to come after it.
            animatorSet.cancel();
        }
        ivLike.setEnabled(false);
        // 取消所有正在运行的动画
        ivLike.animate().cancel();
        // Zeroing the scale and progress hides the icon, circles and dots until the first
        // animation frame.
        ivLike.setScaleX(0);
        ivLike.setScaleY(0);
        vCircleView.setInnerCircleRadiusProgress(0);
        vCircleView.setOuterCircleRadiusProgress(0);
        vDotsView.setCurrentProgress(0);

        animatorSet = new AnimatorSet();
        //外圆
        ObjectAnimator outerCircleAnimator = ObjectAnimator.ofFloat(vCircleView, "outerCircleRadiusProgress", 0f, 1f);
        outerCircleAnimator.setDuration(550);
        outerCircleAnimator.setStartDelay(0);
        outerCircleAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);
        // 内圆
        ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(vCircleView, "innerCircleRadiusProgress", 0f, 1f);
        innerCircleAnimator.setDuration(650);
        innerCircleAnimator.setStartDelay(0);
        innerCircleAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);

        // 图标大小
        ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_Y, 0.2f, 1f);
        starScaleYAnimator.setDuration(550);
        starScaleYAnimator.setStartDelay(0);
        starScaleYAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);
        ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_X, 0.2f, 1f);
        starScaleXAnimator.setDuration(550);
        starScaleXAnimator.setStartDelay(0);
        starScaleXAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);

        // The dots start 100 ms after the rest and run 850 ms, so the whole set lasts 950 ms.
        ObjectAnimator dotsAnimator = ObjectAnimator.ofFloat(vDotsView, "currentProgress", 0, 1f);
        dotsAnimator.setDuration(850);
        dotsAnimator.setStartDelay(100);
        dotsAnimator.setInterpolator(ACCELERATE_DECELERATE_INTERPOLATOR);

        animatorSet.playTogether(outerCircleAnimator, innerCircleAnimator, starScaleYAnimator,
                starScaleXAnimator, dotsAnimator);

        // Re-enables the icon when the set ends, including when it is cancelled.
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ivLike.setEnabled(true);
            }
        });
        animatorSet.start();
    }

    public void cancel() {
        ivLike.setImageResource(R.mipmap.room_icon_unlove);
        if (animatorSet != null) {
            animatorSet.cancel();
        }
        ivLike.setEnabled(false);
        // 取消所有正在运行的动画
        ivLike.animate().cancel();
        ivLike.setScaleX(0);
        ivLike.setScaleY(0);
        vCircleView.setInnerCircleRadiusProgress(0);
        vCircleView.setOuterCircleRadiusProgress(0);
        AnimatorSet animatorSet = new AnimatorSet();
        // 内圆
        ObjectAnimator innerCircleAnimator = ObjectAnimator.ofFloat(vCircleView, "innerCircleRadiusProgress", 0f, 1f);
        innerCircleAnimator.setDuration(650);
        innerCircleAnimator.setStartDelay(0);
        innerCircleAnimator.setInterpolator(DECCELERATE_INTERPOLATOR);
        // 图标大小
        ObjectAnimator starScaleYAnimator = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_Y, 0.5f, 1f);
        starScaleYAnimator.setDuration(550);
        starScaleYAnimator.setStartDelay(0);
        starScaleYAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);
        ObjectAnimator starScaleXAnimator = ObjectAnimator.ofFloat(ivLike, ImageView.SCALE_X, 0.5f, 1f);
        starScaleXAnimator.setDuration(550);
        starScaleXAnimator.setStartDelay(0);
        starScaleXAnimator.setInterpolator(OVERSHOOT_INTERPOLATOR);
        animatorSet.playTogether(innerCircleAnimator, starScaleYAnimator, starScaleXAnimator);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                ivLike.setEnabled(true);
            }
        });

        animatorSet.start();
    }
}
