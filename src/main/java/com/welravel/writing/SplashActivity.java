/*
 * Runs the splash screen: it starts an image download through the MVP presenter and, until the
 * user has agreed to the privacy protocol, shows a blocking dialog. The agreement flag in MMKV
 * gates every route forward. With it set, the presenter's success callback shows the ad with a
 * countdown or routes to profile editing, and failure waits one second. Agreeing in the dialog
 * requests permissions instead. Each path ends by opening the main screen and finishing, with
 * timers held in disposables that onDestroy releases.
 */
package com.welravel.writing;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.collection.ArrayMap;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.constants.RouteKeys;
import com.welravel.component.constants.URLConstants;
import com.welravel.component.model.bean.SplashImageBean;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.util.AppUtils;
import com.welravel.component.util.MMKVUtil;
import com.welravel.main.util.StringUtil;
import com.welravel.writing.mvp.manager.SplashMvpManager;
import com.welravel.writing.presenter.SplashPresenter;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.umeng.analytics.MobclickAgent;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

@SuppressLint("Registered")
@MVP_V(key = "Splash", packaged = "com.welravel.writing.mvp", presenters = SplashPresenter.class)
public class SplashActivity extends BaseActivity {

    @BindView(R.id.iv_adv)
    ImageView ivAdv;
    @BindView(R.id.btn_jump)
    TextView mJumpNext;
    /**
     * Holds whichever timer was started last, the countdown or the one-second delay, so onDestroy
     * can stop a pending navigation.
     */
    private Disposable mDisposable;
    private Disposable mRxPersmissionDispo;
    /**
     * Set only when the downloaded data passes the profile check; the ad click handler requires it
     * to be non-null.
     */
    private SplashImageBean mImageBean;
    /**
     * Image address and click-through link of the last startup entry that matched the device type.
     */
    private String img, imgUrl;
    private Dialog mPrivacyDialog;

    /**
     * MMKV key whose stored true means the privacy protocol was accepted; a missing value reads as
     * false.
     */
    private final String KEY_PRIVACY_PROTOCOL = "PRIVACY_PROTOCOL";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // When another activity already roots this task, the app is running, so the splash closes
        // instead of repeating the flow.
        if (!isTaskRoot()) {
            finish();
            return;
        }
        // The download starts before the agreement check, so its callbacks can arrive while the
        // dialog is showing; both callbacks re-read the flag.
        SplashMvpManager.createSplashPresenterDelegate(this).downImage();

        boolean isFirst = MMKVUtil.getInstance().getBoolean(KEY_PRIVACY_PROTOCOL, false);
        if (!isFirst) {
            showPrivacyProtocolDialog();
        }
    }

    private void showPrivacyProtocolDialog() {
        // Both onCreate and downImageFaild can call this, and the field keeps a second dialog from
        // being created.
        if (mPrivacyDialog != null) {
            return;
        }
        Dialog dialog = new Dialog(SplashActivity.this, R.style.public_dialog);
        mPrivacyDialog = dialog;
        dialog.setContentView(R.layout.dialog_privacy_protocol);
        // Neither an outside touch nor back closes the dialog, so the user must pick agree or
        // disagree.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();

        TextView tvContent = dialog.findViewById(R.id.tv_content);
        ArrayMap<String, String> map = new ArrayMap<>();
        // Pairs each link text from resources with the URL it should open, for setLinkStyle to
        // apply to the content text.
        map.put(getResources().getString(R.string.user_privacy_proto), URLConstants.PRIVACY_PROTOCOL_URL);
        map.put(getResources().getString(R.string.children_privacy_proto), URLConstants.CHILDREN_PROTOCOL_URL);
        tvContent.setText(StringUtil.setLinkStyle(SplashActivity.this, tvContent.getText().toString(), getResources().getColor(R.color.public_c_36acff), map), TextView.BufferType.SPANNABLE);
        // Without LinkMovementMethod the styled links would not react to taps.
        tvContent.setMovementMethod(LinkMovementMethod.getInstance());

        dialog.findViewById(R.id.tv_agree).setOnClickListener(v -> {
            // Saved before the permission request, so later launches skip the dialog and go
            // straight to the image flow.
            MMKVUtil.getInstance().putBoolean(KEY_PRIVACY_PROTOCOL, true);
            dialog.dismiss();
            applyPermission();
        });
        // The flag is not saved here, so the dialog appears again on the next launch.
        dialog.findViewById(R.id.tv_disagree).setOnClickListener(v -> {
            dialog.dismiss();
            finish();
        });
    }

    @MVP_Itr
    public void downImageSuccess(SplashImageBean imageBean) {
        // If agreement is still missing, nothing happens here but saving the token; the dialog's
        // agree button drives navigation instead.
        if (MMKVUtil.getInstance().getBoolean(KEY_PRIVACY_PROTOCOL, false)) {
            // A null bean also takes the else branch and opens the profile screen.
            if (null != imageBean && imageBean.isUserInfoProfile()) {
                mImageBean = imageBean;
                if (null != imageBean.getStarups() && imageBean.getStarups().size() > 0) {
                    // The last matching entry wins. On a pad, PHONE entries match too: PAD then
                    // PHONE leaves the PHONE image, and PHONE then PAD leaves the PAD image.
                    for (SplashImageBean.StarupsBean bean : imageBean.getStarups()) {
                        if (AppUtils.isPad(mContext) && "PAD".equals(bean.getImageType())) {
                            img = bean.getImage();
                            imgUrl = bean.getUrl();
                        } else if ("PHONE".equals(bean.getImageType())) {
                            img = bean.getImage();
                            imgUrl = bean.getUrl();
                        }
                    }
                    Glide.with(this).load(img).addListener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            // Only the skip button is hidden; the countdown started below still
                            // opens the main screen. Returning false leaves Glide's default
                            // handling in place.
                            mJumpNext.setVisibility(View.GONE);
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                            mJumpNext.setVisibility(View.VISIBLE);
                            return false;
                        }
                    }).into(ivAdv);
                    // The countdown starts as soon as the load is requested, not when the image
                    // has appeared.
                    delayNext();
                } else {
                    delayNextOneSecond();
                }
            } else {
                ARouter.getInstance().build("/main/ModifyUserInfoActivity").navigation();
                finish();
            }
        }
        // The token is stored even when the agreement is missing or the user is sent to profile
        // editing.
        if (imageBean != null) {
            MMKVUtil.getInstance().putString("TOKEN_KEY", imageBean.getToken());
        }
    }

    @SuppressLint("CheckResult")
    @MVP_Itr
    public void downImageFaild() {
        // Without agreement the dialog takes over; with it, the main screen opens after one
        // second.
        if (!MMKVUtil.getInstance().getBoolean(KEY_PRIVACY_PROTOCOL, false)) {
            showPrivacyProtocolDialog();
        } else {
            delayNextOneSecond();
        }
    }

    @Override
    public int initLayoutResId() {
        return R.layout.activity_splash;
    }

    @OnClick({R.id.btn_jump, R.id.iv_adv})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.iv_adv:
                // The literal string "null" counts as no link; when any condition fails, the tap
                // does nothing and the splash stays.
                if (mImageBean != null && img != null && !TextUtils.isEmpty(imgUrl) && !"null".equals(imgUrl)) {
                    ARouter.getInstance().build("/hybird/WebViewActivity")
                            .withString(RouteKeys.URL.name(), imgUrl)
                            .withString(RouteKeys.FROMPAGE.name(), "开屏广告")
                            .navigation();
                    finish();
                }
                break;
            case R.id.btn_jump:
                // Finishing leads to onDestroy, which disposes the countdown so it cannot navigate
                // a second time.
                skipMain();
                finish();
                break;
            default:
                break;
        }
    }

    private void delayNextOneSecond() {

        // Stops taps on the ad image from opening a web page during the one-second wait.
        ivAdv.setClickable(false);

        mDisposable = Observable.timer(1,
                TimeUnit.SECONDS,
                AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    skipMain();
                    finish();
                });
    }

    //每秒刷新倒计时（3到0），归零后进入首页
    private void delayNext() {
        // Emits 0 to 3 at 0, 1, 2 and 3 seconds; the map turns them into 3, 2, 1, 0 (0 gives
        // |4-0-1| = 3), so the main screen opens about three seconds in. observeOn moves the ticks
        // to the main thread for the text update.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(4)
                .map(aLong -> Math.abs(4 - aLong - 1))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(aLong -> {
                    mJumpNext.setText(getString(R.string.jump, aLong));
                    if (aLong == 0) {
                        skipMain();
                        finish();
                    }
                }, Throwable::printStackTrace);
    }

    @SuppressLint("CheckResult")
    private void applyPermission() {
        // requestEachCombined emits one combined result for all permissions; the subscriber
        // ignores whether they were granted, and only this success path records the installation
        // event.
        mRxPersmissionDispo = new RxPermissions(this)
                .requestEachCombined(android.Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        android.Manifest.permission.CAMERA,
                        android.Manifest.permission.READ_EXTERNAL_STORAGE,
                        android.Manifest.permission.CALL_PHONE,
                        android.Manifest.permission.RECORD_AUDIO,
                        android.Manifest.permission.ACCESS_COARSE_LOCATION,
                        android.Manifest.permission.ACCESS_FINE_LOCATION,
                        android.Manifest.permission.READ_PHONE_STATE)
                .subscribe(permission -> {
                    SensorsDataEvent.trackInstallation(SplashActivity.this);
                    skipMain();
                    finish();
                }, e -> {
                    // An error still leads to the main screen, so the splash never stays open
                    // after the permission step.
                    skipMain();
                    finish();
                });
    }

    private void skipMain() {
        ARouter.getInstance().build("/main/MainActivity").navigation();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Disposing here keeps a timer or permission result from navigating after the activity is
        // gone.
        stopCountDownTimer();
        if (null != mRxPersmissionDispo && !mRxPersmissionDispo.isDisposed()) {
            mRxPersmissionDispo.dispose();
        }
    }

    private void stopCountDownTimer() {
        if (null != mDisposable && !mDisposable.isDisposed()) {
            mDisposable.dispose();
        }
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Umeng session tracking needs onResume and onPause calls paired.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
