/*
 * Fetches quality-coupon popup info for a user and, when the response allows, shows a modal dialog
 * with the coupon image. setActivity must be called before the response arrives, because the
 * dialog is built on the stored activity. When a logged-out user taps the claim button, it opens
 * login. When a logged-in user taps it, it routes to the coupon's click URL and closes the dialog
 * one second later through an RxJava timer. onDestoryPresenter cancels that timer when the screen
 * goes away.
 */
package com.welravel.modulehybird.presenter;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.welravel.component.model.bean.CouponBean;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.user.UserManager;
import com.welravel.modulehybird.R;
import com.welravel.modulehybird.mvp.view.IWebViewView;
import com.welravel.modulehybird.util.RouterUtil;
import com.welravel.modulehybird.webview.Router;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

public class CouponPresenter {
    private IWebViewView mView;
    /**
     * Set through setActivity and read only once the response arrives; if it is still null,
     * showCouponDialog skips the popup.
     */
    private Activity mActivity;
    /**
     * Holds the timer from the latest delayDismiss call; it stays null until the first logged-in
     * claim tap.
     */
    private Disposable mDelayDispos;

    public CouponPresenter(IWebViewView mView) {
        this.mView = mView;
    }

    @MVP_Itr
    public void setActivity(Activity activity) {
        mActivity = activity;
    }

    @MVP_Itr
    public void getQualityCoupon(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("subject", "WRITE_APP");

        // A successful response opens the popup directly, with no view callback in between.
        RxNet.getInstance().get("s/v2/popup/getQualityPopupInfo", map, CouponBean.class, new DefaultCallBack<CouponBean>() {
            @Override
            public void success(CouponBean couponBean) {
                showCouponDialog(couponBean);
            }

            @Override
            public void failed(String code, String msg) {
                // Failures get only DefaultCallBack's own handling, so no popup appears.
                super.failed(code, msg);
            }
        });
    }

    private void showCouponDialog(CouponBean couponBean) {
        // Both guards return quietly: without an activity there is nothing to inflate or show the
        // dialog on, and a null body has nothing to show.
        if (mActivity == null || couponBean == null) {
            return;
        }
        // No popup appears when the status is UNINFORMED or the image URL is null or empty. For
        // example, status UNINFORMED with a valid image URL still shows nothing.
        if ("UNINFORMED".equals(couponBean.getStatus()) || TextUtils.isEmpty(couponBean.getImageUrl())) {
            return;
        }
        View view = LayoutInflater.from(mActivity).inflate(R.layout.hybird_layout_quality_coupon_dialog, null);
        AlertDialog dialog = new AlertDialog.Builder(mActivity, R.style.public_dialog).setView(view).create();

        TextView btnGetCoupon = view.findViewById(R.id.btn_getCoupon);
        ImageView ivCouponBg = view.findViewById(R.id.iv_coupon_bg);
        // Glide ties the load to the activity's lifecycle and caches both the source data and the
        // decoded image on disk. dontAnimate skips the fade-in.
        Glide.with(mActivity).load(couponBean.getImageUrl()).diskCacheStrategy(DiskCacheStrategy.ALL).dontAnimate().addListener(new RequestListener<Drawable>() {
            @Override
            public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                // Returning false from both callbacks lets Glide carry on and set ivCouponBg as
                // usual.
                return false;
            }

            @Override
            public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                return false;
            }
        }).into(ivCouponBg);

        view.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        btnGetCoupon.setOnClickListener(v -> {
            // A logged-out tap only opens login; the dialog stays open, nothing is routed and no
            // click event is recorded.
            if (!UserManager.getInstance().isLogin()) {
                RouterUtil.skipLoginActivity(mActivity);
                return;
            }
            Router.getInstance().handleWebUrl(mActivity, couponBean.getClickUrl());
            // Dismissal waits one second after routing starts, instead of closing at once.
            delayDismiss(dialog);
            SensorsDataEvent.addQualityCouponPopupUseClickEvent("素质课首页");
        });
        // Outside taps do not close the popup; the close icon and the delayed dismissal still do.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();

        // This event is recorded once per display, whereas the click event is recorded per
        // logged-in claim tap.
        SensorsDataEvent.addQualityCouponPopupEvent("素质课首页");
    }

    private void delayDismiss(Dialog dialog) {
        // Fires once, on the main thread, one second later. Each call replaces mDelayDispos, so
        // only the latest timer is kept for disposal.
        mDelayDispos = Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(tick -> dialog.dismiss());
    }

    @MVP_Itr
    public void onDestoryPresenter() {
        // Disposing keeps a pending dismiss from running after teardown; before any claim tap the
        // field is null and there is nothing to cancel.
        if (mDelayDispos != null) {
            mDelayDispos.dispose();
        }
    }
}
