/*
 * Animates a video view between a full-size layout and a small one by rewriting its RelativeLayout
 * params on every frame, and also offers one-shot alpha and bounce-scale effects. A mode field
 * starts at DEFAUL and records the last zoom requested. zoomInToZoomOut and zoomOutToZoomIn check
 * it, so each transition starts only from the matching mode, and the second one ends a running
 * shrink first. Shrinking runs in two stages: a centred size change, then, when that ends, a
 * margin slide toward the top-right corner. The view's params are cast to
 * RelativeLayout.LayoutParams, so its parent must be a RelativeLayout.
 */
package com.welravel.componentclassroom.control;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.annotation.TargetApi;
import android.content.Context;
import android.os.Build;
import android.view.View;
import android.widget.RelativeLayout;

import com.welravel.component.util.Dimensions;

public class CourseAnimatorControl {

    private Context mContext;
    private AnimatorType mAnimatorType;
    /**
     * This is false only from the start of zoomInView until its animator reports its end.
     */
    private boolean mZoomInEnd = true;        //放大动画是否结束,默认true

    /**
     * Keeps the last shrink animator so zoomOutToZoomIn can stop it while it is still running.
     */
    private ValueAnimator mZoomOutAnimator;

    /**
     * The size reached at the end of a shrink, as a fraction of the starting size, and the divisor
     * used when restoring.
     */
    private static final float WIDTH_SCALE = 0.24F;   //缩放比例

    public CourseAnimatorControl(Context context) {
        mContext = context;
        mAnimatorType = AnimatorType.DEFAUL;
    }

    /**
     * 缩小动画
     */
    public void zoomOutView(final View view) {
        if (view == null) {
            return;
        }
        final int parentWidth = Dimensions.getScreenWidth(mContext);
        final int parentHeight = Dimensions.getHeight(mContext);
        final int width = view.getWidth();
        final int height = view.getHeight();
        ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, WIDTH_SCALE);
        mZoomOutAnimator = valueAnimator;
        valueAnimator.setDuration(500);
        valueAnimator.start();
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();

        mAnimatorType = AnimatorType.ZOOMOUT;

        // Example with a 1000x600 view on a 1920 by 1080 screen: at num 0.24 the view is 240x144,
        // leftMargin (1920-240)/2 = 840 and topMargin (1080-144)/2 = 468, so it stays centred
        // while it shrinks.
        valueAnimator.addUpdateListener(animation -> {
            float num = (float) animation.getAnimatedValue();
            float scaledWidth = width * num;
            float scaledHeight = height * num;
            params.width = (int) scaledWidth;
            params.height = (int) scaledHeight;
            params.leftMargin = (int) (parentWidth - scaledWidth) / 2;
            params.topMargin = (int) (parentHeight - scaledHeight) / 2;
            view.setLayoutParams(params);
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                // Runs only when the shrink ends with this listener still attached;
                // zoomOutToZoomIn removes it first, so an interrupted shrink never slides.
                startPopsAnimTrans(view);
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }

    /**
     * 恢复动画
     */
    public void zoomInView(final View view) {

        if (view == null) {
            return;
        }

        mZoomInEnd = false;

        mAnimatorType = AnimatorType.ZOOMIN;

        final int parentWidth = Dimensions.getScreenWidth(mContext);
        // The start values are the current params, normally the small size left by a shrink.
        final int width = view.getLayoutParams().width;
        final int height = view.getLayoutParams().height;
        // The value still runs from 1 to 0.24, but the update divides by it, so the size grows: a
        // 240x144 view ends at 1000x600.
        final ValueAnimator valueAnimator = ValueAnimator.ofFloat(1, WIDTH_SCALE);
        valueAnimator.setDuration(500);
        valueAnimator.start();
        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();

        valueAnimator.addUpdateListener(animation -> {
            float num = (float) animation.getAnimatedValue();
            params.width = (int) (width / num);
            params.height = (int) (height / num);
            // Pins the view to the right edge and the top: at 1000 wide on a 1920 screen,
            // leftMargin becomes 920.
            params.leftMargin = parentWidth - params.width;
            params.topMargin = 0;
            view.setLayoutParams(params);
        });

        valueAnimator.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animator) {

            }

            @Override
            public void onAnimationEnd(Animator animator) {
                mZoomInEnd = true;
            }

            @Override
            public void onAnimationCancel(Animator animator) {

            }

            @Override
            public void onAnimationRepeat(Animator animator) {

            }
        });
    }


    /**
     * 从正常模式-->小模式
     */
    public void zoomInToZoomOut(View view) {
        // This fires from the initial state or after a restore; while already small, repeated
        // calls do nothing.
        if (mAnimatorType == AnimatorType.ZOOMIN || mAnimatorType == AnimatorType.DEFAUL) {
            zoomOutView(view);
        }
    }

    /**
     * 从小模式-->正常模式
     */
    public void zoomOutToZoomIn(View view) {
        if (mAnimatorType == AnimatorType.ZOOMOUT) {
            if (mZoomOutAnimator != null && mZoomOutAnimator.isRunning()) {
                // Listeners are removed before end() so ending does not start the slide; end()
                // still fires the update listener, which snaps the view to its final small size
                // for zoomInView to read.
                mZoomOutAnimator.removeAllListeners();
                mZoomOutAnimator.end();
            }
            zoomInView(view);
        }
    }

    /**
     * 是否处于正常模式
     */
    public boolean isZoomIn() {
        // Reports false in the initial DEFAUL state, not only after a shrink.
        return mAnimatorType == AnimatorType.ZOOMIN;
    }

    private enum AnimatorType {
        DEFAUL,   //默认、初始状态
        ZOOMIN,   //正常状态
        ZOOMOUT   //缩小状态
    }

    /**
     * 缩小后视频位移动画
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    private void startPopsAnimTrans(final View view) {

        final int parentWidth = Dimensions.getScreenWidth(mContext);
        final int parentHeight = Dimensions.getScreenHeight(mContext);

        ValueAnimator animator = ValueAnimator.ofFloat(0.0f, 1.0f);

        // The end margins are computed from the already shrunk size, e.g. (1920-240)/2 = 840 and
        // (1080-144)/2 = 468 in the example above.
        final int leftMarginEnd = (parentWidth - view.getLayoutParams().width) / 2;
        final int topMarginEnd = (parentHeight - view.getLayoutParams().height) / 2;

        final RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) view.getLayoutParams();

        animator.addUpdateListener(animation -> {
            float parmFloat = (float) animation.getAnimatedValue();
            // Left moves from 840 to 1680, so the 240-wide view's right edge lands on 1920; top
            // moves from 468 to 0, ending in the top-right corner.
            params.leftMargin = (int) (((float) leftMarginEnd) * parmFloat + ((float) leftMarginEnd));
            params.topMargin = (int) (((float) topMarginEnd) - parmFloat * ((float) topMarginEnd));
            view.setLayoutParams(params);
        });

        animator.setDuration(500);
        animator.start();

    }

    public interface OnAnimatorListener {
        void onAnimationEnd();
    }

    /**
     * 目标view透明度由1->0.8
     */
    public void startAlpha1to0(final View view, final OnAnimatorListener animatorListener) {
        if (view == null) {
            return;
        }
        // Fades from fully opaque down to 0.8 over 500 ms; the view does not become fully
        // transparent.
        startAlpha(view, 1f, 0.8f, 500, animatorListener);
    }

    /**
     * 目标view透明度由0->1
     */
    public void startAlpha0to1(final View view, final OnAnimatorListener animatorListener) {
        if (view == null) {
            return;
        }
        startAlpha(view, 0f, 1f, 500, animatorListener);
    }

    private void startAlpha(final View view, float start, float end, int duration, final OnAnimatorListener animatorListener) {
        if (view == null) {
            return;
        }
        AnimatorSet animatorSet = new AnimatorSet();
        ObjectAnimator animator3 = ObjectAnimator.ofFloat(view, "alpha", start, end);
        ObjectAnimator animator4 = ObjectAnimator.ofFloat(view, "alpha", start, end);
        animatorSet.setDuration(duration);
        animatorSet.playTogether(animator3, animator4);
        animatorSet.start();
        // The callback may be null, in which case the end is simply ignored.
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animatorListener != null) {
                    animatorListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * 对View做x,y轴缩放
     */
    public void startScaleXYAnimator(final View view, final OnAnimatorListener animatorListener) {

        if (view == null) {
            return;
        }

        AnimatorSet animatorSet = new AnimatorSet();
        //先x轴放大 然后回到原形 然后缩小 然后回到原始大小
        ObjectAnimator animatorX = ObjectAnimator.ofFloat(view, "scaleX", 1.0f, 1.05f, 1.1f, 1.05f, 1.0f, 0.9f, 1.0f).setDuration(500);
        //先y轴放大 然后回到原形 然后缩小 然后回到原始大小
        ObjectAnimator animatorY = ObjectAnimator.ofFloat(view, "scaleY", 1.0f, 1.05f, 1.1f, 1.05f, 1.0f, 0.9f, 1.0f).setDuration(500);
        // A repeat count of 2 means three passes in all, so the set ends and calls back after
        // about 1500 ms.
        animatorX.setRepeatCount(2); //重复2次
        animatorY.setRepeatCount(2);
        //同时执行两个动画
        animatorSet.playTogether(animatorX, animatorY);
        animatorSet.start();
        animatorSet.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {

            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (animatorListener != null) {
                    animatorListener.onAnimationEnd();
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
    }


    /**
     * 放大动画是否结束
     */
    public boolean getZoomInEnd() {
        // True before any zoomInView call, since the field starts true.
        return mZoomInEnd;
    }

}
