/*
 * Prepares a photo for cropping. On a background thread the photo is turned upright from its
 * stored rotation degree, scaled so its long side is 1500 pixels, and saved as a cache JPEG. A
 * CorrectImgView is then added to the container to show that JPEG. The user can turn it in quarter
 * steps, "correct" it (CorrectImgView.crop saved as a new JPEG) or skip with the toolbar button.
 * Either choice loads an image into the CropView and, after 800 ms, crops it to a PNG. readyNext
 * then opens PhotoComposeActivity if the crop area is valid. On first use a guide audio plays and
 * a tip is placed over the first point.
 */
package com.welravel.componentclassroom.ui.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.luck.picture.libs.tools.DoubleUtils;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.util.ActManager;
import com.welravel.component.util.BitmapUtil;
import com.welravel.component.util.FileManager;
import com.welravel.component.util.FileUtil;
import com.welravel.component.util.IoAction;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.component.util.ThreadUtils;
import com.welravel.component.util.UiAction;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.widget.CorrectImgView;
import com.welravel.componentclassroom.widget.EditMenuView;
import com.welravel.componentclassroom.widget.crop.CropAreaData;
import com.welravel.componentclassroom.widget.crop.CropOperation;
import com.welravel.componentclassroom.widget.crop.CropView;
import com.umeng.analytics.MobclickAgent;
import com.yalantis.ucrop.util.BitmapLoadUtils;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.concurrent.TimeUnit;

/**
 * @desc 识别界面
 */
public class DistingActivity extends BaseActivity implements MediaPlayerManager.OnPlayListener {

    @BindView(R2.id.fl_dis_container)
    FrameLayout flDisContainer;
    @BindView(R2.id.tv_toolbar_right2)
    TextView tvToolbarRight2;
    @BindView(R2.id.ll_dis_tip)
    LinearLayout llDisTip;
    @BindView(R2.id.iv_dis_tip)
    ImageView mIvDisTip;
    @BindView(R2.id.view_crop)
    CropView mViewCropview;// <裁减View
    @BindView(R2.id.view_correct_menu)
    EditMenuView mViewCorrectMenu;

    /*原始工作图片路径*/
    private String mOriginalWorkPath;
    /*压缩过工作图片路径*/
    private String mCompressWorkPath;
    /*旋转过工作图片路径*/
    private String mRotationWorkPath;
    /*矫正后了路径*/
    private String mDistingBmpPath;
    /*矫正图View*/
    private CorrectImgView mCorrectIv;
    /*矫正bmp*/
    private Bitmap mCorrectBitmap;
    /*倒计时显示提示*/
    private Disposable mTimerDisposable;
    /*旋转次数*/
    private int mRotationCount = 1;
    /*用户指引播放器*/
    private MediaPlayerManager mPlayerManager;
    /**
     * Written in shipAc on the background thread; the UI callback checks the file exists before
     * readyNext sends it on.
     */
    private String mClipPath;
    /**
     * Created with "rectangle" in initView and never changed here, so the compose screen always
     * receives that shape code from this screen.
     */
    private CropOperation mCropOperation;
    /*用户手册是否播放过了*/
    private boolean isPlayedUserGuide;

    /**
     * The extra key must match the one initData reads.
     */
    public static Intent buildIntent(Context context, String filePath) {
        Intent intent = new Intent(context, DistingActivity.class);
        intent.putExtra("DISING_IMG_PATH", filePath);
        return intent;
    }

    @Override
    public int initLayoutResId() {
        return R.layout.room_activity_disting;
    }

    @Override
    public void initView(Bundle bundle) {
        super.initView(bundle);
        ActManager.Instance().pushActivity(this);
        initLister();
        //初始化图片地址
        initData();
        // The "user_guide" flag becomes true when the guide audio completes or the tip is tapped;
        // until then the guide plays and the tip is shown.
        isPlayedUserGuide = MMKVUtil.getInstance().getBoolean("user_guide", false);
        mCropOperation = new CropOperation(CropOperation.SOURCE_TYPE.CROPSHAPE, "rectangle");
        if (!isPlayedUserGuide) {
            initMediaPlayer();
        }
        tvToolbarRight2.setVisibility(View.VISIBLE);
        tvToolbarRight2.setText(R.string.room_ship);
    }

    /**
     * 播放用户指引
     */
    private void initMediaPlayer() {
        mPlayerManager = new MediaPlayerManager();
        mPlayerManager.setOnPlayListener(this);
        // The raw resource id is appended to a raw-folder path to build the playable location.
        mPlayerManager.play(FileUtil.getRawPath(mContext) + R.raw.user_guide);
    }

    private void initLister() {
        mViewCorrectMenu.setCropItemListener(new EditMenuView.CropItemListener() {
            @Override
            public void leftClick(int position) {
                // Rapid repeat taps are ignored, so one press rotates only once.
                if (DoubleUtils.isLongDoubleClick()) return;
                //旋转图片
                rotationBmp();
            }

            @Override
            public void rightClick(int position) {
                if (DoubleUtils.isLongDoubleClick()) return;
                corroectIvRightClick();
            }
        });
    }

    /**
     * 初始化数据
     */
    private void initData() {
        // With no intent, the correct view is never created and compression never starts.
        if (getIntent() == null) return;
        mOriginalWorkPath = getIntent().getStringExtra("DISING_IMG_PATH");
        // The old compressed images are removed before this session writes its own.
        FileManager.deleteCompressImgCachePath(this);
        mCorrectIv = new CorrectImgView(this);
        startCompressImg();
    }

    /**
     * 开始图片压缩
     */
    void startCompressImg() {
        LoadingUtils.getInstance().showLoading(this);
        ThreadUtils.doOnBackThread(new IoAction() {
            @Override
            public Object run() {
                //开始压缩原图
                comopressOrignalImg();
                return null;
            }
        }, new UiAction() {
            @Override
            public void getResult(Object o, Throwable e) {
                // This runs on the UI thread after compression, so setDivViewBmp can read the
                // mRotationWorkPath that comopressOrignalImg set.
                initCorrectedView();
                setDivViewBmp();
            }
        });
    }

    @SuppressLint("CheckResult")
    void initCorrectedView() {
        if (mCorrectIv != null) {
            flDisContainer.addView(mCorrectIv, new FrameLayout.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT));
            if (mCorrectIv == null) return;
            mViewCorrectMenu.showCorrectMode();
            if (isPlayedUserGuide) {
                LoadingUtils.getInstance().dismiss();
            } else {
                // Only on first use: after 800 ms the loading dialog closes and the tip is placed
                // over the view's first point.
                mTimerDisposable = Observable.timer(800, TimeUnit.MILLISECONDS)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(n -> {
                            LoadingUtils.getInstance().dismiss();
                            if (mCorrectIv != null) {
                                // A zero coordinate means no first point is available, so the tip
                                // stays hidden.
                                if (mCorrectIv.getFristX() == 0 || mCorrectIv.getFristY() == 0) {
                                    return;
                                }
                                llDisTip.setVisibility(View.VISIBLE);
                                LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) mIvDisTip.getLayoutParams();
                                // The 8-pixel offset shifts the tip icon up and left; with a
                                // container top of 100 and a first Y of 300, topMargin becomes
                                // 392.
                                layoutParams.topMargin = flDisContainer.getTop() + mCorrectIv.getFristY() - 8;
                                layoutParams.leftMargin = mCorrectIv.getFristX() - 8;
                                mIvDisTip.setLayoutParams(layoutParams);
                            }
                        }, Throwable::printStackTrace);
            }
        }

    }

    /**
     * 设置要裁剪的图片
     */
    void setDivViewBmp() {
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first decode reads only the width and height, so the sample size can be chosen
        // without loading pixels.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mRotationWorkPath, options);
        //根据屏幕大小计算出最大采样大小
        int maxScreenWidth = BitmapLoadUtils.calculateMaxBitmapSize(this);
        // The power-of-two sample size keeps the decoded bitmap within the limit derived from the
        // screen; for example, a 4000-pixel side against a 2048 limit gives a size of 2.
        options.inSampleSize = BitmapLoadUtils.calculateInSampleSize(options, maxScreenWidth, maxScreenWidth);
        //设置 options.inJustDecodeBounds 为false 后解码才会把bitmap加载到内存里
        options.inJustDecodeBounds = false;
        final Bitmap mSampledBitmap = BitmapFactory.decodeFile(mRotationWorkPath, options);
        // An unreadable file decodes to null, and the view keeps its current image.
        if (mSampledBitmap != null && !mSampledBitmap.isRecycled()) {
            if (mCorrectIv != null) {
                mCorrectIv.setImageToCrop(mSampledBitmap);
            }
        }
    }

    /**
     * 矫正View 点击左边按钮：完成
     */
    private void corroectIvLeftClick() {
        distingComplete(1);
    }

    /**
     * 矫正View 点击右边按钮：矫正
     */
    private void corroectIvRightClick() {
        // A null crop falls back to the "complete" path, which shows the rotated image.
        mCorrectBitmap = mCorrectIv.crop();
        if (mCorrectBitmap != null) {
            String path = FileManager.getCropedFilePath(this);
            // <保存图片裁剪后的图片文件
            File cropBmpFile = new File(path, System.currentTimeMillis() + "_crop.jpg");
            FileManager.saveImageAsJpg(mCorrectBitmap, cropBmpFile);
            mDistingBmpPath = cropBmpFile.getPath();
            distingComplete(2);
        } else {
            corroectIvLeftClick();
        }

    }


    /**
     * 压缩原图
     */
    void comopressOrignalImg() {
        //判断图片旋转角度
        int degree = BitmapUtil.getBitmapDegree(mOriginalWorkPath);
        //开始压缩图片
        mOriginalWorkPath = BitmapUtil.compressBigBmp(this, mOriginalWorkPath);
        Bitmap bitmap = BitmapFactory.decodeFile(mOriginalWorkPath);
        //旋转图片
        Bitmap rotateBitmap = BitmapUtil.rotateBitmapByDegree(bitmap, degree);
        // If decoding or rotation returns null, nothing is saved and the work paths keep their
        // earlier values.
        if (rotateBitmap == null) {
            return;
        }
        int imageWidth = rotateBitmap.getWidth();
        int imageHeight = rotateBitmap.getHeight();
        //计算压缩后的尺寸，长边为 1500
        final int SECEL_SIZE = 1500;
        int newImageWidth = SECEL_SIZE;
        int newImageHeight = SECEL_SIZE;
        // The long side becomes 1500 and the other side keeps the aspect ratio. 3000x2000 gives
        // 1500x1000 and 2000x3000 gives 1000x1500. A square falls to the else branch and becomes
        // 1500x1500, so smaller images are scaled up.
        float scaleX = imageWidth * 1.0F / imageHeight;
        if (scaleX > 1) {
            newImageHeight = (int) (SECEL_SIZE * 1.0F * imageHeight / imageWidth);
        } else {
            newImageWidth = (int) (SECEL_SIZE * 1.0F * imageWidth / imageHeight);
        }
        LoggerUtil.e("comopressOrignalImg: w = " + imageWidth + " h = " + imageHeight + " newW = " + newImageWidth + " newH = " + newImageHeight + " scaleX = " + scaleX);
        //创建空白位图
        Bitmap emptyBitmap = Bitmap.createBitmap(newImageWidth, newImageHeight, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(emptyBitmap);
        Rect src = null;
        RectF dst = new RectF(0, 0, newImageWidth, newImageHeight);
        Paint paint = null;
        //Canvas绘制图片
        canvas.drawBitmap(rotateBitmap, src, dst, paint);

        File compressBmpFile = new File(FileManager.getInternalCompressImgCachePath(this), System.currentTimeMillis() + "_compress.jpg");
        mCompressWorkPath = compressBmpFile.getPath();
        // The rotated path starts as the compressed file, so "complete" before any rotation shows
        // the upright compressed image.
        mRotationWorkPath = mCompressWorkPath;
        FileManager.saveImageAsJpg(emptyBitmap, compressBmpFile);
        //缓存处理过的原图
        PhotoComposeActivity.setOriginalImage(compressBmpFile);
        // Both intermediate bitmaps are recycled once the scaled copy is saved; only the JPEG on
        // disk is kept.
        if (bitmap != null && !bitmap.isRecycled()) {
            bitmap.recycle();
        }
        if (rotateBitmap != null && !rotateBitmap.isRecycled()) {
            rotateBitmap.recycle();
        }


    }

    @SuppressLint("CheckResult")
    private void distingComplete(int flag) {//1:点击完成 2：点击矫正
        // Flag 1 shows the image as the user rotated it (the compressed one until then). Flag 2
        // takes the fallback chain in getDistingBmpPath.
        mViewCropview.setImgPath(flag == 1 ? mRotationWorkPath : getDistingBmpPath());
        //过度动画 + 裁剪图片 生成缓存图片
        LoadingUtils.getInstance().showLoading(this);
        // The 800 ms delay runs while the loading dialog shows; the disposable is kept so
        // onDestroy can cancel a pending crop.
        mTimerDisposable = Observable.timer(800, TimeUnit.MILLISECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(n -> {
                    shipAc();
                }, Throwable::printStackTrace);
    }

    private void shipAc() {
        ThreadUtils.doOnBackThread(new IoAction() {
            @Override
            public Object run() {
                String cachePath = FileManager.getCacheFilePath(DistingActivity.this);
                // The name starts with a separator, so cachePath + imgName gives the same path as
                // new File(cachePath, imgName).
                String imgName = File.separator + "_clip_" + System.currentTimeMillis() + "_.png";
                try {
                    //缓存裁切后的图片，用于合成界面展示图片
                    PhotoComposeActivity.setOriginalImage(new File(cachePath, imgName));
                } catch (NullPointerException e) {
                    e.printStackTrace();
                }
                mClipPath = cachePath + imgName;
                // The callback checks for an error and for the written file; readyNext checks the crop area.
                return mViewCropview.CropBmp(mClipPath);
            }
        }, (o, e) -> {
            // A crop error or a missing output file closes the loading dialog and leaves the user
            // on this screen.
            if (e != null || !new File(mClipPath).exists()) {
                LoadingUtils.getInstance().dismiss();
                return;
            }
            readyNext();
        });
    }

    /**
     * 图片裁切完成,准备进入合成界面
     */
    private void readyNext() {
        if (mViewCropview == null) return;
        CropAreaData cropAreaData = mViewCropview.getCropAreaData();
        // The dialog is closed before validation, so a NaN crop area also ends the wait silently.
        LoadingUtils.getInstance().dismiss();
        if (cropAreaData != null) {
            //校验cropAreaData是否合规
            if (Float.isNaN(cropAreaData.mSourceRt.left) || Float.isNaN(cropAreaData.mSourceRt.right) || Float.isNaN(cropAreaData.mSourceRt.top) || Float.isNaN(cropAreaData.mSourceRt.bottom)) {
                return;
            }
            LoadingUtils.getInstance().dismiss();
            Intent intent = new Intent(DistingActivity.this, PhotoComposeActivity.class);
            intent.putExtra("key_croped_img_path", mClipPath);
            intent.putExtra("crop_type", mCropOperation);
            intent.putExtra("key_croped_mode", mViewCropview.getCropAreaData());
            // This activity is not finished, so back from the compose screen returns here, where
            // onResume clears mDistingBmpPath.
            startActivity(intent);
        }
    }


    /**
     * Tried in order: the last corrected file, then the rotated file, then the compressed file.
     */
    private String getDistingBmpPath() {
        if (TextUtils.isEmpty(mDistingBmpPath)) {
            return TextUtils.isEmpty(mRotationWorkPath) ? mCompressWorkPath : mRotationWorkPath;
        } else {
            return mDistingBmpPath;
        }
    }

    /**
     * 旋转图片
     */
    private void rotationBmp() {
        Bitmap bitmap = BitmapFactory.decodeFile(mCompressWorkPath);
        if (bitmap == null) return;
        Matrix matrix = new Matrix();
        // The angle counts turns from the compressed image rather than the last rotated file.
        // Counts 1 to 4 give -90, -180, -270 and -360, and a count of 5 gives -450, which % 360
        // reduces to -90.
        int angle = -90 * (mRotationCount);
        if (Math.abs(angle) > 360) {
            angle = angle % 360;
        }
        matrix.postRotate(angle);

        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // Rotated files go to the external image cache, not the internal compress cache used for
        // the first JPEG.
        mRotationWorkPath = FileManager.getExternalTkImgCachePath() + File.separator + "rotation_" + System.currentTimeMillis() + "_.jpg";
        File file = new File(mRotationWorkPath);
        FileManager.saveImageAsJpg(bitmap,file);
        setDivViewBmp();
        // The count rises only after a successful save, so a failed decode does not advance the
        // turn.
        mRotationCount++;
        LoggerUtil.e("rotationBmp: mRotationCount = " + (mRotationCount - 1) + " degree = " + angle);
    }

    @OnClick({R2.id.tv_toolbar_right2, R2.id.ll_dis_tip})
    public void onViewClicked(View view) {
        int id = view.getId();
        // The guard runs before either branch, so a rapid second tap on either view is ignored.
        if (DoubleUtils.isLongDoubleClick()) return;
        if (id == R.id.ll_dis_tip) {
            llDisTip.setVisibility(View.GONE);
            // Dismissing the tip counts as having seen the guide, so later visits skip the audio
            // and the tip.
            MMKVUtil.getInstance().putBoolean("user_guide", true);
        } else if (id == R.id.tv_toolbar_right2) {
            corroectIvLeftClick();
        }

    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        // Clearing the last corrected path means a return from the compose screen falls back to
        // the rotated or compressed image.
        if (!TextUtils.isEmpty(mDistingBmpPath)) {
            mDistingBmpPath = "";
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        if (mPlayerManager != null) {
            // The player is released on every pause, so the guide does not resume after the screen
            // returns.
            mPlayerManager.release();
        }
    }

    @Override
    public void onPlayCompleted() {
        // Finishing the audio marks the guide as played, the same as tapping the tip.
        MMKVUtil.getInstance().putBoolean("user_guide", true);
    }

    @Override
    public void onPrepared() {

    }

    @Override
    public void onPlayError() {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops a pending 800 ms timer from touching views or starting a crop after
        // destruction.
        if (mTimerDisposable != null) {
            mTimerDisposable.dispose();
        }
        if (mCorrectBitmap != null) {
            mCorrectBitmap.recycle();
            mCorrectBitmap = null;
        }

    }
}
