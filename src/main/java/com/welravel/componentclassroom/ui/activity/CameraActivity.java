/*
 * Camera screen that takes a photo or records a video, then passes the result to the next screen.
 * The capture button acts on the CameraView's current mode, and the two tabs switch that mode. A
 * taken photo is saved to the album, an album pick is resolved to a file path, and each is checked
 * with BmpCombineTool before being passed to DistingActivity. A finished video goes to
 * VideoPreviewActivity. The course id and paragraph bean come from the intent built by buildIntent
 * and are kept for those hand-offs, while mTimerDisposable is shared by the recording countdown
 * and the short delays before navigation.
 */
package com.welravel.componentclassroom.ui.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welravel.component.aop.SingleClick;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.util.ActManager;
import com.welravel.component.util.BitmapUtil;
import com.welravel.component.util.CameraUtil;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.FileManager;
import com.welravel.component.util.FileUtil;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.component.util.SDCardUtils;
import com.welravel.component.util.StatusBarUtil;
import com.welravel.component.widget.CommonCenterDialog;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.model.bean.ParagraphListBean;
import com.welravel.componentclassroom.util.BmpCombineTool;
import com.otaliastudios.cameraview.CameraListener;
import com.otaliastudios.cameraview.CameraView;
import com.otaliastudios.cameraview.PictureResult;
import com.otaliastudios.cameraview.VideoResult;
import com.otaliastudios.cameraview.controls.Audio;
import com.otaliastudios.cameraview.controls.Engine;
import com.otaliastudios.cameraview.controls.Flash;
import com.otaliastudios.cameraview.controls.Mode;
import com.otaliastudios.cameraview.controls.Preview;
import com.otaliastudios.cameraview.controls.VideoCodec;
import com.otaliastudios.cameraview.size.AspectRatio;
import com.otaliastudios.cameraview.size.SizeSelector;
import com.otaliastudios.cameraview.size.SizeSelectors;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

/**
 * @description:拍照
 */
public class CameraActivity extends BaseActivity implements TabLayout.BaseOnTabSelectedListener{

    @BindView(R2.id.camera)
    CameraView camera;
    @BindView(R2.id.iv_take_photo)
    ImageView ivTakePhoto;
    @BindView(R2.id.tv_open_album)
    TextView openAlbum;
    @BindView(R2.id.constrain_camera)
    ConstraintLayout constrainCamera;
    @BindView(R2.id.iv_close_camera)
    ImageView ivCloseCamera;
    @BindView(R2.id.iv_flashlight)
    ImageView ivFlash;
    @BindView(R2.id.tablayout)
    TabLayout tablayout;
    @BindView(R2.id.tv_timer)
    TextView tvTimer;
    @BindView(R2.id.rl_camera_view)
    ConstraintLayout rlCameraView;
    @BindView(R2.id.turn_camera)
    TextView turnCamera;
    @BindView(R2.id.rl_tab)
    RelativeLayout rlTab;

    /**
     * Tab positions match the order in which initView adds the photo tab and then the video tab.
     */
    private static final int TAB_ZERO = 0;
    private static final int TAB_ONE = 1;
    /**
     * Request code sent with the album picker and matched again in onActivityResult.
     */
    private static final int CHOOSE_PHOTO= 201;


    /**
     * Formatted once in initView, so every recording made by this activity instance is written
     * under the same name with ".mp4" appended.
     */
    private String fileName;
    private String mTVLive ;
    private MediaPlayerManager mediaPlayer;
    /**
     * Static, so each new CameraActivity overwrites these, and they are then read when a video is
     * forwarded to VideoPreviewActivity.
     */
    public static String courseId;
    public static ParagraphListBean paragraphListBean;
    protected CommonCenterDialog mDialog;
    /**
     * Holds whichever subscription was started last: the recording countdown, or the short delay
     * before opening DistingActivity. stopTimer disposes only that one.
     */
    private Disposable mTimerDisposable;


    /**
     * The extra keys "courseId", "TVLiveShow" and "bean" must match the keys initView reads back.
     */
    public static Intent buildIntent(Context context,String courseId, String live, ParagraphListBean mParagraphListBean) {
        Intent intent = new Intent(context, CameraActivity.class);
        intent.putExtra("courseId",courseId);
        intent.putExtra("TVLiveShow",live);
        intent.putExtra("bean", mParagraphListBean);
        return intent;
    }

    @Override
    public int initLayoutResId() {
        return R.layout.room_activity_camera_view;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        ActManager.Instance().pushActivity(this);
        setStatusBar(null);
        // Tying CameraView to this activity's lifecycle lets the library open and close the camera
        // as the activity resumes and pauses.
        camera.setLifecycleOwner(this);
        // The engine is chosen before the preview size selector is set.
        setEngine();
        camera.setPreviewStreamSize(getSize());
        courseId = getIntent().getStringExtra("courseId");
        mTVLive = getIntent().getStringExtra("TVLiveShow");
        paragraphListBean = (ParagraphListBean)getIntent().getSerializableExtra("bean");
        SimpleDateFormat fileDateFormat = new SimpleDateFormat(getString(R.string.room_file_name), Locale.CHINA);
        fileName = fileDateFormat.format(new Date());
        //tabLayout
        tablayout.addTab(tablayout.newTab().setText(R.string.room_take_photo));
        tablayout.addTab(tablayout.newTab().setText(R.string.room_take_video));
        // The listener is attached only after the tabs are added, so the automatic selection of
        // the first tab does not reach onTabSelected. The camera keeps the mode it already had
        // until a tab is picked.
        tablayout.setOnTabSelectedListener(this);
        camera.addCameraListener(new Listener());
        turnCamera.setClickable(true);

    }


    /**
     * 获取当前预览流
     */
    private SizeSelector getSize() {
        // Target size is the full screen width by the screen height minus the tab bar's layout
        // height. The result tries, in order: a square size at least that large, then any square
        // size, then the biggest available size.
        ViewGroup.LayoutParams layoutParams = rlTab.getLayoutParams();
        int width = Dimensions.getScreenWidth(mContext);
        int height = Dimensions.getScreenHeight(mContext)-layoutParams.height;
        SizeSelector minWH = SizeSelectors.and(SizeSelectors.minWidth(width), SizeSelectors.minHeight(height));
        SizeSelector selector1 = SizeSelectors.aspectRatio(AspectRatio.of(1, 1), 0);
        return SizeSelectors.or(SizeSelectors.and(selector1, minWH), selector1,SizeSelectors.biggest());
    }


    /**
     * Uses Camera2 only on API 21 or higher when CameraUtil reports Camera2 support, otherwise
     * falls back to Camera1.
     */
    private void setEngine() {
        if (Build.VERSION.SDK_INT >= 21 && CameraUtil.hasCamera2(mContext)){
            camera.setEngine(Engine.CAMERA2);
            LoggerUtil.e("CameraUtil======="+CameraUtil.hasCamera2(mContext));
        }else{
            camera.setEngine(Engine.CAMERA1);
        }

    }

    @Override
    public void setStatusBar(View statusBarView) {
        super.setStatusBar(statusBarView);
        StatusBarUtil.setColor(this, getResources().getColor(R.color.black));
    }


    @OnClick({R2.id.iv_close_camera, R2.id.iv_flashlight, R2.id.tv_open_album, R2.id.iv_take_photo,R2.id.turn_camera})
    public void onViewClicked(View view) {
        int i = view.getId();
        if (i==R.id.iv_close_camera) {
            finish();
        } else if (i==R.id.tv_open_album) {
           openAlbum();
        } else if (i==R.id.iv_take_photo) {
            takePhotoOrVideo(view);
        } else if (i==R.id.iv_flashlight) {
            // Each tap cycles the flash OFF to ON to AUTO and back to OFF. Any other state, such
            // as AUTO or TORCH, goes to OFF, and the icon follows the new state.
            switch (camera.getFlash()) {
                case OFF:
                    camera.setFlash(Flash.ON);
                    ivFlash.setImageResource(R.mipmap.room_icon_flash_open);
                    break;
                case ON:
                    camera.setFlash(Flash.AUTO);
                    ivFlash.setImageResource(R.mipmap.room_icon_flash_auto);
                    break;
                default:
                    camera.setFlash(Flash.OFF);
                    ivFlash.setImageResource(R.mipmap.room_icon_flash_close);
                    break;
            }
        } else if (i==R.id.turn_camera) {
            // Switches between the front and back cameras. captureVideoSnapshot makes this control
            // unclickable while recording.
            camera.toggleFacing();
        }
    }

    @SingleClick
    private void takePhotoOrVideo(View view) {
        // Modes other than PICTURE and VIDEO do nothing.
        switch (camera.getMode()) {
            case PICTURE:
                capturePicture();
                break;
            case VIDEO:
                captureVideoSnapshot();
                break;
            default:
                break;
        }
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        switch (tab.getPosition()){
            case TAB_ZERO:
                // Leaving the video tab stops any recording before switching to picture mode, so a
                // video in progress still ends in onVideoTaken.
                if (camera.isTakingVideo() || camera.getMode() == Mode.VIDEO) camera.stopVideo();
                camera.setMode(Mode.PICTURE);
                openAlbum.setVisibility(View.VISIBLE);
                ivTakePhoto.setImageResource(R.mipmap.room_takephoto);
            break;
            case TAB_ONE:
                if (mediaPlayer!=null) {
                    mediaPlayer.pause();
                }
                // Video settings are applied again every time this tab is selected, not only on
                // the first switch.
                if (camera.getMode() == Mode.PICTURE) camera.setMode(Mode.VIDEO);
                openAlbum.setVisibility(View.GONE);
                ivTakePhoto.setImageResource(R.mipmap.room_take_video);
                setVideoParameters();
            break;
        }
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {

    }


    /**
     * Audio at 64,000 bps, video at 5,000,000 bps, files capped at 100,000,000 bytes and
     * recordings at 90,000 ms (90 s). timerRecord's countdown covers the last seconds before that
     * cap.
     */
    private void setVideoParameters() {
        camera.setVideoCodec(VideoCodec.H_264);
        camera.setAudio(Audio.ON);
        camera.setAudioBitRate(64000);
        camera.setVideoMaxSize(100 * 1000 * 1000);
        camera.setVideoMaxDuration(90 * 1000);
        camera.setVideoBitRate(5 * 1000 * 1000);
    }

    /**
     * Ignores taps in video mode or while a picture is still being taken. The photo itself arrives
     * later in Listener.onPictureTaken.
     */
    private void capturePicture() {
        if (camera.getMode() == Mode.VIDEO) {
            return ;
        }
        if (camera.isTakingPicture()) {
            return;
        }
        // Photos need more than 40 free units from getFreeDisk, while videos need more than 100.
        if (SDCardUtils.getInstance().getFreeDisk() <= 40) {
            showMemoryEnoughDialog();
        } else {
            camera.takePicture();
        }

    }

    /**
     * Does nothing unless the preview is GL_SURFACE, since video snapshots are drawn from the GL
     * preview. Each tap toggles between starting and stopping a recording.
     */
    private void captureVideoSnapshot() {
        if (camera.getPreview() != Preview.GL_SURFACE) {
            return;
        }
        if (camera.isTakingVideo()) {
            camera.stopVideo();
            stopTimer();
            turnCamera.setClickable(true);
            ivTakePhoto.setImageResource(R.mipmap.room_take_video);
        } else if(SDCardUtils.getInstance().getFreeDisk()>100){
            // Facing changes are blocked while recording. They are enabled again on a manual stop
            // here or in onVideoTaken.
            turnCamera.setClickable(false);
            ivTakePhoto.setImageResource(R.mipmap.room_video_starting);
            camera.takeVideoSnapshot(new File(FileUtil.getVideoSavePath(mContext),fileName+".mp4"));
            timerRecord();
        }else{
            showMemoryEnoughDialog();
        }
    }

    /**
     * Receives CameraView results for both capture paths.
     */
    private class Listener extends CameraListener {

        @Override
        public void onVideoTaken(@NonNull VideoResult result) {
            super.onVideoTaken(result);
            stopTimer();
            turnCamera.setClickable(true);
            // The video icon is restored only if the user is still on the video tab, so it does
            // not replace the photo icon set by onTabSelected.
            if (camera.getMode() == Mode.VIDEO) {
                ivTakePhoto.setImageResource(R.mipmap.room_take_video);
            }
            onVideoPreview(result);
        }

        @Override
        public void onPictureTaken(@NonNull PictureResult result) {
            super.onPictureTaken(result);
            // Picture results that arrive while a video is recording are dropped.
            if (camera.isTakingVideo()) return;
            String takePath = FileUtil.getPhotoSavePath(CameraActivity.this);
            // The bitmap is decoded asynchronously. A null bitmap ends the flow with no message.
            result.toBitmap(bitmap-> {
                if (bitmap==null) return;
                Uri uri = BitmapUtil.saveBitmap2Album(CameraActivity.this, bitmap, takePath);
                LoggerUtil.e("takePath>>>>>>>>>>>>>>>>"+uri);
                String s = FileManager.convertUri2FilePath(CameraActivity.this, uri);
                float minScale = BmpCombineTool.getBmpMinScaleWh(s);
                // The saved photo is rejected with a toast when BmpCombineTool's minimum scale
                // value is below 0.13333334. The same check is applied to album picks in
                // onActivityResult.
                if (minScale < 0.13333334f){
                    ToastUtils.show(getResources().getString(R.string.select_photo_sizee_illegal_txt));
                    return;
                }
                LoggerUtil.e("onActivityResult: 图库图片路径"+s);
                // After a 5 ms timer, the jump to DistingActivity runs on the main thread. The
                // subscription is kept so stopTimer or onDestroy can cancel it.
                mTimerDisposable = Observable.timer(5, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(aLong -> {
                            skipDistingActivity(s);
                        }, throwable -> {
                            throwable.printStackTrace();
                        });
            });
        }
    }

    private void initMediaPlayer() {
        // The file path is built by appending the integer id of R.raw.uploadwork1 to
        // FileUtil.getRawPath.
        String rawPath = FileUtil.getRawPath(mContext) + R.raw.uploadwork1;
        mediaPlayer = new MediaPlayerManager();
        mediaPlayer.play(rawPath);
    }

    private void onVideoPreview(VideoResult result) {
        // The VideoResult does not travel in the intent. It is handed over through
        // VideoPreviewActivity's static setter before the activity starts.
        VideoPreviewActivity.setVideoResult(result);
        Intent intent = new Intent(CameraActivity.this, VideoPreviewActivity.class);
        intent.putExtra("courseId", courseId);
        intent.putExtra("bean", paragraphListBean);
        startActivity(intent);
    }

    /**
     * 跳转到打开相册
     */
    private void openAlbum(){
        //以下是打开系统相册
        Intent intent = new Intent();
        // CATEGORY_OPENABLE with ACTION_GET_CONTENT limits the picker to images that can be opened
        // as streams.
        intent.addCategory(Intent.CATEGORY_OPENABLE);
        intent.setType("image/*");
        intent.setAction(Intent.ACTION_GET_CONTENT);
        startActivityForResult(intent,CHOOSE_PHOTO);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case CHOOSE_PHOTO:
                // A cancelled pick, missing data or a null Uri is ignored without a message.
                if ((resultCode== Activity.RESULT_OK) && (data!= null) && (data.getData() != null)) {
                    Uri mImageUri = data.getData();//获取图片Uri
                    LoggerUtil.e("onActivityResult:>>>>>>>>>"+mImageUri);
                    String s=FileManager.convertUri2FilePath(this,mImageUri);
                    float minScale = BmpCombineTool.getBmpMinScaleWh(s);
                    if (minScale < 0.13333334f){
                        ToastUtils.show(getResources().getString(R.string.select_photo_sizee_illegal_txt));
                        return;
                    }
                    LoggerUtil.e("onActivityResult: 图库图片路径"+s);
                    // This is the same size check and delayed jump as a taken photo, but with a 10
                    // ms delay.
                    mTimerDisposable = Observable.timer(10, TimeUnit.MILLISECONDS)
                            .observeOn(AndroidSchedulers.mainThread())
                            .subscribe(aLong -> {
                                skipDistingActivity(s);
                            }, throwable -> {
                                throwable.printStackTrace();
                            });
                }
        }
    }

    private void skipDistingActivity(String s){
        startActivity(DistingActivity.buildIntent(this,s));
    }

    /**
     * 录制计时
     */
    public void timerRecord() {
        // The first tick comes after 80 s, then one per second, for 10 ticks. Ticks 0..9 map
        // through abs(10 - n - 1) to 9..0, so the text counts down from 9 at 80 s to 0 at 89 s.
        mTimerDisposable = Observable.interval(80, 1, TimeUnit.SECONDS)
                .take(10)
                .map(aLong -> Math.abs(10 - aLong - 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    tvTimer.setVisibility(View.VISIBLE);
                    tvTimer.setText(getString(R.string.room_remaining_time,aLong));
                }, throwable -> {
                    throwable.printStackTrace();
                });
    }

    /**
     * 停止计时
     */
    public void stopTimer() {
        // The null check covers a call after the view binding has been cleared.
        if (tvTimer != null) {
            tvTimer.setVisibility(View.GONE);
        }
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
    }


    /**
     * 内存不足弹框提示
     */
    protected void showMemoryEnoughDialog() {
        // A new dialog is built only when there is none or the previous one has closed, so
        // repeated taps do not stack dialogs.
        if (mDialog==null||!mDialog.isShowing()) {
            CommonCenterDialog.Builder builder = new CommonCenterDialog.Builder(mContext);
            builder.setTitle(getString(R.string.public_tips))
                    .setDescription(getString(R.string.room_not_enough_sdcard_to_take));
            builder.setSingleButton().setSingleText(getString(R.string.public_i_know));
            mDialog = builder.build();
            mDialog.showDialog();
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        // Analytics resume and pause are paired in onResume and onPause.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        // Releases the player only when initMediaPlayer has created one.
        if (mediaPlayer !=null) {
            mediaPlayer.release();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposes any pending countdown or navigation delay, so its callbacks do not run after
        // the activity is destroyed.
        stopTimer();
    }

}
