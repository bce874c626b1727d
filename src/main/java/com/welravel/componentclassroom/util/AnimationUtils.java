/*
 * Static helpers that build view animations and start them at once, with no state shared between
 * calls: a horizontal shake, a bouncing pop-in, a two-phase sequence across five views, a scene
 * transition, a shrink-and-remove, and a move from one view's screen spot to the centre of
 * another. Each helper wires its own listeners. Only the multi-view sequence chains animators,
 * starting its second phase from the end callback of the first.
 */
package com.welravel.componentclassroom.util;

import android.animation.Animator;
import android.animation.AnimatorSet;
import android.animation.Keyframe;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Rect;
import android.os.Build;
import android.transition.Scene;
import android.transition.Transition;
import android.transition.TransitionInflater;
import android.transition.TransitionManager;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.BounceInterpolator;
import android.widget.LinearLayout;

import com.welravel.component.util.Dimensions;
import com.welravel.component.util.HotspotSelectUtil;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.widget.puzzle.drag.MyAnimatorListener;

public class AnimationUtils {

    /**
     * Shakes around the view's current translationX, with each swing smaller than the last. With x
     * 0 and distance 20 the path is 0, -20, 20, -15, 10, -5, 0 over 500 ms.
     */
    public static void shakeAnimation(View view, float distance) {
        float x = view.getTranslationX();
        ObjectAnimator objectAnimator = ObjectAnimator.ofFloat(view, "translationX", x, x - distance, x + distance, x - 0.75f * distance,
                x + 0.5f * distance, x - 0.25f * distance, x);
        objectAnimator.setDuration(500).addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // The view is disabled while it shakes, so it takes no clicks mid-animation.
                view.setEnabled(false);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                view.setEnabled(true);
            }

            @Override
            public void onAnimationCancel(Animator animation) {
                // Re-enabling on cancel as well as on end means a cancelled shake never leaves the
                // view disabled.
                view.setEnabled(true);
            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });
        objectAnimator.start();
    }

    public static void sizeAnimation(View view, Animator.AnimatorListener listener) {
        // Posted so the code runs after layout, when the measured size is known and the pivot can
        // be centred.
        view.post(() -> {
            view.setPivotX(view.getMeasuredWidth() / 2);
            view.setPivotY(view.getMeasuredHeight() / 2);
            view.setVisibility(View.VISIBLE);
            AnimatorSet animatorSet = new AnimatorSet();
            // Both axes grow from 0 to 1 together, so the view pops out of its centre with a
            // bounce.
            ObjectAnimator scaleAnimationX = ObjectAnimator.ofFloat(view, "scaleX", 0, 1);
            ObjectAnimator scaleAnimationY = ObjectAnimator.ofFloat(view, "scaleY", 0, 1);
            animatorSet.setDuration(400).setInterpolator(new BounceInterpolator());
            // The caller's listener gets the set's start and end events.
            animatorSet.addListener(listener);
            animatorSet.play(scaleAnimationX).with(scaleAnimationY);
            animatorSet.start();
        });
    }

    /**
     * Phase one scales status1, status3 and my_flyView through the same keyframes for 1000 ms,
     * while status1's updates move my_flyView. When status3's scale ends, phase two slides status2
     * in, fades status3's content out and fades v4 in. status3 must be a ViewGroup, because of the
     * cast in the fade-out end callback.
     */
    public static void amimation(Context context, View status1, View status2, View status3, View v4, View my_flyView) {
        int width = (int) HotspotSelectUtil.getScreeWidth(context);
        // status2 starts a full screen width to the right and lands at status1's x, over 2000 ms.
        ObjectAnimator ainmator_slide_out = ObjectAnimator.ofFloat(status2, "translationX", width, status1.getX());
        ainmator_slide_out.addListener(new MyAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                status2.setVisibility(View.VISIBLE);
            }
        });
        ainmator_slide_out.setDuration(2000);

        AnimatorSet animationSet = new AnimatorSet();
        // Scale is 0 at the start and 1 at 80% of the time, then wobbles 0.9, 1.0, 0.95 and
        // settles at 1. On 1000 ms that is full size at 800 ms and dips at 850 ms and 950 ms.
        Keyframe kfX0 = Keyframe.ofFloat(0f, 0.0f);
        Keyframe kfX1 = Keyframe.ofFloat(.8f, 1.0f);
        Keyframe kfX2 = Keyframe.ofFloat(.85f, 0.9f);
        Keyframe kfX3 = Keyframe.ofFloat(.9f, 1.0f);
        Keyframe kfX4 = Keyframe.ofFloat(.95f, 0.95f);
        Keyframe kfX5 = Keyframe.ofFloat(1.0f, 1.0f);
        //伸缩动画
        PropertyValuesHolder scaleXHolder = PropertyValuesHolder.ofKeyframe("scaleX", kfX0, kfX1, kfX2, kfX3,
                kfX4, kfX5);
        PropertyValuesHolder scaleYHolder = PropertyValuesHolder.ofKeyframe("scaleY", kfX0, kfX1, kfX2, kfX3,
                kfX4, kfX5);
        ObjectAnimator scaleAnimator = ObjectAnimator.ofPropertyValuesHolder(status1, scaleXHolder, scaleYHolder).setDuration(1000);
        scaleAnimator.addListener(new MyAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                status1.setVisibility(View.VISIBLE);
            }
        });
        //动画飞入动画
        int distance = Dimensions.getScreenWidth(context) * 32 / 375;
        // getAnimatedValue returns the first holder's value, scaleX, so progress is status1's
        // current scale. With a 750 px screen, distance is 64. At progress 0 my_flyView sits at
        // status1's centre; at 0.5 with width 200 the x offset is 32 + 50 = 82; at 1 it is 64.
        scaleAnimator.addUpdateListener(animation -> {
            float progress = (float) animation.getAnimatedValue();
            float animatorX = distance * progress;
            float animatorY = distance * progress;
            // scale: 缩放系数，x，y方向都缩小
            float scale = 1.0f - progress;
            // 动画过程中对x,y坐标的系数修正
            float fixX = scale * status1.getWidth() / 2.0f;
            float fixY = scale * status1.getHeight() / 2.0f;
            animatorX += fixX;
            animatorY += fixY;
            my_flyView.setX(status1.getX() + animatorX);
            my_flyView.setY(status1.getY() + animatorY);
        });

        ObjectAnimator status3Ainmator = ObjectAnimator.ofPropertyValuesHolder(status3, scaleXHolder, scaleYHolder).setDuration(1000);
        ObjectAnimator flyViewAnimaotr = ObjectAnimator.ofPropertyValuesHolder(my_flyView, scaleXHolder, scaleYHolder).setDuration(1000);
        ObjectAnimator status3FadeAnimator = ObjectAnimator.ofFloat(status3, "alpha", 1f, 0f).setDuration(1000);
        status3FadeAnimator.addListener(new MyAnimatorListener() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the children are hidden and alpha is reset to 1, so status3 itself stays
                // visible and opaque for later reuse.
                for (int i = 0, childCount = ((ViewGroup) status3).getChildCount(); i < childCount; i++) {
                    View childAt = ((ViewGroup) status3).getChildAt(i);
                    childAt.setVisibility(View.INVISIBLE); //子view全部设置为不可见
                }
                status3.setAlpha(1.0f); //还原透明度为1.0
            }
        });
        ObjectAnimator status4FadeAnimator = ObjectAnimator.ofFloat(v4, "alpha", 0f, 1f).setDuration(1000);

        status3Ainmator.addListener(new MyAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                status3.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                // Phase two is built here, so it cannot start before status3's scale has finished.
                AnimatorSet animatorSet = new AnimatorSet();
                animatorSet.play(ainmator_slide_out).with(status3FadeAnimator).with(status4FadeAnimator);
                animatorSet.start();
            }
        });
        status4FadeAnimator.addListener(new MyAnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                v4.setVisibility(View.VISIBLE);
            }
        });

        // Starts phase one; everything else follows from its callbacks.
        animationSet.play(scaleAnimator).with(status3Ainmator).with(flyViewAnimaotr);
        animationSet.start();
    }

    /**
     * 从右进入左出
     *
     * @param viewGroup
     * @param nextScene
     */
    public static void setLayoutAnimation(ViewGroup viewGroup, View
            nextScene) {
        Scene scene = null;
        // Below API 21 only a ViewGroup can form a Scene. Otherwise scene stays null and nothing
        // changes.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            scene = new Scene(viewGroup, nextScene);
        } else if (nextScene instanceof ViewGroup) {
            scene = new Scene(viewGroup, (ViewGroup) nextScene);
        }
        Transition transition = TransitionInflater.from(nextScene.getContext())
                .inflateTransition(R.transition.slide_from_right);
        if (scene != null) {
            // Replaces viewGroup's content with nextScene, animated by the transition inflated
            // from R.transition.slide_from_right.
            TransitionManager.go(scene, transition);
        }
    }


    /**
     * View从有到无，宽变为0，自动移除
     *
     * @param view
     */
    public static void removeAnimation(final View view) {
        // The starting width and right margin are captured once, and every frame scales them by 1
        // minus the fraction. The ofInt values themselves are never read. The view's layout params
        // must be LinearLayout.LayoutParams.
        final int width = view.getWidth();
        final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) view.getLayoutParams();
        int marginRight = layoutParams.rightMargin;
        //动画持续2秒
        ValueAnimator valueAnimator = ValueAnimator.ofInt(100, 0).setDuration(2000);
        valueAnimator.addUpdateListener(animation -> {
            // With width 300 at an animated fraction of 0.25, the width becomes 225. The margin
            // shrinks in step, so the neighbours close the gap smoothly.
            view.getLayoutParams().width = (int) (width * (1 - animation.getAnimatedFraction()));
            layoutParams.rightMargin = (int) (marginRight * (1 - animation.getAnimatedFraction()));
            view.requestLayout();
            //动画结束移除这个view
            if (animation.getAnimatedFraction() >= 1.0f) {
                ((ViewGroup) view.getParent()).removeView(view);
            }
        });
        // On the last frame the fraction reaches 1, and the view removes itself from its parent.
        valueAnimator.start();
    }


    /**
     * 平移View
     */
    public static void translateFromViewToTarget(View preView, View realView, View screenVIew, long duration, MyAnimatorListener animatorListener) {
        // Both positions come from global visible rects, so the start and end values are screen
        // coordinates.
        Rect preRect = new Rect();
        preView.getGlobalVisibleRect(preRect);
        Rect screenRect = new Rect();
        screenVIew.getGlobalVisibleRect(screenRect);

        // With screenRect left 100 and right 500 and realView 200 wide, the end translationX is
        // (600 - 200) / 2 = 200.
        PropertyValuesHolder preHolderX = PropertyValuesHolder.ofFloat("translationX", preRect.left, (screenRect.right + screenRect.left - realView.getWidth()) / 2);    //将图片的左上角对其到控件的中央（由于Animation是View变换，所以坐标的原点不是屏幕的0,0点，而是控件本身的0,0点）
        PropertyValuesHolder preHolderY = PropertyValuesHolder.ofFloat("translationY", preRect.top, (screenRect.top + screenRect.bottom - realView.getHeight()) / 2);    //同上X轴移动
        ObjectAnimator animator = ObjectAnimator.ofPropertyValuesHolder(preView, preHolderX, preHolderY).setDuration(duration);
        // The caller's listener learns when the move ends, for example to swap in realView.
        animator.addListener(animatorListener);
        animator.start();
    }
}
