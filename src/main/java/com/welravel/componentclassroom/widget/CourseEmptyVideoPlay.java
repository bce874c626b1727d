/*
 * Extends the GSY standard player with its own layout and extra behavior. The thumbnail cover
 * stays up until the video surface shows, because setViewShowState drops every request to hide it
 * and only the surface callbacks hide it. setVideoBitmap can fill the cover with a frame taken
 * from a video file. Swipe gestures in full screen are switched off, double-tap handling can be
 * turned off, and prepare, error, completion, tap and double-tap events are forwarded to an
 * EmptyVideoStatusLister. setPlayModel switches both the global show type and the cover's scale
 * type.
 */
package com.welravel.componentclassroom.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.media.MediaMetadataRetriever;
import android.os.AsyncTask;
import android.util.AttributeSet;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;

import com.welravel.component.user.UserManager;
import com.welravel.component.util.LoggerUtil;
import com.welravel.componentclassroom.R;
import com.shuyu.gsyvideoplayer.GSYVideoManager;
import com.shuyu.gsyvideoplayer.listener.GSYVideoShotListener;
import com.shuyu.gsyvideoplayer.model.VideoOptionModel;
import com.shuyu.gsyvideoplayer.utils.GSYVideoType;
import com.shuyu.gsyvideoplayer.video.StandardGSYVideoPlayer;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 空的布局
 */
public class CourseEmptyVideoPlay extends StandardGSYVideoPlayer {

    private Bitmap mBitmap;
    private ImageView mCoverImage;
    /**
     * When false, touchDoubleUp skips the base double-tap handling but still notifies the
     * listener.
     */
    private boolean isDoubleUp = true;
    private EmptyVideoStatusLister emptyVideoStatusLister;

    public CourseEmptyVideoPlay(Context context, Boolean fullFlag) {
        super(context, fullFlag);
    }

    public CourseEmptyVideoPlay(Context context) {
        super(context);
    }

    public CourseEmptyVideoPlay(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void init(final Context context) {
        super.init(context);
        mCoverImage = findViewById(R.id.thumbImage);
        // The cover layout is forced visible while the player is in state -1, normal or error, so
        // it shows before playback starts.
        if (mThumbImageViewLayout != null &&
                (mCurrentState == -1 || mCurrentState == CURRENT_STATE_NORMAL || mCurrentState == CURRENT_STATE_ERROR)) {
            mThumbImageViewLayout.setVisibility(View.VISIBLE);
        }

        // These options are set on the shared GSYVideoManager instance, not on this view alone.
        VideoOptionModel smodel = new VideoOptionModel(4, "enable-accurate-seek", 1);
        VideoOptionModel pmodel = new VideoOptionModel(4, "packet-buffering", 0);
        List<VideoOptionModel> list = new ArrayList<>();
        list.add(smodel);
        list.add(pmodel);
        GSYVideoManager.instance().setOptionModelList(list);
    }


    /**
     * 设置显示模式
     */
    public void setPlayModel(int model) {
        // Model 0 picks the default show type and FIT_CENTER on the cover; any other value picks
        // full screen and CENTER_CROP. The show type is set through a static call, so it is not
        // limited to this player.
        GSYVideoType.setShowType(model == 0 ? GSYVideoType.SCREEN_TYPE_DEFAULT : GSYVideoType.SCREEN_TYPE_FULL);
        if (mCoverImage != null) {
            mCoverImage.setScaleType(model == 0 ? ImageView.ScaleType.FIT_CENTER : ImageView.ScaleType.CENTER_CROP);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.room_custom_course_video_empty;
    }

    public void defaulWhiteCoverImage() {
        if (mCoverImage != null) {
            mCoverImage.setImageDrawable(mContext.getResources().getDrawable(R.drawable.room_video_white_bg));
        }
    }

    public void setDoubleUp(boolean touDouble) {
        isDoubleUp = touDouble;
    }

    @Override
    protected void touchSurfaceMoveFullLogic(float absDeltaX, float absDeltaY) {
        // Clearing these flags after the base logic runs means a drag in full screen neither seeks
        // nor changes volume or brightness.
        super.touchSurfaceMoveFullLogic(absDeltaX, absDeltaY);
        //不响应滑动事件
        mChangePosition = false;
        mChangeVolume = false;
        mBrightness = false;
    }

    @Override
    protected void touchDoubleUp() {
        if (isDoubleUp) {
            super.touchDoubleUp();
        }
        if (emptyVideoStatusLister != null) {
            emptyVideoStatusLister.videoTouchDouble();
        }
    }

    @Override
    protected void onClickUiToggle() {
        // The listener is told after the base toggles the controls.
        super.onClickUiToggle();
        if (emptyVideoStatusLister != null) {
            emptyVideoStatusLister.videoOnClickUi();
        }
    }





    @Override
    protected void setProgressAndTime(int progress, int secProgress, int currentTime, int totalTime, boolean forceChange) {
        super.setProgressAndTime(progress, secProgress, currentTime, totalTime, forceChange);
        LoggerUtil.e("dcdcd>>>>>>>>>>>>>>>>>>>>>setProgressAndTime" + currentTime + ">>>>>" + totalTime);
    }

    /**
     * 获取指定时间帧图片
     */
    public void setVideoBitmap(String path, long uTime) {
        // uTime is in microseconds, and the frame taken is the sync frame closest to it, not an
        // exact frame.
        MediaMetadataRetriever media = new MediaMetadataRetriever();
        try {
            media.setDataSource(path);
            Bitmap bitmap = null;
            bitmap = media.getFrameAtTime(uTime, MediaMetadataRetriever.OPTION_CLOSEST_SYNC);//time是微秒
            // A missing frame leaves the cover unchanged.
            if (mCoverImage != null && bitmap != null) {
                mCoverImage.setImageBitmap(bitmap);
            }
        } catch (Exception ex) {
            //上报错误异常和视频链接
            String message = "生成图片最后一帧错误：" + ex.getMessage() + "  videoPath = " + path + " uTime = " + uTime +
                    " 用户：" + UserManager.getInstance().getUserEntity().getMobile();
            // Any failure is reported to analytics with the path, the time and the current user's
            // mobile number instead of being thrown.
            MobclickAgent.reportError(mContext, message);
        } finally {
            // The retriever is released in every case, and errors from release are ignored.
            try {
                media.release();
            } catch (Exception ignored) {
            }
        }
    }

    @Override
    public void onSurfaceUpdated(Surface surface) {
        super.onSurfaceUpdated(surface);
        // Once the surface updates, the cover is hidden directly, bypassing setViewShowState,
        // which would drop the request.
        if (mThumbImageViewLayout != null && mThumbImageViewLayout.getVisibility() == View.VISIBLE) {
            mThumbImageViewLayout.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onSurfaceAvailable(Surface surface) {
        super.onSurfaceAvailable(surface);
        // For render types other than TEXTURE, the cover is hidden as soon as the surface exists
        // rather than waiting for an update.
        if (GSYVideoType.getRenderType() != GSYVideoType.TEXTURE && mThumbImageViewLayout != null &&
                mThumbImageViewLayout.getVisibility() == View.VISIBLE) {
            mThumbImageViewLayout.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    protected void setViewShowState(View view, int visibility) {
        // Every hide request for the cover layout is dropped here, so only the two surface
        // callbacks above hide it.
        if (view == mThumbImageViewLayout && visibility != VISIBLE) {
            return;
        }
        super.setViewShowState(view, visibility);
    }

    @Override
    public void onPrepared() {
        super.onPrepared();
        if (emptyVideoStatusLister != null) {
            emptyVideoStatusLister.videoOnPrepared();
        }
        LoggerUtil.e("dcdcd>>>>>>>>>>>>>>>>>>>>>onPrepared");
    }

    @Override
    public void onError(int what, int extra) {
        super.onError(what, extra);
        if (emptyVideoStatusLister != null) {
            emptyVideoStatusLister.videoOnError(what, extra);
        }
        LoggerUtil.e("dcdcd>>>>>>>>>>>>>>>>>>>>>onError");
    }

    @Override
    public void onAutoCompletion() {
        // Replaces the base completion handling rather than calling it. Saved positions reset to
        // 0, the manager's last listener is cleared when not in full screen, audio focus and the
        // network state are released, and mHadPlay is reset.
        mSaveChangeViewTIme = 0;
        mCurrentPosition = 0;

        if (!mIfCurrentIsFullscreen) {
            getGSYVideoManager().setLastListener(null);
        }
        mAudioManager.abandonAudioFocus(onAudioFocusChangeListener);
        releaseNetWorkState();

        // The completion callback fires only when this player is the manager's current listener.
        if (mVideoAllCallBack != null && isCurrentMediaListener()) {
            mVideoAllCallBack.onAutoComplete(mOriginUrl, mTitle, this);
        }
        mHadPlay = false;
        if (emptyVideoStatusLister != null) {
            emptyVideoStatusLister.videoOnAutoCompletion();
        }
        LoggerUtil.e("dcdcd>>>>>>>>>>>>>>>>>>>>>onAutoCompletion");
    }

    @Override
    public void onCompletion() {
        super.onCompletion();
        LoggerUtil.e("dcdcd>>>>>>>>>>>>>>>>>>>>>onCompletion");
    }

    @SuppressLint("StaticFieldLeak")
    private void getCurrentImg() {
        new AsyncTask<Void, Void, Bitmap>() {
            @SuppressLint("WrongThread")
            @Override
            protected Bitmap doInBackground(Void... voids) {
                // A one-element array carries the bitmap out of the callback, since an anonymous
                // class can only capture effectively final locals.
                final Bitmap[] bmp = {null};
                try {
                    taskShotPic(new GSYVideoShotListener() {
                        @Override
                        public void getBitmap(Bitmap bitmap) {
                            bmp[0] = bitmap;

                        }
                    });
                } catch (Exception e) {
                }
                return bmp[0];
            }

            @SuppressLint("StaticFieldLeak")
            @Override
            protected void onPostExecute(Bitmap b) {
                // A null result keeps the previous bitmap.
                if (b != null)
                    mBitmap = b;
            }
        }.execute();
    }

    public void recycleBitmap() {
        // Recycles the bitmap kept by getCurrentImg and clears the field so it is not recycled
        // twice.
        if (mBitmap != null) {
            mBitmap.recycle();
            mBitmap = null;
        }
    }

    public void setEmptyVideoStatusLister(EmptyVideoStatusLister emptyVideoStatusLister) {
        this.emptyVideoStatusLister = emptyVideoStatusLister;
    }

    /**
     * Each method is called from the matching player callback above, and only when a lister has
     * been set.
     */
    public interface EmptyVideoStatusLister {

        void videoOnAutoCompletion();

        void videoOnError(int what, int extra);

        void videoOnPrepared();

        void videoTouchDouble();

        void videoOnClickUi();

    }
}
