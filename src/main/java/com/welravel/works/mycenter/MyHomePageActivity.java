/*
 * Shows a student's home page: a header filled from user info, a ViewPager with a works tab
 * (PeopleFragment) and a likes tab (LikeFragment), and controls for sharing and for changing the
 * wall background. initView reads the studentId extra, builds the tabs, creates the presenters and
 * requests user info. The @MVP_Itr callbacks then update the tab counts, the header texts and the
 * share fields. Sharing fills an off-screen card view from the work handed over through getData,
 * or from the current user, and captures it as a bitmap for ShareUtil. Changing the background
 * runs a chain: pick a picture, request OSS keys, upload, then submit the uploaded key, with each
 * step started by the previous callback.
 */
package com.welravel.works.mycenter;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.google.android.material.tabs.TabLayout;
import com.luck.picture.libs.PictureSelector;
import com.luck.picture.libs.entity.LocalMedia;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.oss.OssKeys;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.Base64Object;
import com.welravel.component.util.BitmapUtil;
import com.welravel.component.util.DialogUtil;
import com.welravel.component.widget.FragmentAdapter;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.network.utils.RxUtil;
import com.welravel.works.R;
import com.welravel.works.R2;
import com.welravel.works.bean.MyHomePageBean;
import com.welravel.works.bean.WorksBean;
import com.welravel.works.fragment.LikeFragment;
import com.welravel.works.fragment.PeopleFragment;
import com.welravel.works.mvp.manager.MyHomePageMvpManager;
import com.welravel.works.mvp.manager.WorksListFragmentMvpManager;
import com.welravel.works.mvp.presenter.IMyHomePagePresenter;
import com.welravel.works.mvp.presenter.IWorksListPresenter;
import com.welravel.works.picturelib.MyPictureSelector;
import com.welravel.works.presenter.MyHomePagePresenter;
import com.welravel.works.widget.ShareUtil;
import com.telbelix.plugin.dependent.annotation.ExecuteOn;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.telbelix.plugin.dependent.thread.ThreadMode;
import com.tbruyelle.rxpermissions2.RxPermissions;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.concurrent.TimeUnit;

@MVP_V(key = "MyHomePage", packaged = "com.welravel.works.mvp", presenters = MyHomePagePresenter.class)
public class MyHomePageActivity extends BaseActivity implements PeopleFragment.GetDataListener {

    @BindView(R2.id.iv_back)
    ImageView ivBack;
    @BindView(R2.id.title)
    TextView tvTitle;
    @BindView(R2.id.iv_share)
    ImageView ivShare;
    @BindView(R2.id.iv_avatar)
    ImageView ivAvatar;
    @BindView(R2.id.name)
    TextView tvName;
    @BindView(R2.id.meta)
    TextView tvInfo;
    @BindView(R2.id.tl_layout)
    TabLayout tablayout;
    @BindView(R2.id.vp)
    ViewPager vp;

    /**
     * Wall background image; it is clickable only on the viewer's own page, because initView
     * disables it for any other page.
     */
    @BindView(R2.id.iv_face)
    ImageView ivFace;
    /**
     * Prompt area for setting a background; it is visible only on the viewer's own page while no
     * wall background is set.
     */
    @BindView(R2.id.ll_click)
    LinearLayout llClick;

    /**
     * Holds the age and location line composed in getUserInfoSuccess.
     */
    @BindView(R2.id.tv_test)
    TextView tv_test;



    /**
     * Share card inflated once by setShareView and never attached to a window; setImage measures
     * it and captures it as a bitmap.
     */
    private View mView;
    private String mStudentId;
    private TextView tv_name;
    private RelativeLayout rl_works_old;
    private ImageView iv_works_new;
    private ImageView image;
    private RelativeLayout iv_photo_frame;

    private ImageView iv_avatar;
    private ImageView mIv_code;
    private Disposable mPermissDisposable;

    /**
     * Share fields copied from the user info; share refuses to run until mShareErcode and
     * mShareUrl are non-empty.
     */
    private String mShareUrl;
    private String mShareErcode;
    private String mShareText;
    private MyHomePageBean mBean;
    /**
     * Last work received through getData; while it is null, share builds a default card from the
     * current user.
     */
    private WorksBean.ContentBean data;
    /**
     * Both images are set by getData, and setImage passes mTaskImageBox in preference to
     * mTaskImage.
     */
    private String mTaskImage;
    private String mTaskImageBox;
    private IMyHomePagePresenter mPresenter;
    private IWorksListPresenter mSharePresenter;
    LikeFragment likeFragment;
    PeopleFragment peopleFragment;

    /**
     * Shown in the likes tab label; it is replaced by the server value on each user-info success
     * and moved by ±1 locally in between.
     */
    private int mLikeCount = 0;
    private int mTaskNumber = 0;

    private Disposable mDisposableLike;
    private Disposable mDisposablePeople;
    /**
     * Compressed path of the chosen background, kept until getOssKeySuccess can start the upload.
     */
    private String mfilePath;
    @BindView(R2.id.tv_share)
    TextView tv_share;


    @Override
    public int initLayoutResId() {
        return R.layout.activity_my_home_page_new;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // May be null. Then the page never counts as the viewer's own, and both fragments receive
        // an empty Bundle.
        mStudentId = getIntent().getStringExtra("studentId");

        // Own-page check against the logged-in user's id: if both are "42", the prompt shows and
        // ivFace accepts clicks; otherwise both are off.
        if (!TextUtils.isEmpty(mStudentId) && mStudentId.equals(UserManager.getInstance().getUserEntity().getId())){
            llClick.setVisibility(View.VISIBLE);
            ivFace.setEnabled(true);
        }else {
            llClick.setVisibility(View.GONE);
            ivFace.setEnabled(false);
        }

        // Must run before the tab texts are set below, because getTabAt only returns tabs after
        // setupWithViewPager has created them; otherwise requireNonNull throws.
        initFragmentAdapter();
        // Both presenters must exist before initData, which calls mPresenter.getUserInfo at once.
        mPresenter = MyHomePageMvpManager.createMyHomePagePresenterDelegate(this);
        mSharePresenter = WorksListFragmentMvpManager.createWorksListPresenterDelegate(this);
        // Long-press copies the displayed ID text; returning false leaves the long click
        // unconsumed.
        tvInfo.setOnLongClickListener(v -> {
            ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
            cmb.setText(tvInfo.getText());
            ToastUtils.show("复制成功");
            return false;
        });
        initData();
        initTest();
        // Replaces the count titles from the adapter ("作品 0", "喜欢 0") with bare labels until
        // getUserInfoSuccess supplies real counts.
        Objects.requireNonNull(tablayout.getTabAt(0)).setText("作品");
        Objects.requireNonNull(tablayout.getTabAt(1)).setText("喜欢");

        // The card views are looked up once here and reused by every later share and getData call.
        setShareView();

    }

    private void setShareView() {
        // Inflated with a null parent, so the root's layout params are not applied and the view
        // stays detached.
        mView = LayoutInflater.from(this).inflate(R.layout.works_share, null, false);
        iv_works_new = mView.findViewById(R.id.iv_works_new);
        image = mView.findViewById(R.id.image);
        iv_avatar = mView.findViewById(R.id.iv_avatar);
        mIv_code = mView.findViewById(R.id.iv_code);
        rl_works_old = mView.findViewById(R.id.rl_works_old);
        iv_photo_frame = mView.findViewById(R.id.iv_photo_frame);
        tv_name = mView.findViewById(R.id.tv_name);
    }

    public void initData() {
        // The loading indicator is dismissed in getUserInfoSuccess or getUserInfoFailed.
        LoadingUtils.getInstance().showLoading(this);
        // The first id is the page owner, the second the viewer.
        mPresenter.getUserInfo(mStudentId, UserManager.getInstance().getUserEntity().getId());
    }

    private void initTest() {
    }

    @SuppressLint("CheckResult")
    public void changeTabLayout(boolean isAdd, boolean isLike) {
        if (!TextUtils.isEmpty(mStudentId) && mStudentId.equals(UserManager.getInstance().getUserEntity().getId())) {
            if (isAdd) {
                mLikeCount++;
            } else {
                mLikeCount--;
            }
            Objects.requireNonNull(tablayout.getTabAt(1)).setText("喜欢 "+mLikeCount);
        }
        if (isLike) {
            mDisposableLike = Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .compose(RxUtil.netUI())
                    .subscribe(aLong -> likeFragment.upDateList());
        } else {
            mDisposablePeople = Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                    .compose(RxUtil.netUI())
                    .subscribe(aLong -> peopleFragment.initData());
        }


    }

    /**
     * Same count rule as changeTabLayout, but it always reloads both lists after 500 ms, and it
     * stores the timer in the mDisposableLike slot.
     */
    public void changeTabOtherBack(boolean isAdd) {
        if (!TextUtils.isEmpty(mStudentId) && mStudentId.equals(UserManager.getInstance().getUserEntity().getId())) {
            if (isAdd) {
                mLikeCount++;
            } else {
                mLikeCount--;
            }
            Objects.requireNonNull(tablayout.getTabAt(1)).setText("喜欢 "+mLikeCount);
        }
        mDisposableLike = Observable.timer(500, TimeUnit.MILLISECONDS, AndroidSchedulers.mainThread())
                .compose(RxUtil.netUI())
                .subscribe(aLong -> {
                    peopleFragment.initData();
                    likeFragment.upDateList();
                });
    }


    /**
     * 初始化Viewpager和Fragment的适配器
     */
    private void initFragmentAdapter() {
        //适配器
        FragmentManager fragmentManager = getSupportFragmentManager();
        if (null != fragmentManager) {
            List<Fragment> fragmentList = new ArrayList<>();
            List<String> listTitle = new ArrayList<>();
            // Counts are still 0 here, because user info has not arrived yet.
            listTitle.add("作品 " + mTaskNumber);
            listTitle.add("喜欢 " +mLikeCount);
            peopleFragment = new PeopleFragment();
            likeFragment = new LikeFragment();
            // One Bundle is shared by both fragments; without a studentId it stays empty.
            Bundle bundle = new Bundle();
            if (!TextUtils.isEmpty(mStudentId)) {
                bundle.putString("studentId", mStudentId);
            }
            peopleFragment.setArguments(bundle);
            likeFragment.setArguments(bundle);

            // The order of this list fixes the tab indexes: 0 is works and 1 is likes. getTabAt(0)
            // and getTabAt(1) rely on this throughout the class.
            fragmentList.add(peopleFragment);
            fragmentList.add(likeFragment);

            FragmentAdapter mAdapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, listTitle);
            if (null != vp && null != tablayout) {
                vp.setAdapter(mAdapter);

                // Creates the tabs from the adapter's titles and keeps them in sync with page
                // swipes.
                tablayout.setupWithViewPager(vp);
                vp.setCurrentItem(0);
            }
        }
    }


    @MVP_Itr
    public void getUserInfoSuccess(MyHomePageBean bean) {
        // Dismissed before the null check, so the loading indicator closes even when bean is null.
        LoadingUtils.getInstance().dismiss();
        mBean = bean;
        if (null != bean) {
            // Server counts overwrite any local ±1 adjustments made by changeTabLayout or
            // changeTabOtherBack.
            int i = bean.getLikeCount();
            int i1 = bean.getTaskNumber();
            mLikeCount = i;
            mTaskNumber = i1;

            Objects.requireNonNull(tablayout.getTabAt(0)).setText("作品 " + mTaskNumber);
            Objects.requireNonNull(tablayout.getTabAt(1)).setText("喜欢 " +mLikeCount);

                tvName.setText(bean.getUsername());
                tvTitle.setText(bean.getUsername());
                // With a user number, the ID goes to tvInfo and tv_test starts with " · " so that
                // it reads as a continuation; without one, tv_test has no leading separator.
                if (!TextUtils.isEmpty(bean.getUserNo())) {
                    tvInfo.setText(String.format("学员ID%s", bean.getUserNo()));
                    if (TextUtils.isEmpty(bean.getAge())) {
                        // Province and city are joined with no separator; either may be absent.
                        tv_test.setText(TextUtils.isEmpty(bean.getProvince()) && TextUtils.isEmpty(bean.getCity()) ? "" : " · " + (TextUtils.isEmpty(bean.getProvince()) ? "" : bean.getProvince()) + (TextUtils.isEmpty(bean.getCity()) ? "" : bean.getCity()));
                    } else {
                        String age = bean.getAge();
                        // Keeps the text up to and including the first 岁: "12岁3个月" gives "12岁",
                        // and " · 12岁 · PC" follows for province P and city C. With no 岁, indexOf
                        // returns -1, so the substring is empty.
                        String sub = age.substring(0, age.indexOf("岁") + 1);
                        tv_test.setText(String.format(" · %s%s", sub, TextUtils.isEmpty(bean.getProvince()) && TextUtils.isEmpty(bean.getCity()) ? "" : " · " + (TextUtils.isEmpty(bean.getProvince()) ? "" : bean.getProvince()) + (TextUtils.isEmpty(bean.getCity()) ? "" : bean.getCity())));
                    }
                } else {
                    if (TextUtils.isEmpty(bean.getAge())) {
                        // In this branch the city appears only when a province is present: an
                        // empty province with city "C" gives "".
                        tv_test.setText(TextUtils.isEmpty(bean.getProvince()) ? "" : (bean.getProvince() + (TextUtils.isEmpty(bean.getCity()) ? "" : bean.getCity())));
                    } else {
                        String age = bean.getAge();
                        String sub = age.substring(0, age.indexOf("岁") + 1);
                        tv_test.setText(String.format("%s%s", sub, TextUtils.isEmpty(bean.getProvince()) && TextUtils.isEmpty(bean.getCity()) ? "" : " · " + (TextUtils.isEmpty(bean.getProvince()) ? "" : bean.getProvince()) + (TextUtils.isEmpty(bean.getCity()) ? "" : bean.getCity())));
                    }
                }


            // The default icon serves both as placeholder and as error image, and the avatar is
            // cropped to a circle.
            Glide.with(this).load(bean.getHead()).placeholder(R.mipmap.works_icon_mine).error(R.mipmap.works_icon_mine).circleCrop().into(ivAvatar);


            // A set background hides the prompt and is loaded into ivFace. Without one, the prompt
            // reappears only on the viewer's own page.
            if (!TextUtils.isEmpty(bean.getWallBackground())) {
                llClick.setVisibility(View.GONE);
                   Glide.with(mContext).load(bean.getWallBackground()).error(R.mipmap.works_my_bg).centerCrop().into(ivFace);
                }else {
                if (UserManager.getInstance().getUserEntity().getId().equals(mStudentId)) {
                    llClick.setVisibility(View.VISIBLE);
                }else {
                    llClick.setVisibility(View.GONE);
                }
            }


            // Stored for share; these fields are refreshed on every success, including the reload
            // in onRestart.
            mShareUrl = bean.getShareUrl();
            mShareErcode = bean.getShareErcode();
            mShareText = bean.getShareText();
        }
    }

    @MVP_Itr
    public void getUserInfoFailed(String message) {
        LoadingUtils.getInstance().dismiss();
        ToastUtils.show("请求失败，请稍后重试");
    }


    @OnClick(value = {R2.id.ll_click, R2.id.tv_share, R2.id.iv_back, R2.id.iv_share, R2.id.iv_bg_back, R2.id.iv_face})
    public void onViewClicked(View view) {

        int id = view.getId();
        // Sharing needs a logged-in user; otherwise the login screen opens and nothing is shared.
        if (id == R.id.tv_share || id == R.id.iv_share) {
            if (!UserManager.getInstance().isLogin()){
                   ARouter.getInstance().build("/main/LoginActivity").navigation(this);
            }else {
                 share();
            }

        } else if (id == R.id.ll_click || id == R.id.iv_face) {
            // requestEachCombined emits one combined result, so granted is true only when all
            // three permissions are granted.
            RxPermissions rxPermissions = new RxPermissions(this);
            mPermissDisposable = rxPermissions
                    .requestEachCombined(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                    .subscribe(permission -> {
                        if (permission.granted) {
                            selectorHeadDialog();
                        } else {
                            ToastUtils.show("当前应用缺少【相册】权限,请点击【设置】-【应用权限】打开所需权限");
                        }
                    });

        } else if (id == R.id.iv_back) {
            finish();
        } else if (id == R.id.iv_bg_back) {
            finish();
        }
    }

    public void share() {
        // mBean is null until the first user-info success, so sharing before then only shows the
        // failure toast.
        if (mBean == null || TextUtils.isEmpty(mShareErcode) || TextUtils.isEmpty(mShareUrl)) {
            ToastUtils.show("分享失败");
        } else {
            if (data == null) {
                tv_name.setText(UserManager.getInstance().getUserEntity().getUsername());
                rl_works_old.setVisibility(View.GONE);
                iv_works_new.setVisibility(View.VISIBLE);
                iv_works_new.setImageResource(R.mipmap.share_min_path);
                // Without work data from the list, the card shows the current user's name, avatar
                // and a default image. setCode runs after the avatar has loaded, so the captured
                // card already contains it, or after the load fails, so sharing still proceeds.
                Glide.with(this).load(UserManager.getInstance().getUserEntity().getHead()).circleCrop().listener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        setCode();
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        iv_avatar.setImageDrawable(resource);
                        setCode();
                        return false;
                    }

                }).into(iv_avatar);
            } else {
                setCode();
            }
        }
    }

    /**
     * Fills the QR image on the card and then hands off to setImage. It runs after the card is
     * populated, either directly or from the avatar load listener in share.
     */
    private void setCode() {
        Bitmap bitmap;
        try {
            // Decodes only the text after the first comma, which strips a data-URI prefix; with no
            // comma, indexOf gives -1 and the whole string is decoded. A null result falls back to
            // a 58×58 barcode of the raw string.
            bitmap = Base64Object.base64ToBitmap(mShareErcode.substring(mShareErcode.indexOf(",") + 1));
            if (bitmap == null) {
                bitmap = BitmapUtil.createBarcode(mShareErcode, 58, 58);
            }
            if (bitmap != null) {
                mIv_code.setImageBitmap(bitmap);
                if (!TextUtils.isEmpty(mShareUrl)) {
                    setImage(mShareUrl, mShareText);
                }
            } else {
                ToastUtils.show("分享失败");
            }
        } catch (Exception e) {
            // Any exception during decoding takes the same barcode fallback, and the share
            // continues.
            bitmap = BitmapUtil.createBarcode(mShareErcode, 58, 58);
            mIv_code.setImageBitmap(bitmap);
            if (!TextUtils.isEmpty(mShareUrl)) {
                setImage(mShareUrl, mShareText);
            }
        }

    }

    /**
     * The parameters shadow the fields of the same names, and the callers pass those fields.
     */
    private void setImage(String mShareUrl, String mShareText) {
        // Measure specs of 0 mean UNSPECIFIED, so the detached card takes its own preferred size,
        // which then sizes the captured bitmap.
        mView.measure(0, 0);//计算View的宽高
        Bitmap bitmap = BitmapUtil.convertViewToBitmap(mView, mView.getMeasuredWidth(), mView.getMeasuredHeight());

        // Passes the boxed work image when present, otherwise mTaskImage, which is null when no
        // work has been received.
        if (!TextUtils.isEmpty(mTaskImageBox)) {
            ShareUtil.share(this, mShareUrl, bitmap, mShareText, mTaskImageBox);
        } else if (!TextUtils.isEmpty(mTaskImage)) {
            ShareUtil.share(this, mShareUrl, bitmap, mShareText, mTaskImage);
        } else {
            ShareUtil.share(this, mShareUrl, bitmap, mShareText, mTaskImage);
        }
    }

    @MVP_Itr
    public void getShareInfoFailed(String message) {
        LoadingUtils.getInstance().dismiss();
        ToastUtils.show("分享失败");
    }

    /**
     * 头像选择
     */
    private void selectorHeadDialog() {
        // Each option opens the selector and then closes this bottom dialog; the chosen picture
        // returns through onActivityResult.
        View view = LayoutInflater.from(this).inflate(R.layout.main_dialog_picture, null, false);
        view.findViewById(R.id.open_camera)
                .setOnClickListener(v -> {
                    new MyPictureSelector().openCamera(this);
                    DialogUtil.getInstance().dismissDialog(this);
                });
        view.findViewById(R.id.open_album)
                .setOnClickListener(v -> {
                    new MyPictureSelector().openAlbum(this);
                    DialogUtil.getInstance().dismissDialog(this);
                });
        view.findViewById(R.id.cancel)
                .setOnClickListener(v -> DialogUtil.getInstance().dismissDialog(this));

        DialogUtil.getInstance().displayDialog(this, view, Gravity.BOTTOM);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == Activity.RESULT_OK) {
            //获取相册
            switch (requestCode) {
                // Both request codes lead to the same handling of the selected media.
                case 188:
                case 909:
                    pictureResult(data);
                    break;
                default:
                    break;
            }
        }

    }

    private void pictureResult(Intent data) {
        List<LocalMedia> mSelectList = PictureSelector.obtainMultipleResult(data);
        // Only a result of exactly one item is used; an empty or larger selection is ignored.
        if (mSelectList.size() == 1) {
            LocalMedia image = mSelectList.get(0);
            if (image != null) {
                String path = image.getCompressPath();
                if (!TextUtils.isEmpty(path) && mContext != null) {
                    // The local file previews at once, before the upload has finished, and the
                    // prompt is hidden. The upload chain then starts with the OSS key request.
                    Glide.with(mContext).load(Uri.fromFile(new File(path))).error(R.mipmap.works_my_bg).centerCrop().into(ivFace);
                    mfilePath = path;
                    mPresenter.getOssKey(UserManager.getInstance().getUserEntity().getId());
                    if (llClick.getVisibility() == View.VISIBLE){
                        llClick.setVisibility(View.GONE);
                    }
                }
            }
        }
    }


    //获取OSS密钥成功
    @MVP_Itr
    public void getOssKeySuccess(OssKeys ossKeys) {
        // An empty path means no picture is pending, so the keys are not used.
        if (!TextUtils.isEmpty(mfilePath)) {
            mPresenter.uploadBgImageToOss(ossKeys, mfilePath);
        }

    }

    //获取OSS密钥失败
    @MVP_Itr
    public void getOssKeyFailed(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    //上传背景图到OSS成功，提交图片地址
    @MVP_Itr
    public void uploadBgImageToOssSuccess(String ossKeyImg) {
        // The uploaded key is submitted as the user's background only when both the user id and
        // the key are non-empty; otherwise the chain stops silently.
        if (!TextUtils.isEmpty(UserManager.getInstance().getUserEntity().getId()) && !TextUtils.isEmpty(ossKeyImg))
            mPresenter.setUpLoadBgImage(UserManager.getInstance().getUserEntity().getId(), ossKeyImg);

    }

    //上传背景图到OSS失败
    @ExecuteOn(thread = ThreadMode.MAIN)
    @MVP_Itr
    public void uploadBgImageToOssFailed(String message) {
        if (!TextUtils.isEmpty(message)) {
            ToastUtils.show(message);
        }
    }

    @Override
    public void getData(WorksBean.ContentBean data) {
        if (data != null) {
            this.data = data;
            Glide.with(this).load(data.getHead()).circleCrop().into(iv_avatar);
            tv_name.setText(data.getUsername());
            int taskImageWidth = 0;
            int taskImageHeight = 0;
            // Sizes are parsed only when both are present; otherwise they stay 0 × 0. A
            // non-numeric value makes parseInt throw NumberFormatException.
            if (!TextUtils.isEmpty(data.getTaskImageWidth()) && !TextUtils.isEmpty(data.getTaskImageHeight())) {
                taskImageWidth = Integer.parseInt(data.getTaskImageWidth());
                taskImageHeight = Integer.parseInt(data.getTaskImageHeight());
            }
            mTaskImageBox = data.getTaskImageBox();
            if (!TextUtils.isEmpty(mTaskImageBox)) {
                iv_works_new.setVisibility(View.VISIBLE);
                rl_works_old.setVisibility(View.GONE);
                ShareUtil.setNewWH(this, taskImageWidth, taskImageHeight, iv_works_new);
                Glide.with(this).load(mTaskImageBox).thumbnail(0.5f).override(iv_works_new.getWidth(), iv_works_new.getHeight()).into(iv_works_new);
            } else {
                iv_works_new.setVisibility(View.GONE);
                rl_works_old.setVisibility(View.VISIBLE);
                // mTaskImage is set only in this branch, so a later boxed work leaves any earlier
                // value in place; setImage still prefers the box.
                this.mTaskImage = data.getTaskImage();
                ShareUtil.setOldWH(this, taskImageWidth, taskImageHeight, image, iv_photo_frame);
                Glide.with(this).load(mTaskImage).thumbnail(0.5f).override(image.getWidth(), image.getHeight()).into(image);
            }
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing stops pending permission and timer callbacks from touching views or fragments
        // after destruction.
        if (mPermissDisposable != null) mPermissDisposable.dispose();
        if (mDisposableLike != null) mDisposableLike.dispose();
        if (mDisposablePeople != null) mDisposablePeople.dispose();
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // Reloads the header and counts on return without showing the loading indicator. Both
        // lists are then refreshed, once the fragments exist.
        if (!TextUtils.isEmpty(mStudentId))
            mPresenter.getUserInfo(mStudentId,UserManager.getInstance().getUserEntity().getId());
        if (likeFragment != null && peopleFragment != null) {
            likeFragment.upDateList();
            peopleFragment.initData();
        }
    }
}
