/*
 * Hosts a quadrilateral correction flow in two modes, with only one mode visible at a time: a
 * DetectionImageView where the region is marked on the source image, and an ImageView that
 * previews the corrected result. setImageToCrop loads the source and shows the marking view, and
 * crop() takes the corrected bitmap from it. setCorrectedImg switches to the preview, sized to
 * fit, and reset returns to marking with the kept source. Drag events from the marking view are
 * passed to the CropLister, and setCorrectViewMode toggles a sub-menu and the marking view's
 * bottom margin.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.welravel.AIDetectionlib.view.DetectionImageView;
import com.welravel.component.util.FileManager;
import com.welravel.componentclassroom.R;
import com.yalantis.ucrop.util.BitmapLoadUtils;

/**
 * 四边形矫正制作view
 */
public class CorrectImgView extends FrameLayout implements View.OnClickListener {

    /**
     * Share of the screen width, or of this view's measured height, that changeCopedViewSize gives
     * to the preview.
     */
    float bmpWidthScaleFromSceenW = 0.85f;

    private DetectionImageView mDiv;
    private ImageView mCorrectedIv;
    private View mRootView;
    private Bitmap mSourceBmp;
    private Bitmap mCropedBmp;

    private CropLister mListener;
    private int mCropedBmpW;
    private int mCropedBmpH;
    DisplayMetrics mMetrics;

    public CorrectImgView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    public CorrectImgView(@NonNull Context context) {
        this(context, null);
    }

    public CorrectImgView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    void initView() {
        // With attachToRoot set to true, inflate returns this view itself, so mRootView is this
        // FrameLayout.
        mRootView = LayoutInflater.from(getContext()).inflate(R.layout.room_layout_work_correct, this, true);
        mDiv = mRootView.findViewById(R.id.correct_div);
        mCorrectedIv = mRootView.findViewById(R.id.correct_iv);
        mSubMenull = mRootView.findViewById(R.id.correct_sub_menu_ll);
        // Each drag on the marking view is passed on to the listener with the value the view
        // reports.
        mDiv.setDragListener(new DetectionImageView.DragLitener() {
            @Override
            public void move(int onTouch) {
                if (mListener != null)
                    mListener.crop(onTouch);
            }
        });
        mMetrics = getResources().getDisplayMetrics();
    }

    public void setImageToCrop(Bitmap bitmap) {
        showDivMode();
        mDiv.setImageToCrop(bitmap);
        // Kept so that reset can reload the same bitmap.
        mSourceBmp = bitmap;
    }

    public void setImageToCrop(Uri uri) {
        showDivMode();
        String imagePath = FileManager.convertUri2FilePath(getContext(), uri);
        BitmapFactory.Options options = new BitmapFactory.Options();
        // The first pass reads only the image bounds, so the sample size can be chosen before any
        // pixels are decoded.
        options.inJustDecodeBounds = true;
        BitmapFactory.decodeFile(imagePath, options);

        int maxSize = BitmapLoadUtils.calculateMaxBitmapSize(getContext());
        options.inSampleSize = BitmapLoadUtils.calculateInSampleSize(options, maxSize, maxSize);
        options.inJustDecodeBounds = false;

        // The second pass decodes with the sample size computed for the limit from
        // BitmapLoadUtils.
        final Bitmap bitmap = BitmapFactory.decodeFile(imagePath, options);
        mDiv.setImageToCrop(bitmap);
        mSourceBmp = bitmap;
    }

    public void setCorrectedImg(Bitmap bitmap) {
        showPreviewMode();
        // Stored before sizing, because changeCopedViewSize reads its dimensions.
        mCropedBmp = bitmap;
        changeCopedViewSize();
        Glide.with(getContext()).asBitmap().load(bitmap).into(mCorrectedIv);
    }

    public void setCorrectedImg(String path) {
        showPreviewMode();
        // Sizing reads mCropedBmp, so a bitmap from crop() or from the Bitmap overload must
        // already be stored.
        changeCopedViewSize();
        Glide.with(getContext()).asBitmap().load(path).into(mCorrectedIv);
    }

    void changeCopedViewSize() {
        // Fits the preview by aspect ratio and needs this view to be measured already. Example: a
        // 1000x500 bitmap (ratio 2.0) in a 1080x1500 view (ratio 0.72) takes the width branch; on
        // a 1080-pixel-wide screen this gives nw = 918 and nh = 459.
        mCropedBmpW = mCropedBmp.getWidth();
        mCropedBmpH = mCropedBmp.getHeight();
        int showVw = mRootView.getMeasuredWidth();
        int showVh = mRootView.getMeasuredHeight();

        int nw, nh;
        float bmpRatio = mCropedBmpW * 1.0f / mCropedBmpH;
        float showRatio = showVw * 1.0f / showVh;
        if (bmpRatio > showRatio) {
            nw = (int) (mMetrics.widthPixels * bmpWidthScaleFromSceenW);
            nh = (int) (nw / bmpRatio);
        } else {
            // Bitmaps no wider in ratio than the view get 0.85 of this view's measured height,
            // with the width taken from the ratio.
            nh = (int) (mRootView.getMeasuredHeight() * bmpWidthScaleFromSceenW);
            nw = (int) (nh * bmpRatio);
        }
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mCorrectedIv.getLayoutParams();
        layoutParams.width = nw;
        layoutParams.height = nh;
        mCorrectedIv.setLayoutParams(layoutParams);
    }

    public Bitmap crop() {
        // The result is kept so that setCorrectedImg(String) can size the preview from it.
        mCropedBmp = mDiv.crop();
        return mCropedBmp;
    }

    public void reset() {
        showDivMode();
        mCropedBmp = null;
        // Returns to marking on the source kept by setImageToCrop and drops the corrected bitmap.
        mDiv.setImageToCrop(mSourceBmp);
    }

    private void showDivMode() {
        mCorrectedIv.setVisibility(GONE);
        mDiv.setVisibility(VISIBLE);
    }

    private void showPreviewMode() {
        mCorrectedIv.setVisibility(VISIBLE);
        mDiv.setVisibility(GONE);
    }

    public void setListener(CropLister lister) {
        mListener = lister;
    }


    @Override
    public void onClick(View v) {
        switch (v.getId()) {

        }
    }

    public interface CropLister {
        void crop(int crop);
    }

    private int mMode;

    public void setCorrectViewMode(int mode) {
        mMode = mode;
        changeMode();
    }


    /**
     * X of the marking view's first point in this view's coordinates, offset by the marking view's
     * left edge. Returns 0 when the point's X is 0 or the view is missing.
     */
    public int getFristX() {
        if (mDiv != null) {
            if (mDiv.getFristPointX() == 0) {
                return 0;
            }
            return mDiv.getLeft() + mDiv.getFristPointX();
        }
        return 0;

    }

    /**
     * Same as getFristX, but for Y, offset by the marking view's top edge.
     */
    public int getFristY() {
        if (mDiv != null) {
            if (mDiv.getFristPointY() == 0) {
                return 0;
            }
            return mDiv.getTop() + mDiv.getFristPointY();
        }
        return 0;

    }


    void changeMode() {
        // Mode 1 shows the sub-menu and gives the marking view the dp_52 bottom margin; any other
        // mode hides the sub-menu and uses dp_37.
        if (mMode == 1) {//模式一
            mSubMenull.setVisibility(VISIBLE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDiv.getLayoutParams();
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_52);
            mDiv.setLayoutParams(layoutParams);
        } else {
            mSubMenull.setVisibility(GONE);
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) mDiv.getLayoutParams();
            layoutParams.bottomMargin = getResources().getDimensionPixelSize(R.dimen.dp_37);
            mDiv.setLayoutParams(layoutParams);
        }
    }


    private LinearLayout mSubMenull;

    /**
     * Clears only the preview image; the marking view and the stored bitmaps stay as they are.
     */
    public void clear() {
        mCorrectedIv.setImageBitmap(null);
    }
}
