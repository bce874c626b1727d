/*
 * Shows the image whose path arrives in the intent inside a CropView, lets the user pick a crop
 * shape from a CropActionLayout menu or turn the image from the options menu, and crops it when
 * the confirm icon is tapped. Each shape callback does two things: it stores a shape code in
 * mCropOperation and switches the view's crop mode. The crop runs on a background thread and
 * writes a PNG into the cache directory. Back on the UI thread, readyNext starts
 * PhotoComposeActivity with the PNG path, the operation and the crop area data, then finishes this
 * screen.
 */
package com.welravel.componentclassroom.ui.activity;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.widget.ImageView;

import butterknife.BindView;

import com.luck.picture.libs.tools.DoubleUtils;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.util.FileManager;
import com.welravel.component.util.IoAction;
import com.welravel.component.util.ThreadUtils;
import com.welravel.component.util.UiAction;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.R2;
import com.welravel.componentclassroom.widget.CropActionLayout;
import com.welravel.componentclassroom.widget.crop.CropAreaData;
import com.welravel.componentclassroom.widget.crop.CropAreaView;
import com.welravel.componentclassroom.widget.crop.CropOperation;
import com.welravel.componentclassroom.widget.crop.CropView;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * @desc 图片裁剪界面
 */
public class CropActivity extends BaseActivity implements CropActionLayout.OnMenuClickListener {
    @BindView(R2.id.crop_action_cal)
    CropActionLayout mCropMenu;
    @BindView(R2.id.crop_confirm_iv)
    ImageView mConfirmIv;
    @BindView(R2.id.crop_cpv)
    CropView mCropview;

    /**
     * Callers must put the source image path under this key; init reads it once when the view is
     * set up.
     */
    public static final String KEY_CROP_FILE_PATH = "key_crop_file_path";

    private String mSourcePath;
    private String mClipPath;
    /**
     * Starts equal to the source path and is replaced by a new cache JPEG on each turn. The next
     * turn decodes that file, so turns add up: two presses give the source turned by -180 degrees.
     */
    private String mRotationPath;
    /**
     * Holds the selected shape code, starting at "rectangle", and is sent to the compose screen as
     * the "crop_type" extra.
     */
    private CropOperation mCropOperation;

    @Override
    public int initLayoutResId() {
        return R.layout.room_activity_crop;
    }

    @Override
    public void initView(Bundle bundle) {
        // init must run before showBmp, because showBmp reads the mSourcePath that init sets.
        super.initView(bundle);
        init();
        initView();
        showBmp();
        initClick();
    }

    private void initClick() {
        mConfirmIv.setOnClickListener((v) -> {
            // Drops rapid repeat taps, so one press starts only one crop job.
            if (!DoubleUtils.isLongDoubleClick()) {
                confirmClip();
            }
        });
    }

    void init() {
        mSourcePath = getIntent().getStringExtra(KEY_CROP_FILE_PATH);
        mRotationPath = mSourcePath;
        mCropOperation = new CropOperation(CropOperation.SOURCE_TYPE.CROPSHAPE, "rectangle");
    }

    void initView() {
        mCropMenu.setOnMenuClickListener(this);
    }

    void showBmp() {
        mCropview.setImgPath(mSourcePath);
    }

    private void confirmClip() {
        // This loading indicator is dismissed when the crop result comes back.
        LoadingUtils.getInstance().showLoading(this);
        ThreadUtils.doOnBackThread(new IoAction() {
            @Override
            public Object run() {
                String cachePath = FileManager.getCacheFilePath(CropActivity.this);
                // The timestamp makes each confirm write a new PNG instead of overwriting an
                // earlier crop.
                mClipPath = cachePath + File.separator + "_clip_" + System.currentTimeMillis() + "_.png";
                // mClipPath is assigned here on the background thread before the UI callback runs,
                // and readyNext reads it there.
                return mCropview.CropBmp(mClipPath);
            }
        }, new UiAction() {
            @Override
            public void getResult(Object o, Throwable e) {
                // A failed crop stops here; otherwise readyNext decides from the crop area alone.
                LoadingUtils.getInstance().dismiss();
                if (e != null) {
                    return;
                }
                readyNext();
            }
        });
    }

    /**
     * 准备合成界面的数据
     */
    private void readyNext() {
        CropAreaData cropAreaData = mCropview.getCropAreaData();
        // If any edge of the source rectangle is NaN, nothing is started and the user stays on
        // this screen.
        if (!Float.isNaN(cropAreaData.mSourceRt.left)
                && !Float.isNaN(cropAreaData.mSourceRt.right)
                && !Float.isNaN(cropAreaData.mSourceRt.top)
                && !Float.isNaN(cropAreaData.mSourceRt.bottom)) {
            Intent intent = new Intent(CropActivity.this, PhotoComposeActivity.class);
            intent.putExtra("key_croped_img_path", mClipPath);
            intent.putExtra("crop_type", mCropOperation);
            intent.putExtra("key_croped_mode", mCropview.getCropAreaData());
            startActivity(intent);
            // Finishing means that pressing back in the compose screen does not return here.
            finish();
        }
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.picture_menu_rotate, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_rotate) {
            rotationBmp();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    /**
     * 旋转图片
     */
    void rotationBmp() {
        Bitmap bitmap = BitmapFactory.decodeFile(mRotationPath);
        Matrix matrix = new Matrix();
        // A negative angle in an Android Matrix turns the image counter-clockwise, so each press
        // is a quarter turn to the left.
        int angle = -90;
        matrix.postRotate(angle);
        // The matrix swaps the output size, so an 800x600 image becomes 600x800; filter=true
        // smooths the resampling.
        bitmap = Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
        // A new timestamped JPEG is written each turn, and the crop view is pointed at it.
        mRotationPath = FileManager.getCacheFilePath(this) + File.separator + "crop_rotation_" + System.currentTimeMillis() + "_.jpg";
        File file = new File(mRotationPath);
        FileManager.saveImageAsJpg(bitmap, file);
        mCropview.setImgPath(mRotationPath);
    }

    @Override
    public void onSquareClick() {
        // Each shape callback pairs a code string with the matching CropView mode; the code
        // travels to the compose screen and the mode drives the on-screen crop outline.
        mCropOperation.setUniqueCode("rectangle");
        mCropview.setCropMode(CropAreaView.CropMode.Square);
    }

    @Override
    public void onCircleClick() {
        mCropOperation.setUniqueCode("circular");
        mCropview.setCropMode(CropAreaView.CropMode.Circle);
    }

    @Override
    public void onHeartClick() {
        mCropOperation.setUniqueCode("heartShaped");
        mCropview.setCropMode(CropAreaView.CropMode.Heart);
    }

    @Override
    public void onArcClick() {
        mCropOperation.setUniqueCode("sector");
        mCropview.setCropMode(CropAreaView.CropMode.Arc);
    }

    @Override
    public boolean isSupportSwipeBack() {
        // Swipe-back is turned off for this screen.
        return false;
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

}
