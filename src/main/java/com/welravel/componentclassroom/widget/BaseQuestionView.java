/*
 * Base view for question screens that hints at the right answer with a hand Lottie animation
 * centred on the registered right-answer view. The hint shows after a 5-second timer, posted on a
 * Handler tied to the constructing thread's Looper, or at once on every third wrong answer. When
 * the animation ends, its view is removed and the timer restarts, so the hint repeats every 5
 * seconds until cancelTiming or onDestroy removes the pending runnable. Audio plays through a
 * MediaPlayerManager created on first use.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.graphics.Rect;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.airbnb.lottie.LottieAnimationView;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.LottieAnimatorUtil;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.componentclassroom.R;

public abstract class BaseQuestionView<T> extends BaseView<T> {

    protected static final String TAG = "BaseQuestionView";
    //正确答案View
    private View mRightAnswerView;
    //5s倒计时
    private Handler mHandler = new Handler();

    private Runnable mTimingRunnable = () -> showPromptLottie();

    //答错次数
    private int mCount;

    //提示手势的lottie
    private LottieAnimationView lottieAnimationView;

    public BaseQuestionView(@NonNull Context context) {
        super(context);
    }

    public BaseQuestionView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseQuestionView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    //设置正确答案View
    public void setRightAnswerView(View rightAnswerView) {
        mRightAnswerView = rightAnswerView;
    }

    public View getRightAnswerView() {
        return mRightAnswerView;
    }

    //开始5s倒计时
    protected void startTiming() {
        LoggerUtil.d(TAG, "startTiming");
        // Posts without removing callbacks that are already pending, while reTiming removes first
        // so only one hint stays queued.
        mHandler.postDelayed(mTimingRunnable, 5000L);
    }

    //取消倒计时
    protected void cancelTiming() {
        LoggerUtil.d(TAG, "cancelTiming");
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimingRunnable);
        }
    }

    protected void reTiming() {
        LoggerUtil.d(TAG, "reTiming");
        if (mHandler != null) {
            mHandler.removeCallbacks(mTimingRunnable);
            mHandler.postDelayed(mTimingRunnable, 5000L);
        }
    }

    //折算一次 （counter+1）
    protected void countFault() {
        mCount++;
        // Every third fault shows the hint at once: counts 3, 6 and 9 skip the wait, while counts
        // 1, 2, 4 and 5 restart the 5-second timer.
        if (mCount % 3 == 0) {
            cancelTiming();
            showPromptLottie();
        } else
            reTiming();
    }

    protected int getFaultCount() {
        return mCount;
    }

    protected void resetCounter() {
        mCount = 0;
    }

    protected void showPromptLottie() {
        if (mRightAnswerView != null) {
            // The Lottie view is created and placed once per showing and cleared when its
            // animation ends, so each new hint recomputes its position from the answer view.
            if (lottieAnimationView == null) {
                lottieAnimationView = new LottieAnimationView(getContext());
                Rect frame = new Rect();
                mRightAnswerView.getGlobalVisibleRect(frame);
                // Takes the centre of the answer's visible rectangle, using integer division, and
                // shifts it by dp_14 on each axis. For example, left 101 and right 300 give 200
                // minus dp_14.
                float x = (frame.left + frame.right) / 2 - (getResources().getDimension(R.dimen.dp_14));
                float y = (frame.top + frame.bottom) / 2 - (getResources().getDimension(R.dimen.dp_14));
                lottieAnimationView.setX(x);
                lottieAnimationView.setY(y);

                FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
                params.width = Dimensions.dip2px(100f);
                params.height = Dimensions.dip2px(100f);
                lottieAnimationView.setLayoutParams(params);
                addView(lottieAnimationView);
            }
            LottieAnimatorUtil.showLottieByRaw(lottieAnimationView, R.raw.hand, 2, new LottieAnimatorUtil.OnLottieAnimatorListener() {
                @Override
                public void onAnimationStart() {
                }

                @Override
                public void onAnimationEnd() {
                    // Removing and clearing the view before startTiming lets the next hint build a
                    // fresh one.
                    removeView(lottieAnimationView);
                    lottieAnimationView = null;
                    startTiming();
                }
            });
        }
    }

    public LottieAnimationView getLottieAnimationView() {
        return lottieAnimationView;
    }


    protected MediaPlayerManager mPlayerManager;

    protected void playSound(String audioUrl) {
        if (mPlayerManager == null) {
            mPlayerManager = new MediaPlayerManager();
            // The listener is taken from getOnplayListener only when the player is first created,
            // so an override must be ready before the first playSound call.
            mPlayerManager.setOnPlayListener(getOnplayListener());
        }
        mPlayerManager.play(audioUrl);
    }

    protected MediaPlayerManager.OnPlayListener getOnplayListener() {
        return null;
    }

    /**
     * Releases and clears the player, so a later playSound builds a new one, then removes any
     * pending hint runnable.
     */
    public void onDestroy() {
        if (mPlayerManager != null) {
            mPlayerManager.release();
            mPlayerManager = null;
        }
        cancelTiming();
    }
}
