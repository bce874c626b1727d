/*
 * Plays a just-recorded video handed over through a static setter and lets the user either retake
 * it, which closes the screen, or submit it as course work. Submitting runs as a chain of
 * presenter callbacks: location permission, an upload key request, upload of the first-frame
 * image, upload of the video, then submission of the works bean. A successful submission marks the
 * chapter complete and opens the success screen. The callbacks share `mWorksBean`, which gathers
 * ids, size, location and both URLs, and the `key` from the key step, which the video upload
 * reuses. A 180-second timer is armed when the chain starts, and every failure callback and the
 * final success cancel it.
 */
package com.welravel.componentclassroom.ui.activity;

import android.graphics.Bitmap;
import android.location.Location;
import android.media.MediaMetadataRetriever;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;

import butterknife.BindView;
import butterknife.OnClick;

import com.welravel.component.base.BaseActivity;
import com.welravel.component.constants.Constants;
import com.welravel.component.oss.OssKeys;
import com.welravel.component.rx.RxBus;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.ActManager;
import com.welravel.component.util.BitmapUtil;
import com.welravel.component.util.FileUtil;
import com.welravel.component.util.GPSUtil;
import com.welravel.component.util.ImagePathUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.util.NetWorkUtil;
import com.welravel.component.util.StatusBarUtil;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.control.CourseVideoPlayerControl;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.model.bean.UploadWorksBean;
import com.welravel.componentclassroom.model.bean.WorksReturnBean;
import com.welravel.componentclassroom.mvp.manager.CoursePlayerMvpManager;
import com.welravel.componentclassroom.mvp.manager.PicturePreviewMvpManager;
import com.welravel.componentclassroom.mvp.presenter.ICoursePlayerPresenter;
import com.welravel.componentclassroom.mvp.presenter.IPicturePreviewPresenter;
import com.welravel.componentclassroom.presenter.CoursePlayerPresenter;
import com.welravel.componentclassroom.presenter.PicturePreviewPresenter;
import com.welravel.componentclassroom.widget.CustomWorkVideoView;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.otaliastudios.cameraview.VideoResult;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import lombok.SneakyThrows;

@MVP_V(key = "VideoPreview", packaged = "com.welravel.componentclassroom.mvp", presenters = {
        PicturePreviewPresenter.class,
        CoursePlayerPresenter.class})
public class VideoPreviewActivity extends BaseActivity {

    @BindView(R2.id.rl_video)
    RelativeLayout rlVideoView;
    @BindView(R2.id.video_player)
    CustomWorkVideoView videoPlayer;
    @BindView(R2.id.tv_next_page)
    TextView tvNextPage;
    @BindView(R2.id.tv_take_again)
    TextView tvTakeAgain;
    // Static, so it outlives any single instance. It must be set through `setVideoResult` before
    // this activity starts, and nothing here clears it afterwards.
    private static VideoResult videoResult;
    private String imagePath;
    private ICoursePlayerPresenter mClassPlayerPresenter;
    private IPicturePreviewPresenter mPresenter;
    private Disposable mNetChangeDisposable;
    private Disposable mTimerDisposable;
    private OssKeys key;
    private UploadWorksBean mWorksBean;
    private String userId;
    private String courseId;
    private CourseVideoPlayerControl playerControl;
    private ParagraphListBean paragraphListBean;

    // Callers set this before launching the activity. A null value makes `setWorkVedio` finish the
    // screen, and `initRequestBody` then leaves the size and ids unset.
    public static void setVideoResult(@Nullable VideoResult videoResult) {
        VideoPreviewActivity.videoResult = videoResult;
    }

    @Override
    public int initLayoutResId() {
        return R.layout.room_activity_video_preview;
    }

    // Order matters here. `playerControl` must exist before `setWorkVedio` attaches it, and
    // `courseId` must be read before `initRequestBody` parses it. The presenters are created last;
    // that is fine, because nothing before them uses a presenter. If `finish()` runs inside
    // `setWorkVedio`, the rest of this method still executes.
    @Override
    public void initView(@Nullable Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ActManager.Instance().pushActivity(this);
        setStatusBar(null);
        playerControl = new CourseVideoPlayerControl(mContext);
        courseId = getIntent().getStringExtra("courseId");
        paragraphListBean = (ParagraphListBean) getIntent().getSerializableExtra("bean");
        setWorkVedio();
        initRequestBody();
        mPresenter = PicturePreviewMvpManager.createPicturePreviewPresenterDelegate(this);
        mClassPlayerPresenter = CoursePlayerMvpManager.createCoursePlayerPresenterDelegate(this);
    }

    @Override
    public void setStatusBar(View statusBarView) {
        super.setStatusBar(statusBarView);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
    }


    @Override
    public void initEvent() {
        super.initEvent();
        // Only a false value acts: it hides the loading dialog and shows the network error toast.
        // True values are ignored. The subscription is disposed in `onDestroy`.
        mNetChangeDisposable = RxBus.getDefault().register(Constants.NETCONNECTED, Boolean.class)
                .subscribe(isConnect -> {
                    if (!isConnect) {
                        LoadingUtils.getInstance().dismiss();
                        ToastUtils.show(getString(R.string.public_net_error_tips));
                    }
                });
    }

    // The first frame is extracted and saved before playback starts, so `imagePath` is ready
    // before the user can tap submit. Both buttons are made clickable only once the video is
    // attached.
    private void setWorkVedio() {
        if (videoResult == null) {
            finish();
            return;
        }
        getFirstFrameImage(videoResult);
        videoPlayer.setVideoViewControl(playerControl);
        videoPlayer.startPlayVideoPlayer(videoResult.getFile().getPath());
        videoPlayer.setFunctionBtnGone();
        tvNextPage.setClickable(true);
        tvTakeAgain.setClickable(true);
    }

    // `@SneakyThrows` lets checked exceptions from reading or saving the frame propagate to
    // `initView` without a throws clause. The `finally` block releases the retriever whether or
    // not extraction succeeds. `getFrameAtTime()` with no argument returns a representative frame
    // chosen by the platform, which is saved to the album; its absolute path becomes the work's
    // cover image.
    @SneakyThrows
    private void getFirstFrameImage(VideoResult videoResult) {
        MediaMetadataRetriever retriever = new MediaMetadataRetriever();
        try {
        retriever.setDataSource(videoResult.getFile().getPath());//getFile().getPath()本地视频的绝对路径
        Bitmap variableBitmap = retriever.getFrameAtTime();
        String imgPath = FileUtil.getPictureSavePath(mContext);
        Uri imageUri = BitmapUtil.saveBitmap2Album(mContext, variableBitmap, imgPath);
        imagePath = ImagePathUtil.getImageAbsolutePath(this, imageUri);
        } finally {
            retriever.release();
        }
    }

    // The bean is always created, but ids and size are filled only when `userId`, `courseId` and
    // `videoResult` are all present. `Long.valueOf` and `Integer.valueOf` throw
    // `NumberFormatException` on non-numeric text; for example, `courseId` "42" becomes 42.
    private void initRequestBody() {
        mWorksBean = new UploadWorksBean();
        userId = UserManager.getInstance().getUserEntity().getId();
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(courseId) && videoResult != null) {
            mWorksBean.setStudentId(Long.valueOf(userId));
            mWorksBean.setCourseId(Integer.valueOf(courseId));
            mWorksBean.setTaskImageWidth(videoResult.getSize().getWidth());
            mWorksBean.setTaskImageHeight(videoResult.getSize().getHeight());
        }

    }

    // Retake simply closes this screen and returns to the caller. Next starts the submit chain
    // through the permission request.
    @OnClick({R2.id.tv_take_again, R2.id.tv_next_page})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_take_again) {
            finish();
        } else if (id == R.id.tv_next_page) {
            getLocationPermission();
        }
    }

    // `requestEachCombined` emits one combined result, which is granted only if both location
    // permissions are granted. On grant, the location lookup and the upload start in the same
    // callback, and the location fills `mWorksBean` whenever the listener reports it.
    private void getLocationPermission() {
        new RxPermissions(this).requestEachCombined("android.permission.ACCESS_FINE_LOCATION",
                "android.permission.ACCESS_COARSE_LOCATION")
                .subscribe(permission -> {
                    if (permission.granted) {
                        getDeviceLocation();
                        uploadRequest();
                    } else {
                        ToastUtils.show(getString(com.welravel.component.R.string.public_no_location_permission));
                    }
                });

    }

    private void getDeviceLocation() {
        // The first fix and every later change both overwrite the latitude and longitude in the
        // bean.
        GPSUtil.getInstance(this).getLngAndLat(new GPSUtil.OnLocationResultListener() {
            @Override
            public void onLocationResult(Location location) {
                setLocationParameters(location);
            }

            @Override
            public void onLocationChange(Location location) {
                setLocationParameters(location);
            }
        });
    }

    private void setLocationParameters(Location location) {
        if (mWorksBean != null) {
            mWorksBean.setLat(location.getLatitude());
            mWorksBean.setLng(location.getLongitude());
        }
    }

    // The network check comes first; if it fails, only a toast is shown. If the presenter or
    // `userId` is missing, the loading dialog is dismissed without a message. Otherwise the key
    // request starts the chain, the timeout timer is armed, and playback pauses so the video does
    // not keep playing during upload.
    private void uploadRequest() {
        if (NetWorkUtil.isNetworkAvailable(mContext)) {
            LoadingUtils.getInstance().showUploading(mContext);
            if (mPresenter != null && !TextUtils.isEmpty(userId)) {
                mPresenter.getOssKey(userId);
                //加定时器，防止请求长时间没返回，上传卡住。
                startUploadTimer();
                videoPlayer.pausePlaying();
            } else {
                LoadingUtils.getInstance().dismiss();
            }
        } else {
            showShortToast(getString(R.string.public_no_netconnect));
        }
    }

    // With no first-frame path, the chain stops here: the timer is cancelled, loading is hidden
    // and an explanatory toast is shown. The keys are kept in `key` because
    // `uploadPicToOssSuccess` reuses them for the video upload.
    @MVP_Itr
    public void getOssKeySuccess(OssKeys keys) {
        if (imagePath != null) {
            mPresenter.uploadPicToOss(keys, imagePath);
        } else {
            stopUploadTimer();
            LoadingUtils.getInstance().dismiss();
            showShortToast(getString(R.string.room_first_frame_null));
        }
        key = keys;
    }

    // Like the other failure callbacks, this cancels the timer and hides loading. The server
    // message is shown only when it is non-empty.
    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void getOssKeyFailed(String errMsg) {
        stopUploadTimer();
        LoadingUtils.getInstance().dismiss();
        if (!TextUtils.isEmpty(errMsg)) {
            showShortToast(errMsg);
        }
    }

    // Second step: the image URL is stored in the bean, then the video file is uploaded with the
    // keys saved by `getOssKeySuccess`. The upload runs only while `videoResult` is set.
    @MVP_Itr
    public void uploadPicToOssSuccess(String url) {
        mWorksBean.setTaskImage(url);
        if (videoResult != null) {
            mPresenter.uploadVideoToOss(key, videoResult.getFile().getPath());
        }
    }

    // A fixed image-upload message is shown instead of `errMsg`, and only when `errMsg` is
    // non-empty.
    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void uploadPicToOssFailed(String errMsg) {
        stopUploadTimer();
        LoadingUtils.getInstance().dismiss();
        if (!TextUtils.isEmpty(errMsg)) {
            showShortToast(getString(R.string.room_pic_upload_failed));
        }
    }

    // Last upload step: with both URLs now in the bean, the full works record is submitted.
    @MVP_Itr
    public void uploadVideoToOssSuccess(String url) {
        mWorksBean.setTaskVideo(url);
        mPresenter.uploadSubmit(mWorksBean);
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void uploadVideoToOssFailed(String errMsg) {
        stopUploadTimer();
        LoadingUtils.getInstance().dismiss();
        if (!TextUtils.isEmpty(errMsg)) {
            showShortToast(getString(R.string.room_video_upload_failed));
        }
    }

    // Both buttons are disabled so the user cannot retake or resubmit after success. A refresh
    // event is posted for course lists and an analytics event is recorded. Chapter completion
    // needs a non-null `paragraphListBean` from the intent extra "bean". Navigation happens
    // without waiting for the chapter request.
    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void uploadSubmitSuccess(WorksReturnBean bean) {
        stopUploadTimer();
        tvNextPage.setClickable(false);
        tvTakeAgain.setClickable(false);
        LoadingUtils.getInstance().dismiss();
        RxBus.getDefault().post("refreshMyCourseData", true);
        showShortToast(getString(R.string.room_upload_success));
        String courseName = MMKVUtil.getInstance().getString("courseName");
        SensorsDataEvent.addAIClassWorksUploadResult("视频上传", courseId, courseName, 0);
        mClassPlayerPresenter.completedChapter(userId, courseId, paragraphListBean.getId());
        skipUploadSuccessActivity();

    }

    // Re-enabling the buttons lets the user retry the submission or retake the video. A fixed
    // failure message is shown regardless of `errMsg`.
    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void uploadSubmitFailed(String errMsg) {
        stopUploadTimer();
        tvNextPage.setClickable(true);
        tvTakeAgain.setClickable(true);
        LoadingUtils.getInstance().dismiss();
        showShortToast(getString(R.string.room_upload_failed));
    }

    // Reports a failure of the `completedChapter` request made after a successful submission; an
    // empty message is not shown.
    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void onCompleteChapterFailed(String errMsg) {
        if (!TextUtils.isEmpty(errMsg)) {
            showShortToast(errMsg);
        }
    }


    // After 180 seconds this hides the loading dialog and shows a network-error toast, but it does
    // not cancel any upload in flight. The callbacks run on the main thread because they touch UI.
    private void startUploadTimer() {
        mTimerDisposable = Observable.timer(180, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    LoadingUtils.getInstance().dismiss();
                    showShortToast(getString(R.string.room_net_error_upload));
                }, Throwable::printStackTrace);
    }

    // `mTimerDisposable` is null until the first upload starts. Disposing an already disposed or
    // fired timer has no effect, so repeated calls are harmless.
    private void stopUploadTimer() {
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
    }

    // The success screen is started first, then the camera screen and this screen are popped from
    // the `ActManager` stack, so back navigation does not return to them.
    private void skipUploadSuccessActivity() {
        startActivity(UploadSuccessActivity.buildIntent(VideoPreviewActivity.this, courseId, paragraphListBean));
        ActManager.Instance().popActivity(CameraActivity.class);
        ActManager.Instance().popActivity(VideoPreviewActivity.this);
    }

    // Playback goes back to the foreground state set aside in `onStop`.
    @Override
    protected void onRestart() {
        super.onRestart();
        if (videoPlayer != null) {
            videoPlayer.runInForeground();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
    }


    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);

    }

    // Playback is moved to the background state; `onRestart` reverses this.
    @Override
    protected void onStop() {
        super.onStop();
        if (videoPlayer != null) {
            videoPlayer.runInBackground();
        }
    }

    // The timer and loading dialog are cleared first so no late timeout toast or dialog outlives
    // the screen. The player and the network subscription are then released before
    // `super.onDestroy`.
    @Override
    protected void onDestroy() {
        stopUploadTimer();
        LoadingUtils.getInstance().dismiss();
        if (videoPlayer != null) {
            videoPlayer.destoryVideo();
        }
        if (mNetChangeDisposable != null) {
            mNetChangeDisposable.dispose();
        }
        super.onDestroy();
    }
}
