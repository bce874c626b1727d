/*
 * Shows one picture, given by a path or URL in the intent, full screen with a back button. Glide
 * downloads the source to a file. The image's pixel size then picks the viewer: a PhotoView for
 * ordinary images, or a SubsamplingScaleImageView for very tall or large ones. A loading indicator
 * covers the download. The status bar is made translucent over the offset view, and Umeng session
 * tracking follows the resume and pause lifecycle.
 */
package com.welravel.main.ui.app;

import static com.bumptech.glide.request.target.Target.SIZE_ORIGINAL;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.os.StrictMode;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DecodeFormat;
import com.bumptech.glide.request.RequestOptions;
import com.bumptech.glide.request.target.SimpleTarget;
import com.bumptech.glide.request.transition.Transition;
import com.davemorrissey.labs.subscaleview.ImageSource;
import com.davemorrissey.labs.subscaleview.ImageViewState;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.util.StatusBarUtil;
import com.welravel.component.util.Utils;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.main.R;
import com.welravel.main.R2;
import com.umeng.analytics.MobclickAgent;

import java.io.File;

/**
 * The four views are injected by ButterKnife from R2 ids; they must be bound before initView uses
 * them.
 */
public class CourseListActivity extends BaseActivity {

    /**
     * Intent extra key, written by buildIntent and read in initView.
     */
    public static final String URL_PATH = "PATH";
    @BindView(R2.id.mine_course_list_sub_imageview)
    SubsamplingScaleImageView subScaleImageView;
    @BindView(R2.id.mine_course_list_photoView)
    PhotoView photoScaleImageView;
    @BindView(R2.id.main_course_list_back)
    ImageView courseBackView;
    @BindView(R2.id.view_need_offset)
    RelativeLayout needOffsetView;

    private String pictureSourcePath;

    /**
     * @param context
     * @param pictureSourcePath 图片地址
     * @return
     */
    public static Intent buildIntent(Context context, String pictureSourcePath) {
        // Callers start the activity with this intent so that the picture location is stored under
        // URL_PATH.
        Intent intent = new Intent(context, CourseListActivity.class);
        intent.putExtra(URL_PATH, pictureSourcePath);
        return intent;
    }

    @Override
    public int initLayoutResId() {
        return R.layout.main_course_list;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        String pictureSourcePath = getIntent().getStringExtra(URL_PATH);
        // The main thread's StrictMode policy is replaced with one that permits everything,
        // network and disk access included.
        if (Build.VERSION.SDK_INT > 9) {
            //允许在主线程中执行网络请求
            StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();
            StrictMode.setThreadPolicy(policy);
        }
        courseBackView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The local path read from the intent is passed directly; the field of the same name is
        // not set.
        displayImage(pictureSourcePath);
    }

    private void displayImage(String pictureSourcePath) {
        // Both viewers stay hidden until the download finishes and one of them is chosen.
        photoScaleImageView.setVisibility(View.GONE);
        subScaleImageView.setVisibility(View.GONE);

        // Zoom is turned off on both viewers, although quick scale (double-tap and drag) stays on
        // for the subsampling view, up to 10x.
        photoScaleImageView.setZoomable(false);
        subScaleImageView.setZoomEnabled(false);
        //快速放大缩小功能
        subScaleImageView.setQuickScaleEnabled(true);
        //最大放大倍数
        subScaleImageView.setMaxScale(10);
        //图片显示配置
        RequestOptions options = new RequestOptions();
        // Decoding prefers RGB_565, skips transformations and animation, and keeps the original
        // size, so the later size check sees the true pixel dimensions.
        options.format(DecodeFormat.PREFER_RGB_565);
        options.dontTransform();
        options.dontAnimate();
        options.override(SIZE_ORIGINAL, SIZE_ORIGINAL);
        // The loading indicator is dismissed in both the success callback and the failure
        // callback.
        LoadingUtils.getInstance().showLoading(this);
        Glide.with(this)
                .setDefaultRequestOptions(options)
                .downloadOnly().load(pictureSourcePath).into(new SimpleTarget<File>() {
            @Override
            public void onResourceReady(@NonNull File resource, @Nullable Transition<? super File> transition) {
                LoadingUtils.getInstance().dismiss();
                // The full bitmap is decoded here both to measure it and to feed the PhotoView
                // branch.
                Bitmap bitmap = BitmapFactory.decodeFile(resource.getAbsolutePath());
                int height = bitmap.getHeight();
                int width = bitmap.getWidth();
                // This uses integer division. A 400x3600 image has height under 4096 but 3600/400
                // = 9 > 8, so it gets the subsampling view; a 400x3400 image gives 8, which is not
                // greater than 8, so it gets the PhotoView.
                if ((height >= 4096) || (height / width > 8)) {
                    photoScaleImageView.setVisibility(View.GONE);
                    subScaleImageView.setVisibility(View.VISIBLE);
                    float imageScale = Utils.getImageScale(CourseListActivity.this, resource.getAbsolutePath());
                    // The tile viewer opens at the scale computed by Utils.getImageScale, anchored
                    // at the top-left point (0,0), with orientation 0.
                    subScaleImageView.setImage(ImageSource.uri(resource.getAbsolutePath()), new ImageViewState(imageScale, new PointF(0, 0), 0));
                } else {
                    photoScaleImageView.setVisibility(View.VISIBLE);
                    photoScaleImageView.setImageBitmap(bitmap);
                }
            }

            @Override
            public void onLoadFailed(@Nullable Drawable errorDrawable) {
                // On failure only the indicator is removed, and both viewers stay hidden.
                LoadingUtils.getInstance().dismiss();
            }
        });

    }

    @Override
    public void setStatusBar(View needOffsetView) {
        // The bound needOffsetView field is used, not the parameter, with alpha 0 and dark
        // status-bar icons.
        StatusBarUtil.setTranslucentForImageView(this, 0, this.needOffsetView);
        StatusBarUtil.setLightMode(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng page timing requires onResume and onPause calls in pairs.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
