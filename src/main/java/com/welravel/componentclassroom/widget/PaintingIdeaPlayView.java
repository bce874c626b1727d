/*
 * Drives the playback display for a spoken note about a piece of work: the title with the work
 * name highlighted, a play/pause icon whose clicks go to a listener, and a seek bar with elapsed
 * and total time. The host sets the activity with setActivity and the total with
 * setProgressAndTitle, then calls onPrepared to set the bar's maximum and start a one-second
 * ticker that reads playback progress from that activity. onCompleted or resetPaintingIdea stop
 * the ticker and zero the bar after 500 ms, and isDestroy disposes both timers and releases the
 * ButterKnife bindings.
 */
package com.welravel.componentclassroom.widget;

import android.app.Activity;
import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.style.ForegroundColorSpan;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welravel.component.util.TimeUtil;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.ui.activity.PicturePreviewActivity;
import com.welravel.network.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 画作感想播放view
 */
public class PaintingIdeaPlayView extends FrameLayout {

    private final Context mContext;

    @BindView(R2.id.iv_voice_status)
    ImageView ivVoiceStatus;
    @BindView(R2.id.tv_works_title)
    TextView tvWorksTitle;
    @BindView(R2.id.tv_current_progress)
    TextView tvCurrentProgress;
    @BindView(R2.id.my_idea_seekbar)
    SeekBar seekbar;
    @BindView(R2.id.tv_total_progress)
    TextView tvTotalProgress;
    @BindView(R2.id.rl_voice)
    RelativeLayout rlVoice;
    @BindView(R2.id.rl_my_idea)
    RelativeLayout rlMyIdea;

    private Disposable mTimerDisposable;
    private Disposable mResetSeekBarDisposable;
    private Unbinder bind;
    private OnVoiceStatusBtnClickListener mListener;
    /**
     * Must be a PicturePreviewActivity, set before the first tick of timerStart, because each tick
     * casts it to read the current progress.
     */
    private Activity activity;

    public void setActivity(Activity activity) {
        this.activity = activity;
    }

    public PaintingIdeaPlayView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
        initView();
    }

    private void initView() {

        View ideaView = View.inflate(mContext, R.layout.room_include_painting_idea, null);
        // Binding against the inflated child makes ideaView the root searched for the annotated
        // ids; the returned Unbinder is released in isDestroy.
        bind = ButterKnife.bind(this, ideaView);
        addView(ideaView);
    }

    /**
     * 语音播放控制按钮监听
     */
    public void setVoiceStatusListener(OnVoiceStatusBtnClickListener listener) {
        mListener = listener;
    }

    @OnClick(R2.id.iv_voice_status)
    public void onClick(View view) {
        if (mListener != null) {
            mListener.voiceStatusClick();
        }
    }


    /**
     * 准备播放
     *
     * @param totalSeconds seekbar的最大值
     */
    public void onPrepared(int totalSeconds) {
        timerStart();
        // The bound fields become null after isDestroy, so each view access in this class checks
        // for null first.
        if (seekbar != null) {
            seekbar.setMax(totalSeconds);
        }
    }

    /**
     * 播放完成
     *
     * @param totalSeconds seekbar的最终进度
     */
    public void onCompleted(int totalSeconds) {
        if (seekbar != null) {
            // Moves the bar to its end before the 500 ms reset returns it to 0.
            seekbar.setProgress(totalSeconds);
        }

        resetPaintingIdea();
    }

    public void resetPaintingIdea() {
        timerStop();
        resetSeekBar();
        // Passing true selects the pause icon.
        setVoiceStatus(true);
    }

    /**
     * 设置语音播放状态图标
     *
     * @param isStarting 是否正在播放
     */
    public void setVoiceStatus(boolean isStarting) {

        if (ivVoiceStatus != null) {
            if (isStarting) {
                ivVoiceStatus.setImageResource(R.mipmap.room_icon_voice_pause);
            } else {
                ivVoiceStatus.setImageResource(R.mipmap.room_icon_voice_play);
            }
        }
    }

    /**
     * 语音播放按钮设置是否可以点击
     */
    public void setVoiceStatusClickable(boolean enable) {
        if (ivVoiceStatus != null) {
            ivVoiceStatus.setClickable(enable);
        }
    }

    /**
     * 设置音频seekbar，总时间，作品标题
     *
     * @param totalProgress 总时长（秒）
     * @param title 作品标题
     */
    public void setProgressAndTitle(int totalProgress, String title) {
        // The bar is disabled only when all three views are bound, so it does not react to touch
        // and moves only through setProgress.
        if (seekbar != null && tvTotalProgress != null && tvWorksTitle != null) {
            seekbar.setEnabled(false);

        }

        if (tvTotalProgress != null) {
            // Seconds become milliseconds for the formatter, e.g. 75 becomes 75000.
            tvTotalProgress.setText(TimeUtil.format2MS(totalProgress * 1000));
        }

        if (tvWorksTitle != null) {
            tvWorksTitle.setText(setSpannableString(title));
        }
    }

    @NonNull
    private SpannableString setSpannableString(String title) {
        // The span runs from the first opening bracket to one past the first closing bracket, so
        // for the title Cat it colors all five characters of 「Cat」.
        String homework = "「" + title + "」";
        homework = String.format(mContext.getString(R.string.room_listen_my_task_idea), homework);
        SpannableString spannableString = new SpannableString(homework);
        spannableString.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.public_c_ff9700)), homework.indexOf("「"), homework.indexOf("」") + 1, Spannable.SPAN_INCLUSIVE_INCLUSIVE);
        return spannableString;
    }

    /**
     * 播放语音时的计时任务
     */
    public void timerStart() {

        // interval first emits 0 after one second, so aLong+1 is the elapsed seconds; the new
        // disposable replaces mTimerDisposable, so timerStop cancels the most recent ticker.
        mTimerDisposable = Observable.interval(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                    if (tvCurrentProgress != null && seekbar != null) {
                        tvCurrentProgress.setText(TimeUtil.format2MS((aLong+1) * 1000));
                        seekbar.setProgress(((PicturePreviewActivity) activity).getCurrentProgress());
                    }
                });
    }


    /**
     * 语音播放完毕后重置seekbar
     */
    public void resetSeekBar() {
        // The 500 ms delay keeps the completed position on screen briefly before the bar and
        // elapsed text return to zero.
        mResetSeekBarDisposable = Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                    if (seekbar != null && tvCurrentProgress != null) {
                        seekbar.setProgress(0);
                        tvCurrentProgress.setText(TimeUtil.format2MS(0L));
                    }
                });
    }


    /**
     * 停止播放语音时的计时任务
     */
    public void timerStop() {
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
    }

    /**
     * 释放计时任务和控件绑定
     */
    public void isDestroy() {
        // Both timers are disposed before unbinding so neither callback runs after the fields are
        // cleared; bind is not cleared, so a second call reaches unbind again, which throws.
        timerStop();
        if (mResetSeekBarDisposable != null) {
            mResetSeekBarDisposable.dispose();
        }
        if (bind != null) {
            bind.unbind();
        }
    }

    /**
     * 语音播放控制按钮监听接口
     */
    public interface OnVoiceStatusBtnClickListener {

        void voiceStatusClick();

    }
}
