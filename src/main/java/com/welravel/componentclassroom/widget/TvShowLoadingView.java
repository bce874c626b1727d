/*
 * A view that shows a background image, plays background audio and counts down, then fades out and
 * hides itself when the count reaches zero. showLoading starts all three. Each countdown tick
 * writes the remaining time into tvCountdown and reports tvLiveLoading, and the end releases the
 * player, reports tvLiveStart and sets the view GONE. Any switch to GONE stops the countdown and
 * releases the player through onDestory, after which onRestart, onPause and onStop do nothing.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.welravel.component.util.CountDownUtil;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.componentclassroom.R;

public class TvShowLoadingView extends FrameLayout implements View.OnTouchListener {

    @BindView(R.id.iv_tvshow)
    ImageView ivTvshow;
    @BindView(2131494201)
    TextView tvCountdown;

    private Context mContext;
    /**
     * Created together with the view and never reassigned, whereas the media player is null until
     * showLoading and again after release.
     */
    private CountDownUtil countDownUtil = new CountDownUtil();
    private CountCallback mCountCallback;
    private MediaPlayerManager mMediaPlayerManager;
    private String mBgmRes;

    public interface CountCallback {
        void tvLiveLoading();

        void tvLiveStart();
    }

    public TvShowLoadingView setCountCallback(CountCallback countCallback) {
        this.mCountCallback = countCallback;
        return this;
    }

    public TvShowLoadingView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    private void initView(Context context) {
        mContext = context;
        View view = LayoutInflater.from(context).inflate(R.layout.room_tvshow_loading, null);
        // Binds the annotated fields against the inflated child, so ivTvshow and tvCountdown are
        // set before showLoading can use them.
        ButterKnife.bind(this, view);
        addView(view);
        // onTouch returns true, so this view consumes every touch and views underneath receive
        // none while it is shown.
        setOnTouchListener(this);
    }

    private void countDown(long seconds, long millis) {
        countDownUtil.start(seconds, millis, new CountDownUtil.OnCountDownCallBack() {
            @Override
            public void onProcess(int day, int hour, int minute, int second) {
                String timeText;
                // Shows units from the largest nonzero one down; e.g. 0 h, 2 min, 5 s uses
                // room_countdown_min with 2 and 5. Days are never shown, and when hour, minute and
                // second are all zero the tick ends the countdown instead.
                if (hour != 0) {
                    timeText = mContext.getString(R.string.room_countdown_hour, hour, minute, second);
                } else if (minute != 0) {
                    timeText = mContext.getString(R.string.room_countdown_min, minute, second);
                } else if (second != 0){
                    timeText = mContext.getString(R.string.room_countdown_second, second);
                } else {
                    onFinish();
                    return;
                }
                tvCountdown.setText(timeText);
                // 直播中
                if (mCountCallback != null) {
                    mCountCallback.tvLiveLoading();
                }
            }

            @Override
            public void onFinish() {
                // Stops the timer and releases the player before notifying, so tvLiveStart runs
                // after the audio is released.
                onDestory();
                if (mCountCallback != null) {
                    mCountCallback.tvLiveStart();
                }

                // 开始直播，进行动画
                Animation aa1 = new AlphaAnimation(1f, 0f);
                aa1.setDuration(1000L);
                // The fade starts, then setVisibility(GONE) runs onDestory a second time; the
                // player step is skipped then because the field is already null.
                TvShowLoadingView.this.startAnimation(aa1);
                TvShowLoadingView.this.setVisibility(GONE);
            }
        });
    }

    @Override
    public void setVisibility(int visibility) {
        // Hiding the view with GONE from anywhere also ends the countdown and the audio; INVISIBLE
        // does not.
        if (visibility == GONE) {
            onDestory();
        }
        super.setVisibility(visibility);
    }

    public void showLoading(String url, long seconds, long millis, String bgmRes) {
        // 加载背景图
        Glide.with(this)
                .load(url)
                .error(R.mipmap.room_bg_tvshow_loading)
                .diskCacheStrategy(DiskCacheStrategy.RESOURCE)
                .into(ivTvshow);
        // 播放背景音乐
        mMediaPlayerManager = new MediaPlayerManager();
        // mBgmRes is kept so onRestart can play the same source again.
        mBgmRes = bgmRes;
        mMediaPlayerManager.play(bgmRes, true);
        // 倒计时
        countDown(seconds, millis);
    }

    /**
     * Plays mBgmRes again on the same manager; after onDestory the manager is null and this
     * method, onPause and onStop do nothing.
     */
    public void onRestart() {
        if (mMediaPlayerManager!= null) {
            mMediaPlayerManager.play(mBgmRes, true);
        }
    }
    public void onPause() {
        if (mMediaPlayerManager != null) {
            mMediaPlayerManager.pause();
        }
    }
    public void onStop() {
        if (mMediaPlayerManager != null) {
            mMediaPlayerManager.stop();
        }
    }
    /**
     * The player field is nulled after release, so later calls skip it.
     */
    public void onDestory() {
        if (countDownUtil != null) {
            countDownUtil.onDestroy();
        }
        if (mMediaPlayerManager != null) {
            mMediaPlayerManager.release();
            mMediaPlayerManager = null;
        }
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        return true;
    }
}
