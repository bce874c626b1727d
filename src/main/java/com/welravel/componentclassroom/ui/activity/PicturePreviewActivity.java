/*
 * Previews a photographed work, lets the user record an optional voice note for it, and uploads
 * everything before moving on to a success page. The image files arrive through static setters
 * that are called before launch. initView compresses them on an IO thread and fills the request
 * bean. The upload runs as a chain of presenter callbacks: OSS key, composite image, original
 * image, audio if one was kept, then the final submit, with mFirstCallBack telling the two image
 * callbacks apart. A 30 second timer watches the chain, and the upload click passes through the
 * SingleClick aspect before anything starts.
 */
package com.welravel.componentclassroom.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.location.Location;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.drawable.DrawableTransitionOptions;
import com.google.gson.Gson;
import com.welravel.component.aop.SingleClick;
import com.welravel.component.aop.SingleClickAspect;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.constants.Constants;
import com.welravel.component.oss.OssKeys;
import com.welravel.component.rx.RxBus;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.ActManager;
import com.welravel.component.util.BitmapUtil;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.FileUtil;
import com.welravel.component.util.GPSUtil;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.component.util.MediaRecorderUtil;
import com.welravel.component.util.NetWorkUtil;
import com.welravel.component.util.ThreadUtils;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.model.bean.UploadWorksBean;
import com.welravel.componentclassroom.model.bean.WorksReturnBean;
import com.welravel.componentclassroom.mvp.manager.CoursePlayerMvpManager;
import com.welravel.componentclassroom.mvp.manager.PicturePreviewMvpManager;
import com.welravel.componentclassroom.mvp.presenter.ICoursePlayerPresenter;
import com.welravel.componentclassroom.mvp.presenter.IPicturePreviewPresenter;
import com.welravel.componentclassroom.presenter.CoursePlayerPresenter;
import com.welravel.componentclassroom.presenter.PicturePreviewPresenter;
import com.welravel.componentclassroom.util.CheckAudioPermission;
import com.welravel.componentclassroom.widget.PaintingIdeaPlayView;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.lang.annotation.Annotation;
import java.lang.ref.WeakReference;
import java.util.concurrent.TimeUnit;

import org.aspectj.lang.JoinPoint;
import org.aspectj.lang.ProceedingJoinPoint;
import org.aspectj.runtime.reflect.Factory;

/**
 * The two presenters listed here are the ones whose delegates initView creates through the
 * matching MvpManager factories.
 */
@MVP_V(key = "PicturePreview", packaged = "com.welravel.componentclassroom.mvp",
        presenters = {PicturePreviewPresenter.class, CoursePlayerPresenter.class})
public class PicturePreviewActivity extends BaseActivity implements PaintingIdeaPlayView.OnVoiceStatusBtnClickListener {
    // The SingleClick annotation of getLocationPermission is looked up by reflection on the first
    // click and reused after that.
    private static Annotation singleClickAnnotation;
    // Static description of the getLocationPermission execution, built once in the static
    // initializer; a new join point is made from it on each click.
    private static JoinPoint.StaticPart getLocationPermissionJoinPoint;
    // Composite image handed in by setImage before the activity starts; it is held weakly, so
    // setWorkFile finishes the activity if it was never set or has been collected.
    private static WeakReference<File> mFile;
    // Original image from setOriginalImage, held strongly; compressImage compares files against it
    // by identity to choose which path field to fill.
    private static File mOriginalFile;
    @BindView(R2.id.image_view)
    ImageView imageView;
    @BindView(R2.id.iv_start_record)
    ImageView ivStartRecord;
    @BindView(R2.id.tv_skip_record)
    TextView tvSkipRecord;
    @BindView(R2.id.tv_duration)
    TextView tvDuration;
    @BindView(R2.id.tv_express)
    TextView tvExpress;
    @BindView(R2.id.iv_upload)
    RelativeLayout ivUpload;
    @BindView(R2.id.iv_stop_record)
    ImageView ivStopRecord;
    @BindView(R2.id.iv_refresh)
    RelativeLayout ivRefresh;
    @BindView(R2.id.cl_click_record)
    ConstraintLayout clClickRecord;
    @BindView(R2.id.gif_left)
    ImageView gifLeft;
    @BindView(R2.id.gif_right)
    ImageView gifRight;
    @BindView(R2.id.pp_idea_play_view_)
    PaintingIdeaPlayView ideaPlayView;
    @BindView(R2.id.cl_audio)
    ConstraintLayout constrainAudio;
    @BindView(R2.id.cl_upload_course)
    ConstraintLayout constrainUploadCourse;
    private IPicturePreviewPresenter mPresenter;
    private ICoursePlayerPresenter mClassPlayerPresenter;
    private UploadWorksBean mWorksBean;
    private String userId;
    // Both paths are written on the IO thread when compression ends and read on the main thread by
    // the upload callbacks. They stay empty until then, and an upload that meets an empty path
    // stops with a toast.
    private volatile String complexPath;//合成图路径
    private volatile String mOriginalPath;//原图路径
    // OSS key from getOssKeySuccess, reused for the original image upload and the audio upload in
    // later callbacks.
    private OssKeys key;
    private Disposable mTimerDisposable;
    private MediaRecorderUtil mRecorder;
    // Whole seconds recorded, taken from the interval tick; it is also sent as the bean's sound
    // length and in the analytics event.
    private int count;
    private String mCourseId;//课程id
    private int imageWidth;//作品的宽
    private int imageHeight;//作品的高
    // Recording timer; while it is not disposed a recording is in progress, which onPause relies
    // on.
    private Disposable mAudioDisposable;
    private MediaPlayerManager mediaPlayer;
    private String audioPath;//播放音频(本地)路径
    // Paths of the two guide sounds: the first plays on entry, the second after a submit that
    // carried audio, and its completion leads to the success page.
    private String pathLocalAudio2;
    private String pathLocalAudio3;
    private ParagraphListBean paragraphListBean;
    private Disposable mNetChangeDisposable;
    // True while the next uploadPicToOssSuccess belongs to the composite image; every new OSS key
    // sets it back to true, so a retry uploads both images again.
    private boolean mFirstCallBack = true;//初次回调

    static {
        // Runs once when the class loads, so the join point exists before any click reaches
        // getLocationPermission.
        initJoinPoints();
    }

    /**
     * 为 getLocationPermission 的 @SingleClick 切面准备连接点
     */
    private static void initJoinPoints() {
        Factory factory = new Factory("PicturePreviewActivity.java", PicturePreviewActivity.class);
        // The signature describes a private (modifier "2") method getLocationPermission that takes
        // one View named view and returns void.
        getLocationPermissionJoinPoint = factory.makeSJP("method-execution",
                factory.makeMethodSig("2", "getLocationPermission",
                        "com.welravel.componentclassroom.ui.activity.PicturePreviewActivity", "android.view.View", "view", "",
                        "void"), 264);
    }

    public static void setImage(@Nullable File file) {
        // A null file clears the reference, so a later setWorkFile finishes the activity.
        mFile = (null != file) ? new WeakReference<>(file) : null;
    }

    public static void setOriginalImage(File file) {
        // Unlike setImage, this keeps a strong reference; if it is null only the composite is
        // compressed, and the upload later stops at the original image with a toast.
        mOriginalFile = file;
    }

    @Override
    public int initLayoutResId() {
        return R.layout.room_activity_picture_preview;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Registered with ActManager so that skipUploadSuccessActivity can pop this activity from
        // it.
        ActManager.Instance().pushActivity(this);
        // Order matters: setWorkFile reads the image size that initRequestBody then copies into
        // the bean. The finish() inside setWorkFile does not stop the rest of this setup.
        playSoundsAudio();
        setWorkFile();
        initRequestBody();
        getOriginalPicPath();
        // The recorder and both presenter delegates must exist before clicks or callbacks arrive,
        // because onViewClicked and the upload callbacks call them directly.
        mRecorder = MediaRecorderUtil.getInstance();
        mPresenter = PicturePreviewMvpManager.createPicturePreviewPresenterDelegate(this);
        mClassPlayerPresenter = CoursePlayerMvpManager.createCoursePlayerPresenterDelegate(this);
        ideaPlayView.setActivity(this);
        ideaPlayView.setVoiceStatusListener(this);//监听音频视图的播放状态
    }

    @Override
    public void initEvent() {
        super.initEvent();
        //网络变化监听
        mNetChangeDisposable = RxBus.getDefault().register(Constants.NETCONNECTED, Boolean.class).subscribe(aBoolean -> {
            // Only a lost connection causes action: the loading dialog closes and a toast shows. A
            // restored connection is ignored.
            if (!(aBoolean)) {
                LoadingUtils.getInstance().dismiss();
                ToastUtils.show(getString(R.string.public_net_error_tips));
            }
        });
    }

    /**
     * 准备上传相关的语音，并播放引导语音
     */
    private void playSoundsAudio() {
        //引导声音
        pathLocalAudio2 = FileUtil.getRawPath(mContext) + R.raw.uploadwork2;
        // The numeric raw resource id is appended to the raw path string, so each sound is
        // addressed by its id.
        pathLocalAudio3 = FileUtil.getRawPath(mContext) + R.raw.uploadwork3;
        // Only the first guide sound plays now; pathLocalAudio3 waits for uploadSubmitSuccess.
        playAudio(pathLocalAudio2);
    }

    private void setWorkFile() {
        File file = (null != mFile) ? mFile.get() : null;
        if (null == file) {
            finish();
            return;
        }
        // Width and height default to 0 when the caller omits the extras; initRequestBody copies
        // them into the upload bean.
        imageWidth = getIntent().getIntExtra("imageWidth", 0);
        imageHeight = getIntent().getIntExtra("imageHeight", 0);
        int with = Dimensions.getScreenWidth(this);//屏幕宽
        // The display height keeps the work's aspect ratio at full screen width. For example, a
        // 2000 x 1500 work on a 1080 px screen gives 1080 * 0.75 = 810 px.
        int height = (int) (with * ((float) imageHeight / (float) imageWidth));
        // Memory and disk caches are both skipped, so each load decodes the file itself and not a
        // cached bitmap.
        Glide.with(mContext).load(file).skipMemoryCache(true).diskCacheStrategy(DiskCacheStrategy.NONE).transition(DrawableTransitionOptions.withCrossFade()).override(with, height).into(imageView);
        // Compression runs on an IO thread, so complexPath stays empty until it ends.
        compressImage(file);//合成图压缩
        //设置按钮类可点击
        setClickable(true);
    }

    private void getOriginalPicPath() {
        if (null != mOriginalFile) {
            compressImage(mOriginalFile);//原图压缩
        }
    }

    // Compression is handed to ThreadUtils.doOnIOThread with a size argument of 800. The finally
    // block on the IO thread records the file path once compression has ended.
    private void compressImage(File file) {
        try {
            ThreadUtils.doOnIOThread(() -> {
                try {
                    Bitmap bitmap = BitmapUtil.fileToBitmap(PicturePreviewActivity.this, file);
                    BitmapUtil.mixCompress(bitmap, file, 800);
                } finally {
                    // Because this is a finally block, the path is recorded even if reading or
                    // compressing throws. A file identical to mOriginalFile fills mOriginalPath,
                    // and any other file fills complexPath.
                    if (file == mOriginalFile) {
                        mOriginalPath = file.getAbsolutePath();
                    } else {
                        complexPath = file.getAbsolutePath();
                    }
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        //友盟统计
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        //友盟统计
        MobclickAgent.onPause(this);
        // An undisposed recording timer means a recording is running. Leaving the screen stops it
        // and keeps its file as the audio to upload, like the stop button but without the
        // one-second minimum.
        if (null != mAudioDisposable && !mAudioDisposable.isDisposed()) {
            if (null != mRecorder) {
                audioPath = mRecorder.getAudioPath();
            }
            stopRecordAudio();
        }
        if (null != mediaPlayer) {
            // Playback stops whenever the screen pauses.
            mediaPlayer.release();
        }
    }

    /**
     * 封装上传作品的请求数据
     */
    private void initRequestBody() {
        mWorksBean = new UploadWorksBean();
        userId = UserManager.getInstance().getUserEntity().getId();
        mCourseId = getIntent().getStringExtra("courseId");
        paragraphListBean = (ParagraphListBean) getIntent().getSerializableExtra("bean");
        // The ids are parsed and set only when both strings are non-empty; otherwise the bean gets
        // no student, course or size. uploadRequest separately refuses an empty userId.
        if (!TextUtils.isEmpty(userId) && !TextUtils.isEmpty(mCourseId)) {
            mWorksBean.setStudentId(Long.valueOf(userId));
            mWorksBean.setCourseId(Integer.valueOf(mCourseId));
            // imageWidth and imageHeight already hold the intent values here because setWorkFile
            // runs earlier in initView.
            mWorksBean.setTaskImageWidth(imageWidth);
            mWorksBean.setTaskImageHeight(imageHeight);
        }
    }

    // The real body is getLocationPermissionBody. It is reached only through
    // SingleClickAspect.aroundJoinPoint, which decides whether to proceed.
    @SingleClick
    private void getLocationPermission(View view) {
        try {
            // A new join point per click carries this activity and the clicked view.
            JoinPoint joinPoint = Factory.makeJP(getLocationPermissionJoinPoint, this, this, view);
            SingleClickAspect aspect = SingleClickAspect.aspectOf();
            Object[] state = {this, view, joinPoint};
            // State order (activity, view, joinPoint) must match the casts in
            // PicturePreviewLocationPermissionClosure.run.
            ProceedingJoinPoint proceedingJoinPoint = new PicturePreviewLocationPermissionClosure(state).linkClosureAndJoinPoint(69648);
            // The annotation is read by reflection only once and cached in the static field,
            // because the aspect needs it on every call.
            Annotation annotation = singleClickAnnotation;
            if (annotation == null) {
                annotation = PicturePreviewActivity.class.getDeclaredMethod("getLocationPermission", View.class)
                        .getAnnotation(SingleClick.class);
                singleClickAnnotation = annotation;
            }
            // Whether getLocationPermissionBody runs for this click is decided inside
            // aroundJoinPoint, not here.
            aspect.aroundJoinPoint(proceedingJoinPoint, (SingleClick) annotation);
        } catch (Throwable throwable) {
            // Any Throwable, checked or not, is rethrown unchanged through sneakyThrow, so this
            // void method needs no throws clause.
            throw sneakyThrow(throwable);
        }
    }

    /**
     * 被 @SingleClick 切面包裹的实际逻辑：申请定位权限后开始上传
     */
    static final void getLocationPermissionBody(PicturePreviewActivity activity, View view, JoinPoint joinPoint) {
        // requestEachCombined reports both location permissions as one combined result.
        RxPermissions rxPermission = new RxPermissions(activity);
        rxPermission.requestEachCombined(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                .subscribe(permission -> {
                    //设备定位设置
                    if (permission.granted) {
                        activity.getDeviceLocation();
                    }
                    // The upload starts whether or not location was granted. The location arrives
                    // asynchronously, so the bean gets lat and lng only if a result comes in
                    // before the submit.
                    activity.uploadRequest();
                });
    }

    /**
     * 获取设备定位
     */
    private void getDeviceLocation() {
        // Both the first fix and any later change overwrite the same lat and lng, so the latest
        // reading wins.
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

    /**
     * 设置作品的经纬度
     *
     * @param location 定位结果
     */
    private void setLocationParameters(Location location) {
        if (null != mWorksBean) {
            mWorksBean.setLat(location.getLatitude());
            mWorksBean.setLng(location.getLongitude());
        }
    }

    /**
     * 检查录音权限，然后开始录制音频
     */
    private void checkPermissionAndRecord() {
        // Before Android 6 there is no runtime permission request, so the permission is checked
        // directly, and && initialises the recorder only when that check passes. From Android 6
        // on, a failed initMediaRecorder alone shows the no-permission toast.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            if (CheckAudioPermission.isHasPermission(PicturePreviewActivity.this)
                    && mRecorder.initMediaRecorder(PicturePreviewActivity.this)) {
                startRecord();
            } else {
                ToastUtils.show(getString(R.string.public_no_record_audio_permission));
            }
        } else if (mRecorder.initMediaRecorder(PicturePreviewActivity.this)) {
            startRecord();
        } else {
            ToastUtils.show(getString(R.string.public_no_record_audio_permission));
        }
    }

    /**
     * click event
     *
     * @param view 控件视图
     */
    @OnClick({R2.id.iv_start_record, R2.id.tv_skip_record, R2.id.iv_stop_record, R2.id.iv_refresh, R2.id.iv_upload})
    public void onViewClicked(View view) {
        // ButterKnife needs the R2 constants in the annotation, while the view ids compared here
        // come from R.
        int i = view.getId();
        if (i == R.id.iv_start_record) {
            if (null != mediaPlayer) {
                mediaPlayer.pause();
            }
            checkPermissionAndRecord();
        } else if (i == R.id.tv_skip_record) {
            // Skipping goes straight to the upload. If no recording was stopped, audioPath is null
            // and uploadWorks submits without sound.
            getLocationPermission(view);
        } else if (i == R.id.iv_stop_record) {
            // count is the last interval tick, and the first tick fires at 0 s, so stopping needs
            // at least one full second. For example, stopping after 0.6 s leaves count at 0 and
            // shows the toast.
            if (count >= 1) {
                audioPath = mRecorder.getAudioPath();
                stopRecordAudio();
            } else {
                showShortToast(getString(R.string.room_one_second_atleast));
            }
        } else if (i == R.id.iv_refresh) {
            goBackToRecord();
        } else if (i == R.id.iv_upload) {
            // Playback of the recording is released and the play view reset before the upload
            // starts.
            resetVoiceStatus();
            getLocationPermission(view);
        }
    }

    /**
     * 音频播放
     */
    @Override
    public void voiceStatusClick() {
        // mediaPlayer already exists at this point because playSoundsAudio created it in initView.
        if (mediaPlayer.isPlaying()) {
            mediaPlayer.pause();
            ideaPlayView.resetPaintingIdea();
        } else {
            if (null == audioPath) {//防止空指针
                return;
            }
            // Replaying goes through playAudio, which builds a new player for the recorded file.
            playAudio(audioPath);
        }
    }

    private void playAudio(String path) {
        if (null != ideaPlayView) {
            // The play view gets false for the user's own recording and true for any other path,
            // such as the guide sounds.
            if (!TextUtils.isEmpty(audioPath) && path.equals(audioPath)) {
                ideaPlayView.setVoiceStatus(false);
            } else {
                ideaPlayView.setVoiceStatus(true);
            }
        }
        // Each call releases the old player, creates a new one and replaces the field.
        if (null != mediaPlayer) {
            mediaPlayer.release();
        }
        mediaPlayer = new MediaPlayerManager();
        mediaPlayer.setOnPlayListener(new MediaPlayerManager.OnPlayListener() {
            @Override
            public void onPrepared() {
                // The callbacks compare against the current audioPath, so only the recording
                // passes its duration to the play view.
                if (!TextUtils.isEmpty(audioPath) && path.equals(audioPath)) {
                    if (null != mediaPlayer) {
                        if (null != ideaPlayView) {
                            ideaPlayView.onPrepared(mediaPlayer.getDuration());
                        }
                    }
                }
            }

            @Override
            public void onPlayCompleted() {
                if (!TextUtils.isEmpty(audioPath) && path.equals(audioPath)) {
                    if (null != mediaPlayer) {
                        if (null != ideaPlayView) {
                            ideaPlayView.onCompleted(mediaPlayer.getDuration());
                        }
                    }
                } else if (path.equals(pathLocalAudio3)) {
                    skipUploadSuccessActivity();
                }
            }

            @Override
            public void onPlayError() {
            }
        });
        mediaPlayer.play(path);
    }

    /**
     * 在播放的时候获取当前进度
     */
    public int getCurrentProgress() {
        // Returns 0 when no player exists, so a caller polling progress sees the start position.
        if (null != mediaPlayer) {
            return mediaPlayer.getCurrentPosition();
        }
        return 0;
    }

    /**
     * 跳转语音上传成功页面
     */
    private void skipUploadSuccessActivity() {
        // The next page gets the course id and the paragraph bean. This activity is then removed
        // through ActManager.
        Intent intent = UploadSuccessActivity.buildIntent(PicturePreviewActivity.this, mCourseId, paragraphListBean);
        startActivity(intent);
        ActManager.Instance().popActivity(PicturePreviewActivity.this); //当前页面销毁掉
    }

    /**
     * 开始录制音频
     */
    private void startRecord() {
        clClickRecord.setVisibility(View.GONE);
        constrainAudio.setVisibility(View.VISIBLE);
        if (null != mContext) {
            //设置播放gif
            Glide.with(mContext).asGif().load(R.mipmap.room_audio_left).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(gifLeft);
            Glide.with(mContext).asGif().load(R.mipmap.room_audio_right).diskCacheStrategy(DiskCacheStrategy.NONE).skipMemoryCache(true).into(gifRight);
        }
        startRecordAudio();
    }


    /**
     * 开始录制
     */
    private void startRecordAudio() {
        // Ticks start immediately at 0 and then come once a second, delivered on the main thread,
        // so count and the label show whole elapsed seconds.
        mAudioDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    //计时
                    int temp = (int) Math.abs(aLong);
                    count = temp;
                    if (null != tvDuration) {
                        if (null != mRecorder) {
                            tvDuration.setText(mRecorder.showTimeCount(aLong));
                        }
                    }
                }, Throwable::printStackTrace);

    }

    /**
     * 结束录制
     */
    private void stopRecordAudio() {
        if (null != mRecorder) {
            // The recorder stops before the timer is disposed. count keeps the last tick and
            // becomes the shown length and the bean's sound seconds.
            mRecorder.stopRecord();
        }
        setRecordAudioDispose();
        //恢复点击事件
        constrainUploadCourse.setVisibility(View.VISIBLE);
        constrainAudio.setVisibility(View.GONE);
        String username = UserManager.getInstance().getUserEntity().getUsername();
        ideaPlayView.setProgressAndTitle(count, username);
        ideaPlayView.setVoiceStatusClickable(true);
        mWorksBean.setTaskSoundSecond(count > 0 ? count : 0);
    }

    /**
     * 返回点击录音
     */
    private void goBackToRecord() {
        // The record prompt shows again and the recorder is fetched again from
        // MediaRecorderUtil.getInstance. The previous audioPath is kept until the next stop
        // replaces it.
        clClickRecord.setVisibility(View.VISIBLE);
        constrainAudio.setVisibility(View.GONE);
        constrainUploadCourse.setVisibility(View.GONE);
        mRecorder = MediaRecorderUtil.getInstance();
        resetVoiceStatus();
    }

    /**
     * 重置音频播放状态
     */
    private void resetVoiceStatus() {
        if (null != mediaPlayer) {
            mediaPlayer.release();
        }
        ideaPlayView.resetPaintingIdea();
    }

    /**
     * 开始图片上传
     */
    private void uploadRequest() {
        // Without a network only a toast appears; with a network the loading dialog opens before
        // the OSS key request.
        if (NetWorkUtil.isNetworkAvailable(mContext)) {
            LoadingUtils.getInstance().showUploading(mContext);
            // The timer starts only when the key request was sent; the else branch closes the
            // dialog that was just opened.
            if (null != mPresenter && !TextUtils.isEmpty(userId)) {
                mPresenter.getOssKey(userId);
                //加上定时器，上传超过30秒就取消
                startUploadTimer();
            } else {
                LoadingUtils.getInstance().dismiss();
                showShortToast("用户id为空");
            }
        } else {
            showShortToast(getString(R.string.public_no_netconnect));
        }
    }


    //=====================MVP=========================//
    @MVP_Itr
    public void getOssKeySuccess(OssKeys key) {
        // The key is stored for the original image and audio uploads that follow in later
        // callbacks.
        this.key = key;
        //每次上传都从合成图开始
        mFirstCallBack = true;
        // complexPath stays empty until compression finishes, so an upload started too early stops
        // here with a toast.
        if (!TextUtils.isEmpty(complexPath)) {
            mPresenter.uploadPicToOss(key, complexPath);
        } else {
            stopUploadTimer();
            LoadingUtils.getInstance().dismiss();
            showShortToast("合成图路径为空，无法上传");
        }
    }

    // The failure callbacks are marked to run on the main thread because they stop the timer,
    // close the dialog and show toasts.
    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void getOssKeyFailed(String msg) {
        stopUploadTimer();
        LoadingUtils.getInstance().dismiss();
        showShortToast("获取OssKey失败");
    }


    /**
     * 作品打成一个包上传到服务器
     */
    @MVP_Itr
    public void uploadPicToOssSuccess(String url) {
        // On the first call the url belongs to the composite image: it is stored as TaskImageBox
        // and the original image upload follows with the same key. On the second call the url is
        // the original's: it is stored as TaskImage and the chain moves on to audio or submit.
        if (mFirstCallBack) {
            LoggerUtil.e("complexPath====" + url);
            mWorksBean.setTaskImageBox(url);
            mFirstCallBack = false;
            if (null != key && !TextUtils.isEmpty(mOriginalPath)) {
                mPresenter.uploadPicToOss(key, mOriginalPath);
            } else {
                stopUploadTimer();
                LoadingUtils.getInstance().dismiss();
                showShortToast("原图路径为空，无法上传");
            }
        } else {
            LoggerUtil.e("originalPath====" + url);
            mWorksBean.setTaskImage(url);
            uploadWorks();
        }
    }

    private void uploadWorks() {
        // Audio is uploaded only when a recording path is kept. Otherwise the bean is submitted
        // without a sound url, and uploadSubmitSuccess then goes straight to the success page.
        if (null != key && !TextUtils.isEmpty(audioPath)) {
            mPresenter.uploadAudioToOss(key, audioPath);
        } else {
            mPresenter.uploadSubmit(mWorksBean);
        }
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void uploadPicToOssFailed(String msg) {
        stopUploadTimer();
        LoadingUtils.getInstance().dismiss();
        showShortToast("作品上传阿里云失败");
    }


    /**
     * Course audio to oss
     */
    @MVP_Itr
    public void uploadAudioToOssSuccess(String url) {
        // The sound url set here is what makes uploadSubmitSuccess play the second guide sound
        // before leaving.
        mWorksBean.setTaskSound(url);
        mPresenter.uploadSubmit(mWorksBean);
    }

    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void uploadAudioToOssFailed(String msg) {
        stopUploadTimer();
        LoadingUtils.getInstance().dismiss();
        showShortToast(getString(R.string.room_draw_idea_upload_failed));
    }

    /**
     * works upload 服务器
     */
    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void uploadSubmitSuccess(WorksReturnBean worksReturnBean) {
        stopUploadTimer();
        //设置按钮类不可点击,防止重复操作
        setClickable(false);
        LoadingUtils.getInstance().dismiss();
        LoggerUtil.e("WorksReturnBean===" + new Gson().toJson(worksReturnBean));
        //刷新我的课程界面
        RxBus.getDefault().post("refreshMyCourseData", true);
        // Marks the chapter complete through the course player presenter; a failure only shows its
        // message in onCompleteChapterFailed.
        mClassPlayerPresenter.completedChapter(userId, mCourseId, paragraphListBean.getId());//章节完成上传
        //上传成功
        showShortToast(getString(R.string.room_upload_success));
        //神策数据：拍摄作品成功
        String courseName = MMKVUtil.getInstance().getString("courseName");
        // count is clamped at 0 for the analytics event, the same way as for the bean's sound
        // seconds.
        SensorsDataEvent.addAIClassWorksUploadResult("拍照上传", mCourseId, courseName, count > 0 ? count : 0);
        // A null result still closes the dialog and shows the success toast, but the screen stays
        // on this page.
        if (null != worksReturnBean) {
            if (!TextUtils.isEmpty(mWorksBean.getTaskSound())) {
                playAudio(pathLocalAudio3);
            } else {
                skipUploadSuccessActivity();
            }
        }
    }

    /**
     * 上课上传页面全部控件设置可点击
     *
     * @param status 是否可点击
     */
    private void setClickable(boolean status) {
        // Only these five targets change; the stop button is not toggled here.
        if (null != tvSkipRecord) {
            tvSkipRecord.setClickable(status);
        }
        if (null != ivUpload) {
            ivUpload.setClickable(status);
        }
        if (null != ivRefresh) {
            ivRefresh.setClickable(status);
        }
        if (null != ivStartRecord) {
            ivStartRecord.setClickable(status);
        }
        if (null != ideaPlayView) {
            ideaPlayView.setVoiceStatusClickable(status);
        }
    }

    /**
     * 上传作品失败，然后回调
     */
    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void uploadSubmitFailed(String msg) {
        // The controls are enabled again so the user can retry. A retry fetches a new OSS key and
        // uploads both images again.
        stopUploadTimer();
        //设置控件可以点击
        setClickable(true);
        LoadingUtils.getInstance().dismiss();
        showShortToast(getString(R.string.room_upload_failed));
    }


    /**
     * 手动完成章节
     */
    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void onCompleteChapterFailed(String msg) {
        // An empty message shows nothing.
        if (!TextUtils.isEmpty(msg)) {
            showShortToast(msg);
        }
    }


    /**
     * 开始上传超时定时器
     */
    private void startUploadTimer() {
        // When the timer fires, it only closes the dialog and shows a toast. Each failure callback
        // and uploadSubmitSuccess dispose it before then.
        mTimerDisposable = Observable.timer(30L, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    LoadingUtils.getInstance().dismiss();
                    showShortToast(getString(R.string.room_net_error_upload));
                }, Throwable::printStackTrace);
    }

    /**
     * 停止上传超时定时器
     */
    private void stopUploadTimer() {
        if (null != mTimerDisposable) {
            // Disposing a timer that has already fired or been disposed has no effect, so the end
            // of every chain can call this.
            mTimerDisposable.dispose();
        }
    }

    @Override
    protected void onDestroy() {
        // The timers, the network subscription and the dialog are released before super.onDestroy.
        stopUploadTimer();
        LoadingUtils.getInstance().dismiss();
        //清空图片和音频的内存链接
        if (null != ideaPlayView) {
            ideaPlayView.isDestroy();
        }
        if (null != mNetChangeDisposable) {
            mNetChangeDisposable.dispose();
        }
        setRecordAudioDispose();
        super.onDestroy();
    }

    private void setRecordAudioDispose() {
        //停止定时器
        if (null != mAudioDisposable) {
            mAudioDisposable.dispose();
        }
    }

    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The unchecked cast lets a checked Throwable pass as T. At the call site T is inferred as
        // RuntimeException, and the method never returns normally.
        throw (T) thrown;
    }
}
