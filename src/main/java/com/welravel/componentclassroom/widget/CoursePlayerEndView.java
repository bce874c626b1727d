/*
 * Shows the course player's end-of-chapter screen in one of two modes: a download progress bar
 * while a chapter's files are still needed, or a countdown with reset and continue buttons that
 * moves on by itself. checkChapterIsDownload picks the mode. onNetDownloadProgress follows
 * download events from RxBus and switches to the countdown once a matching download succeeds, and
 * initNetConnect re-enters a mode when the network returns. Chapter changes and resets go through
 * IClassEndListener, which must be set for the buttons and the countdown to advance. onDestory
 * disposes the countdown, click re-enable and download subscriptions and releases the view
 * bindings.
 */
package com.welravel.componentclassroom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welravel.component.aop.SingleClick;
import com.welravel.component.event.RxEvent;
import com.welravel.component.rx.RxBus;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.util.FileUtil;
import com.welravel.component.util.FlagUtil;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.NetWorkUtil;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.event.DownloadEvent;
import com.welravel.componentclassroom.impl.IClassEndListener;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.ui.activity.CoursePlayerActivity;
import com.welravel.componentclassroom.ui.activity.UploadSuccessActivity;
import com.welravel.componentclassroom.util.CourseDetailUtil;
import com.welravel.network.utils.RxUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * 课程结束view
 * 下载进度、断网状态显示及结束倒计时
 */
@SuppressWarnings("CheckResult")
public class CoursePlayerEndView extends FrameLayout {

    @BindView(R2.id.iv_close_page)
    ImageView ivClosePage;
    @BindView(R2.id.iv_icon)
    ImageView ivIcon;
    @BindView(R2.id.tv_classend_goon)
    TextView tvClassendGoon;
    @BindView(R2.id.rl_classend_goon)
    RelativeLayout rlClassendGoon;
    @BindView(R2.id.tv_classend_reset)
    TextView tvClassendReset;
    @BindView(R2.id.rl_classend_reset)
    RelativeLayout rlClassendReset;
    @BindView(R2.id.tv_timer)
    TextView tvTimer;
    @BindView(R2.id.tv_timer_desc)
    TextView tvDesc;
    @BindView(R2.id.anim_progress_bar)
    AnimProgressBar animProgressBar;

    IClassEndListener mListener;
    private Unbinder bind;
    private Context mContext;
    //停留时间
    private int mTime;
    /**
     * The chapter the end screen is waiting for. It is set to -1 once that chapter's download
     * succeeds, so later progress events no longer match it.
     */
    private int mChapterIndex;
    /**
     * Chapter type taken from the last item, compared with the type carried by each download
     * event.
     */
    private int mChapterType;
    private Drawable drawable;
    //课程图片路径
    private String mCourseResourceFilePath;
    /**
     * Network state read at creation and updated by initNetConnect. In checkChapterIsDownload it
     * chooses between live progress and the saved progress.
     */
    private boolean mNetConnect;
    //开始计时
    private Disposable mTimerDisposable;
    //计时结束后1.5秒内防止继续点击按钮
    private Disposable mEnabledDisposable;
    private Disposable mDownloadProgressDisposable;

    public enum Type {
        DEFAULT, COURSEPLAY
    }

    public CoursePlayerEndView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);

        this.mContext = context;

        // Styled attributes are read from the theme with no default style, and initAttrs recycles
        // the array.
        TypedArray array = context.getTheme().obtainStyledAttributes(attrs, R.styleable.room_CoursePlayerEndView, 0, 0);
        initAttrs(array);
        initView();
    }

    private void initAttrs(TypedArray array) {
        if (array != null) {
            try {
                // Without the room_time attribute the countdown lasts 3 seconds.
                mTime = array.getInteger(R.styleable.room_CoursePlayerEndView_room_time, 3);
                drawable = array.getDrawable(R.styleable.room_CoursePlayerEndView_room_icon);
            } finally {
                array.recycle();
            }
        }
    }

    private void initView() {
        View view = View.inflate(mContext, R.layout.room_include_class_end, null);
        // Bindings must exist before the icon is set below; bind uses the inflated layout as the
        // root to search.
        bind = ButterKnife.bind(this, view);
        ivIcon.setImageDrawable(drawable);
        addView(view);
        // The end controls start hidden and the progress bar shown, until checkChapterIsDownload
        // or initNetConnect picks a mode.
        setViewVisible(false);
        //获取文件路径
        mCourseResourceFilePath = FileUtil.getCourseResourcePath(mContext);
        mNetConnect = NetWorkUtil.isNetworkAvailable(mContext);
        initClickNext();
    }

    @SingleClick
    private void initClickNext() {
        // Continue stops the countdown first, so the countdown cannot also call onChapterNext;
        // without a listener the tap does nothing.
        rlClassendGoon.setOnClickListener(v -> {
            if (mListener != null) {
                stopTimer();
                mListener.onChapterNext();
            }
        });
    }

    public void initNetConnect(boolean connect) {
        mNetConnect = connect;
        // Once the network is back, a still-visible progress bar means a download was interrupted,
        // so progress is followed again. Otherwise the countdown starts. While the view is hidden
        // (a chapter plays), the network coming back changes nothing.
        if (connect) {
            if (getVisibility() != VISIBLE) {
                return;
            }
            if (animProgressBar != null && animProgressBar.getVisibility() == View.VISIBLE) {
                //之前数据中断
                onNetDownloadProgress();
            } else {
                showCountDownTimer();
            }
        } else {
            // Losing the connection only shows a toast; the current mode keeps running.
            ToastUtils.show(mContext.getString(R.string.public_net_error_tips));
        }
    }

    public void setHeaderImage(String name, Type type) {
        if (ivIcon == null || mContext == null) return;
        // A null type or COURSEPLAY keeps the icon's layout size; any other type sets it to the
        // dp_190 by dp_200 dimensions.
        if (type != null && type != Type.COURSEPLAY) {
            RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) ivIcon.getLayoutParams();
            params.width = mContext.getResources().getDimensionPixelSize(R.dimen.dp_190);
            params.height = mContext.getResources().getDimensionPixelSize(R.dimen.dp_200);
            ivIcon.setLayoutParams(params);
        }
        Glide.with(mContext)
                .load(mCourseResourceFilePath + name)
                .listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        LoggerUtil.e("课程结束图片加载失败===" + e.getMessage());
                        // On failure a course-resource-failure event is posted on RxBus. Returning
                        // false lets Glide show the error image.
                        RxBus.getDefault().post(RxEvent.COURSERESOURCEFAILEVENT, true);
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .error(R.mipmap.room_icon_class_endbear)
                .into(ivIcon);

    }

    public void setTime(int time) {
        mTime = time;
    }

    public void setResetText(String reset) {
        if (tvClassendReset != null) {
            tvClassendReset.setText(reset);
        }
    }

    public void setGoonText(String goon) {
        if (tvClassendGoon != null) {
            tvClassendGoon.setText(goon);
        }
    }

    public void setViewVisible(boolean visible) {
        // After onDestory unbinds, these fields are null and the call does nothing.
        if (ivIcon == null
                || tvTimer == null
                || tvDesc == null
                || animProgressBar == null
                || rlClassendGoon == null
                || rlClassendReset == null) {
            return;
        }
        ivIcon.setVisibility(visible ? VISIBLE : GONE);
        tvTimer.setVisibility(visible ? VISIBLE : GONE);
        tvDesc.setVisibility(visible ? VISIBLE : GONE);
        rlClassendReset.setVisibility(visible ? VISIBLE : GONE);
        rlClassendGoon.setVisibility(visible ? VISIBLE : GONE);
        // The progress bar always takes the opposite state of the end controls, so true shows the
        // countdown screen and false the download screen.
        animProgressBar.setVisibility(visible ? View.GONE : View.VISIBLE);
    }

    public void checkChapterIsDownload(int chapterIndex, String eventName, ParagraphListBean item) {
        // Progress starts from 0 for every chapter checked.
        resetSeekBar();
        if (item != null) {
            mChapterType = item.getChapterType();
            //课程时候完事
            boolean isStudy = (item.getIsStudy() == 1);
            mChapterIndex = chapterIndex;
            // A non-empty list from checkChapterDownloadComplete counts as needing a download. The
            // download screen then shows live progress when online and the saved progress when
            // offline.
            boolean needDownload = checkNeedDownload(mChapterIndex);
            String flag = "No";
            // flag is Yes only when nothing needs downloading, and it is reported only for
            // chapters whose isStudy is not 1.
            if (needDownload) {
                flag = "No";
                if (mNetConnect) {
                    onNetDownloadProgress();
                } else {
                    setCutNetDownloadProgress();
                }
            } else {
                flag = "Yes";
                showCountDownTimer();
            }
            if (!isStudy) {
                //课程事件跟踪
                SensorsDataEvent.addChapterfinishEvent(flag, eventName);
            }
        } else {
            // Without an item there is nothing to check, so the countdown starts directly.
            showCountDownTimer();
        }
    }

    /**
     * 检测课程是否有下载内容
     */
    private boolean checkNeedDownload(int chapterIndex) {
        List<String> mFiles = CourseDetailUtil.getInstance().checkChapterDownloadComplete(chapterIndex);
        return mFiles != null && mFiles.size() > 0;
    }

    private void onNetDownloadProgress() {
        // Any earlier subscription is disposed first, so only one listener follows the
        // downloadProgress channel.
        stopDownloadProgress();
        mDownloadProgressDisposable = RxBus.getDefault().register("downloadProgress", DownloadEvent.class)
                .subscribe(downloadEvent -> {
                    int progress = (int) downloadEvent.getProgress();
                    int position = downloadEvent.getPosition();
                    int type = downloadEvent.getChapterType();
                    LoggerUtil.i("mChapterIndex====" + mChapterIndex + "===position====" + position + "===progress===" + progress);
                    LoggerUtil.i("mChapterType====" + mChapterType + "===type====" + type);
                    // An unfinished event for the awaited chapter hides the end controls and moves
                    // the bar to that progress.
                    if (mChapterIndex == position && !downloadEvent.getDownloadSuccess()) {
                        setViewVisible(false);
                        //未下载完成，更新内容
                        setDownloadProgress(progress);
                    } else if (mChapterType == (type > 0 ? 0 : type)) {
                        if (downloadEvent.getDownloadSuccess()) {
                            // Clearing the index and the subscription stops later events from
                            // reopening the download screen; the bar shows 100 for 1200 ms before
                            // the countdown starts.
                            mChapterIndex = -1;
                            //下载完成+并且是显示的类型
                            stopDownloadProgress();
                            setDownloadProgress(100);
                            postDelayed(this::showCountDownTimer, 1200);
                        }
                    }
                });
    }

    private void setDownloadProgress(int progress) {
        setProgress(progress);
    }

    private void setProgress(int progress) {
        if (animProgressBar != null) {
            animProgressBar.setProgress(progress);
        }
    }

    public void setCutNetDownloadProgress() {
        // When the chapter matches FlagUtil's download position, its saved progress is shown; any
        // other chapter goes straight to the countdown.
        if (mChapterIndex == FlagUtil.getDownloadPos()) {
            setViewVisible(false);
            setProgress(FlagUtil.getDownloadPro());
        } else {
            showCountDownTimer();
        }
    }

    /**
     * 显示计时控件
     */
    public void showCountDownTimer() {
        setViewVisible(true);
        startTimer();
    }

    ////////////////////////////////////业务区////////////////////////////////////

    @OnClick({R2.id.rl_classend_reset, R2.id.iv_close_page})
    public void onClick(View view) {
        // The countdown is stopped before either action, so it cannot also call onChapterNext.
        stopTimer();
        int i = view.getId();
        if (i == R.id.rl_classend_reset) {
            if (mListener != null) {
                mListener.onChapterRest();
            }
        } else if (i == R.id.iv_close_page) {
            if (mContext != null) {
                // Close finishes the host only when a CoursePlayerActivity or an
                // UploadSuccessActivity is used directly as the context.
                if (mContext instanceof CoursePlayerActivity) {
                    ((CoursePlayerActivity) mContext).finish();
                }
                if (mContext instanceof UploadSuccessActivity) {
                    ((UploadSuccessActivity) mContext).finish();
                }
            }
        }
    }

    @SuppressLint("StringFormatMatches")
    @SuppressWarnings("ConstantConditions")
    private void startTimer() {
        // take(mTime + 1) together with the map below counts mTime down to 0, one value per
        // second, starting at once. With mTime 3 the timer shows 3, 2, 1, 0.
        int totalTime = mTime + 1;
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        //计时器
        mTimerDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(totalTime)//循环次数
                .map(aLong -> Math.abs(totalTime - aLong - 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    if (tvTimer != null && mContext != null) {
                        tvTimer.setText(mContext.getString(R.string.room_class_jump, aLong));
                    }

                    // The chapter advances at 1, not 0, which leaves one last tick that shows 0.
                    // The buttons are made unclickable, and timer re-enables them after 1.5 s.
                    // Without a listener the count only runs down.
                    if (aLong == 1) {
                        if (mListener != null) {
                            viewEnabled(false);
                            mListener.onChapterNext();
                            timer();
                        }
                    }
                }, Throwable::printStackTrace);
    }

    private void timer() {
        // Re-enables both buttons 1500 ms later, unless stopTimer disposes this delay first.
        mEnabledDisposable = Observable.timer(1500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> viewEnabled(true));
    }

    public void resetSeekBar() {
        if (animProgressBar != null) {
            animProgressBar.setProgress(0);
        }
    }

    public void setClassEndListener(IClassEndListener listener) {
        mListener = listener;
    }

    public void onDestory() {
        // Unbinding nulls the bound fields, after which setViewVisible and the setters do nothing.
        // The binding's unbind may run only once, so this method should be called only once.
        if (bind != null) {
            bind.unbind();
        }
        stopDownloadProgress();
        stopTimer();
    }

    private void stopDownloadProgress() {
        if (mDownloadProgressDisposable != null) {
            mDownloadProgressDisposable.dispose();
        }
    }

    private void viewEnabled(boolean enabled) {
        // Only clickability changes; the buttons keep their look.
        if (rlClassendGoon != null) {
            rlClassendGoon.setClickable(enabled);
        }
        if (rlClassendReset != null) {
            rlClassendReset.setClickable(enabled);
        }
    }

    public void stopTimer() {
        // Stops the countdown and the pending re-enable; the download subscription keeps running.
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        if (mEnabledDisposable != null) {
            mEnabledDisposable.dispose();
        }
    }

}
