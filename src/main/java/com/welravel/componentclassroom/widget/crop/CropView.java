/*
 * Shows a picture from a file path with a CropAreaView mask over it, fits both to the available
 * space, and cuts the selected shape out of the full-size file. After setImgPath,
 * changeCopedViewSize scales the image view to 85 percent of the limiting side and pads the mask
 * view by the handle margin. If the view is not yet measured, onMeasure retries on the main
 * thread. CropBmp maps the on-screen selection back to source pixels by the source-to-displayed
 * width ratio and hands rect, path and mode data to BitmapUtils.
 */
package com.welravel.componentclassroom.widget.crop;

import android.annotation.SuppressLint;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Path;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.util.BitmapUtils;

public class CropView extends FrameLayout {

    private View mRootView;
    private CropAreaView mAreaView;
    private ImageView mImgIv;
    private Bitmap mSourceBmp;
    private String mSourcePath;
    private Handler mMainHandler;

    private int mViewW;
    private int mViewH;
    private int mSourceBmpW;
    private int mSourceBmpH;
    /**
     * Fraction of this view's width or height that the displayed image takes on its limiting side.
     */
    float bmpWidthScaleFromSceenW = 0.85f;

    public CropView(@NonNull Context context) {
        super(context);
        initView();
    }

    public CropView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public CropView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @SuppressLint("NewApi")
    public CropView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        initView();
    }

    /**
     * Set once a sizing pass has run with a real width; until then every measure posts another
     * attempt.
     */
    private boolean mHasReMeasure = false;

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        Log.e("lhq", "CropView onMeasure: ");
        if (mHasReMeasure) {
            return;
        }
        // Posting defers sizing until after this measure pass, so the layout param changes happen
        // outside it and request a fresh layout.
        mMainHandler.post(new Runnable() {
            @Override
            public void run() {
                changeCopedViewSize();
            }
        });
    }

    void initView() {
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.room_layout_crop_view, this, true);
        mAreaView = mRootView.findViewById(R.id.crop_view_area_cav);
        mImgIv = mRootView.findViewById(R.id.crop_view_img_iv);
        mMetrics = getResources().getDisplayMetrics();
        mMainHandler = new Handler();
    }

    public void setImgPath(String img) {
        mSourcePath = img;
        // Decodes the full bitmap for display; sizing later reads only the file's bounds again.
        mSourceBmp = BitmapFactory.decodeFile(mSourcePath);
        mImgIv.setImageBitmap(mSourceBmp);
        changeCopedViewSize();
    }

    public void setCropMode(CropAreaView.CropMode mode) {
        mAreaView.setCropMode(mode);

    }

    public int getCropMode() {
        return mAreaView.getCropMode().getValue();
    }

    /**
     * Bundles what BitmapUtils needs besides the path: the image-space selection, the arc values
     * (zero unless in Arc mode) and the mode.
     */
    public CropAreaData getCropAreaData() {
        CropAreaData data = new CropAreaData();
        data.mSourceRt = new RectF(mAreaView.getSelectRt());
        data.mArcDegree = mAreaView.getArcDegree();
        data.mInnerRadius = mAreaView.getInnerRaius();
        data.mOutRadius = mAreaView.getOutRaius();
        data.mode = mAreaView.getCropMode();

        return data;

    }

    DisplayMetrics mMetrics;

    void changeCopedViewSize() {
        // Not measured yet: the flag is left clear so the next onMeasure posts another try.
        if (getMeasuredWidth() == 0) {
            mHasReMeasure = false;
            return;
        }

        mHasReMeasure = true;

        BitmapFactory.Options options = new BitmapFactory.Options();
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(mSourcePath, options);

        mSourceBmpW = options.outWidth;
        mSourceBmpH = options.outHeight;

        int mw = getMeasuredWidth();
        int mh = getMeasuredHeight();

        // Comparing aspect ratios picks the limiting side. For a 1000 by 500 file in an 800 by
        // 1200 view, 2.0 exceeds 0.67, so width limits and the image becomes 680 by 340 pixels.
        float sourceRatio = mSourceBmpW * 1.0f / mSourceBmpH;
        float selfRatio = mw * 1.0f / mh;
//        横图
        if (sourceRatio > selfRatio) {
            mViewW = (int) (getMeasuredWidth() * bmpWidthScaleFromSceenW);
            mViewH = (int) (mViewW / sourceRatio);
        } else {//竖图
            mViewH = (int) (getMeasuredHeight() * bmpWidthScaleFromSceenW);
            mViewW = (int) (mViewH * sourceRatio);
        }


        LayoutParams lp = (LayoutParams) mImgIv.getLayoutParams();
        lp.width = mViewW;
        lp.height = mViewH;
        mImgIv.setLayoutParams(lp);

        LayoutParams areaLp = (LayoutParams) mAreaView.getLayoutParams();
        // Two handle margins in pixels, one per side; with density 2 this is 40, making the mask
        // 720 by 380 in the example above.
        int diff = (int) (2 * CropAreaView.PointRadius * mMetrics.density);
        areaLp.width = mViewW + diff;
        areaLp.height = mViewH + diff;

        Log.d("lhq", "changeCopedViewSize: newW = " + mViewW + " newH = " + mViewH + " mh = " + getMeasuredHeight() + " mw = " + getMeasuredWidth()
                + " diff = " + diff + " mSourceBmpW = " + mSourceBmpW + " mSourceBmpH = " + mSourceBmpH);
        mAreaView.setLayoutParams(areaLp);
        mAreaView.setDefalutRect(mViewW + diff, mViewH + diff);
    }

    public boolean CropBmp(String savePath) {
        // Display-to-source scale; a 2000 pixel wide file shown 680 wide gives about 2.94, applied
        // to both the rect and the path.
        float rate = 1.0f * mSourceBmpW / mViewW;

        RectF r = mAreaView.getSelectRt();
        RectF dest = new RectF();

        dest.left = r.left * rate;
        dest.top = r.top * rate;
        dest.right = r.right * rate;
        dest.bottom = r.bottom * rate;


        // An empty or inverted selection produces no crop and returns false.
        if (dest.width() <= 0 || dest.height() <= 0) {
            return false;
        }

        Path selectPath = new Path(mAreaView.getClipPath());

        Matrix m = new Matrix();
        m.postScale(rate, rate);
        selectPath.transform(m);

        // Shifts the scaled outline so its origin is the crop rect's top-left corner, matching the
        // bitmap region that will be cut out.
        selectPath.offset(-dest.left, -dest.top);
        Log.e("lhq", "CropBmp: clipRt = " + dest.toString() + " dest = " + r.toString() + " scale = " + rate);
        BitmapUtils.CropBmp(mSourcePath, dest, selectPath, savePath, getCropAreaData());

        // True means the selection was non-empty and the crop was handed to BitmapUtils.
        return true;
    }
}
