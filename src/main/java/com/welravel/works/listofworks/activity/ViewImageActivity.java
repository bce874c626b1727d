/*
 * Shows one work full screen with its author's avatar and name. If the work has a framed image,
 * that image is loaded straight into ivWorksNew. If not, the plain image is loaded into a hidden
 * canvas, and 800 ms later the canvas is drawn into a bitmap shown by ivWorksNew. Save and share
 * first ask the presenter for share info, and a progress dialog shows meanwhile. The success
 * callback turns the returned code into a bitmap in ivCode, then snapshots the root view with the
 * code visible and saves or shares it. isSave says which of the two to do, and isSuccess lets
 * later taps skip the request.
 */
package com.welravel.works.listofworks.activity;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.base.BaseApp;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.Base64Object;
import com.welravel.component.util.BitmapUtil;
import com.welravel.component.util.Dimensions;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.network.utils.RxUtil;
import com.welravel.works.R;
import com.welravel.works.R2;
import com.welravel.works.bean.ShareBean;
import com.welravel.works.bean.WorksBean;
import com.welravel.works.mvp.manager.WorksListFragmentMvpManager;
import com.welravel.works.mvp.presenter.IWorksListPresenter;
import com.welravel.works.presenter.WorksListPresenter;
import com.welravel.works.widget.MyImageView;
import com.welravel.works.widget.ShareUtil;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

@MVP_V(key = "worksList", packaged = "com.welravel.works.mvp", presenters = {WorksListPresenter.class})
public class ViewImageActivity extends BaseActivity {

    @BindView(R2.id.iv_works_old)
    ImageView ivWorksOld;
    @BindView(R2.id.iv_photo_frame)
    RelativeLayout ivPhotoFrame;
    @BindView(R2.id.rl_works_old)
    RelativeLayout rlWorksOld;
    @BindView(R2.id.iv_works_new)
    MyImageView ivWorksNew;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.tv_name)
    TextView tvName;
    @BindView(R2.id.tv_content)
    TextView tvContent;
    @BindView(R2.id.iv_code)
    ImageView ivCode;
    @BindView(R2.id.rl_code)
    RelativeLayout rlCode;
    @BindView(R2.id.iv_save)
    TextView ivSave;
    @BindView(R2.id.iv_share)
    TextView ivShare;
    @BindView(R2.id.rl_rootview)
    RelativeLayout rlRootview;
    @BindView(R2.id.rl_finish)
    RelativeLayout rl_finish;


    private IWorksListPresenter presenter;
    private WorksBean.ContentBean bean;
    // Set true only when the try block in getShareInfoSuccess puts a non-null code bitmap in
    // ivCode. After that, save and share taps capture the view at once without another request.
    private boolean isSuccess = false;
    // Records which button started the pending request, so the callbacks pick both the action and
    // the failure toast to match.
    private boolean isSave = false;
    // Kept from the last successful share info so later share taps can reuse it without a new
    // request.
    private String mShareUrl;
    private String mShareText;

    @Override
    public int initLayoutResId() {
        return R.layout.activity_view_image;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // If the extra is missing, bean stays null, initData does nothing, and save and share
        // return early.
        bean = getIntent().getParcelableExtra("bean");
        // The presenter is created before initData so that onClick can always use it.
        presenter = WorksListFragmentMvpManager.createWorksListPresenterDelegate(this);
        initData();
    }


    private void initData() {
        if (bean == null) {
            return;
        }
        Glide.with(this).load(bean.getHead()).circleCrop().into(ivAvatar);
        tvName.setText(bean.getUsername());

        // The width and height arrive as strings and must parse as integers, or parseInt throws
        // here during initView.
        int w = Integer.parseInt(bean.getTaskImageWidth());
        int h = Integer.parseInt(bean.getTaskImageHeight());
        int screenWidth = Dimensions.getScreenWidth(this);
        // Keeps the image's aspect ratio at full screen width. For example, a 1080 px screen and
        // an 800x600 image give 1080 × 0.75 = 810.
        int heigth = (int) (screenWidth * ((float) h / (float) w));
        if (!TextUtils.isEmpty(bean.getTaskImageBox())) {
            //已有带框图，直接显示，隐藏原图画布
            rlWorksOld.setVisibility(View.GONE);
            Glide.with(this).load(bean.getTaskImageBox()).override(screenWidth, heigth).into(ivWorksNew);
        } else {

            //原图画布先占位不显示，加载完成后转成图片
            rlWorksOld.setVisibility(View.INVISIBLE);
            Glide.with(this).load(bean.getTaskImage()).override(screenWidth, heigth)
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Returning false leaves failure handling to Glide. No timer starts,
                            // so ivWorksNew stays empty and the canvas stays invisible.
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            //延迟等待布局完成后再把画布转成图片
                            ivWorksOld.setImageDrawable(resource);
                            // The timer fires once, 800 ms later, on the main thread, so
                            // xmlToImage touches views on the UI thread. The disposable is kept so
                            // onDestroy can cancel it.
                            mDisposablePeople = Observable.timer(800, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread()).compose(RxUtil.netUI()).subscribe(aLong -> xmlToImage());
                            // False lets Glide also put the drawable into ivWorksOld through its
                            // normal target.
                            return false;
                        }
                    }).into(ivWorksOld);
        }
    }

    // Holds only the latest canvas timer, so that onDestroy can cancel it.
    Disposable mDisposablePeople;

    /**
     * 画布转成图片 加载给ivWorksNew
     */
    final void xmlToImage() {
        try {
            // The canvas is drawn at the root view's measured size. Any exception here is printed,
            // and the canvas then stays invisible while ivWorksNew is left unchanged.
            Bitmap bitmap = BitmapUtil.convertViewToBitmap(rlWorksOld, rlRootview.getMeasuredWidth(), rlRootview.getMeasuredHeight());
            LoggerUtil.i("gss", "" + bitmap);
            ivWorksNew.setImageBitmap(bitmap);
            // Removing the canvas from layout after the copy leaves only ivWorksNew on screen.
            rlWorksOld.setVisibility(View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick({R2.id.iv_save, R2.id.iv_share, R2.id.rl_finish, R2.id.iv_works_new})
    public void onClick(View view) {
        int id = view.getId();
        // Save and share share one pattern. A logged-out user goes to the login route. With no
        // share info yet, the action is flagged, the info is requested and loading is shown.
        // Otherwise the action runs at once.
        if (id == R.id.iv_save) {
            if (!UserManager.getInstance().isLogin()) {
                //未登录跳到登录页面
                ARouter.getInstance().build("/main/LoginActivity").navigation(BaseApp.getApplication());
            } else {
                //已登陆走保存流程
                if (!isSuccess) {
                    //请求保存
                    if (bean == null) {
                        // Without a work there is no id to request share info for, so nothing
                        // happens.
                        return;
                    }
                    // Set before the request so the success or failure callback knows this tap was
                    // a save.
                    isSave = true;
                    presenter.getShareInfo(bean.id, UserManager.getInstance().getUserEntity().getId());
                    LoadingUtils.getInstance().showLoading(this);
                } else {
                    //执行保存
                    SaveImage();
                }
            }
        } else if (id == R.id.iv_share) {
            if (!UserManager.getInstance().isLogin()) {
                //未登录跳到登录页面
                ARouter.getInstance().build("/main/LoginActivity").navigation(BaseApp.getApplication());
            } else {
                //已登陆走分享流程
                if (!isSuccess) {
                    if (bean == null) {
                        return;
                    }
                    // Marks the pending request as a share so the callback shares rather than
                    // saves.
                    isSave = false;
                    presenter.getShareInfo(bean.id, UserManager.getInstance().getUserEntity().getId());
                    LoadingUtils.getInstance().showLoading(this);
                } else {
                    shareImage(mShareUrl, mShareText);
                }

            }
        } else if (id == R.id.rl_finish || id == R.id.iv_works_new) {
            //返回
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                // On Lollipop and later, finishing after the transition lets a shared-element
                // return animation play. Tapping the image itself also closes the screen.
                ActivityCompat.finishAfterTransition(this);
            } else {
                finish();
            }
        }
    }

    /**
     * 获取分享信息成功，生成二维码后分享或保存
     */
    @MVP_Itr
    public void getShareInfoSuccess(ShareBean bean) {
        // The loading shown in onClick is dismissed on every outcome, including a null result,
        // which otherwise does nothing.
        LoadingUtils.getInstance().dismiss();
        if (bean != null) {
            mShareUrl = bean.getShareUrl();
            mShareText = bean.getShareText();
            String ercode = bean.getShareErcode();
            // Both the code and the share URL are needed. If either is missing, a toast for the
            // pending action is shown and isSuccess stays false, so the next tap asks again.
            if (TextUtils.isEmpty(ercode) || TextUtils.isEmpty(mShareUrl)) {
                if (!isSave) {
                    ToastUtils.show("分享失败");
                } else {
                    ToastUtils.show("保存图片失败");
                }
                return;
            }
            try {
                // Drops everything up to and including the first comma, so "prefix,payload"
                // becomes "payload". With no comma, indexOf gives -1, substring(0) keeps the whole
                // string, and nothing is dropped.
                ercode = ercode.substring(ercode.indexOf(",") + 1);
                Bitmap erCodeBitmap = Base64Object.base64ToBitmap(ercode);
                if (erCodeBitmap == null) {

                    // If the string does not decode into a bitmap, it is instead encoded as a
                    // 58x58 code image.
                    erCodeBitmap = BitmapUtil.createBarcode(ercode, 58, 58);
                }
                if (erCodeBitmap != null) {
                    ivCode.setImageBitmap(erCodeBitmap);
                    isSuccess = true;
                    if (!isSave) {
                        shareImage(mShareUrl, mShareText);
                    } else {
                        SaveImage();
                    }
                } else {
                    if (!isSave) {
                        ToastUtils.show("分享失败");
                    } else {
                        ToastUtils.show("保存图片失败");
                    }
                }

            } catch (Exception e) {
                // After an exception the code image is rebuilt with createBarcode and the action
                // still runs. isSuccess is not set, so a later tap requests the info again.
                ivCode.setImageBitmap(BitmapUtil.createBarcode(ercode, 58, 58));

                if (!isSave) {
                    shareImage(mShareUrl, mShareText);
                } else {
                    SaveImage();
                }
            }

        }
    }

    // rlCode is made visible only while the root view is drawn, so the saved bitmap includes the
    // code. It is hidden again within the same main-thread call.
    private void SaveImage() {
        rlCode.setVisibility(View.VISIBLE);
        Bitmap bitmap = BitmapUtil.convertViewToBitmap(rlRootview, rlRootview.getMeasuredWidth(), rlRootview.getMeasuredHeight());
        rlCode.setVisibility(View.GONE);
        ShareUtil.saveImage(this, bitmap, ivSave);
    }

    // The parameters shadow the fields of the same name. The framed image URL is preferred over
    // the plain one, and if both are empty nothing is shared, even though the bitmap was already
    // drawn.
    private void shareImage(String mShareUrl, String mShareText) {
        rlCode.setVisibility(View.VISIBLE);
        Bitmap bitmap = BitmapUtil.convertViewToBitmap(rlRootview, rlRootview.getMeasuredWidth(), rlRootview.getMeasuredHeight());
        rlCode.setVisibility(View.GONE);
        if (bean == null) {
            return;
        }

        if (!TextUtils.isEmpty(bean.getTaskImageBox())) {
            ShareUtil.share(this, mShareUrl, bitmap, mShareText, bean.getTaskImageBox());
        } else if (!TextUtils.isEmpty(bean.getTaskImage())) {
            ShareUtil.share(this, mShareUrl, bitmap, mShareText, bean.getTaskImage());
        }

    }

    @MVP_Itr
    public void getShareInfoFailed(String msg) {
        // isSuccess is left unchanged, so the next save or share tap retries the request.
        LoadingUtils.getInstance().dismiss();
        if (!isSave) {
            ToastUtils.show("分享失败");
        } else {
            ToastUtils.show("保存本地失败");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels a pending canvas timer so xmlToImage cannot run after the activity is destroyed.
        if (mDisposablePeople != null) mDisposablePeople.dispose();
    }

}
