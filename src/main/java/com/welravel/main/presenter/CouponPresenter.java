/*
 * Drives the coupon popups on the home screen. requestCreateCoupon hands its CouponBean to the
 * view. getQualityCoupon instead builds and shows the quality-course dialog itself, so setActivity
 * must be called before that reply arrives or nothing is shown. The dialog's claim button either
 * opens the coupon link or the login screen, then dismisses the dialog a second later on a timer
 * held in mDelayDispos. onDestoryPresenter disposes that timer. sendCouponStatuToService reports a
 * popup status and ignores the result.
 */
package com.welravel.main.presenter;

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
import com.welravel.main.R;
import com.welravel.main.mvp.view.IHomeView;
import com.welravel.main.ui.mine.activity.LoginActivity;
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

    /**
     * Host for the dialog and for starting LoginActivity; stays null until setActivity is called,
     * and showCouponDialog does nothing while it is null.
     */
    private Activity mActivity;
    private IHomeView mView;
    /**
     * Holds the most recent delay-dismiss timer; each delayDismiss call replaces it, and
     * onDestoryPresenter disposes the one held.
     */
    private Disposable mDelayDispos;

    public CouponPresenter(IHomeView view) {
        this.mView = view;
    }

    @MVP_Itr
    public void setActivity(Activity act) {
        mActivity = act;
    }

    /**
     * 接口请求
     */
    @MVP_Itr
    public void requestCreateCoupon(String userId, String deviceId) {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        param.put("deviceId", deviceId);
        // The bean goes to the view unchecked, so the view receives null if the body parsed as
        // null; failure falls back to the default callback handling.
        RxNet.getInstance().postJson("s/v1/popup/createCouponPopupInfo", param, CouponBean.class, new DefaultCallBack<CouponBean>() {
            @Override
            public void success(CouponBean couponBean) {
                mView.requestCouponSuccess(couponBean);
            }

            @Override
            public void failed(String errCode, String errMsg) {
                super.failed(errCode, errMsg);
            }
        });
    }

    /**
     * 改变优惠券的状态，发送数据给后端
     */
    @MVP_Itr
    public void sendCouponStatuToService(String id, String status) {
        Map<String, Object> param = new HashMap<>();
        param.put("popupId", id);
        param.put("status", status);
        param.put("subject","WRITE_APP");
        // Fire-and-forget: both outcomes go only to the default callback handling, and no caller
        // is told the result.
        RxNet.getInstance().postJson("s/v1/popup/sendUpdatePopupStatus", param, String.class, new DefaultCallBack<String>() {
            @Override
            public void success(String response) {
                super.success(response);
            }

            @Override
            public void failed(String errCode, String errMsg) {
                super.failed(errCode, errMsg);
            }
        });
    }

    /**
     *
     * 接口请求
     * 获取优质课弹框内容信息
     */
    @MVP_Itr
    public void getQualityCoupon(String userId) {
        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("subject","WRITE_APP");
        RxNet.getInstance().get("s/v2/popup/getQualityPopupInfo", param, CouponBean.class, new DefaultCallBack<CouponBean>() {
            @Override
            public void success(CouponBean couponBean) {
                // Unlike requestCreateCoupon, the reply skips the view and goes straight to the
                // dialog builder.
                showCouponDialog(couponBean);
            }

            @Override
            public void failed(String errCode, String errMsg) {
                super.failed(errCode, errMsg);
            }
        });
    }

    private void showCouponDialog(CouponBean bean) {
        // Nothing is shown in any of these cases: no host activity, a null bean, status
        // UNINFORMED, or no image URL.
        if (mActivity == null || bean == null || "UNINFORMED".equals(bean.getStatus()) || TextUtils.isEmpty(bean.getImageUrl())) {
            return;
        }

        View dialogView = LayoutInflater.from(mActivity).inflate(R.layout.main_layout_quality_coupon_dialog, null);
        // The public_dialog style is applied through the builder, so all look comes from that
        // style and the inflated layout.
        AlertDialog dialog = new AlertDialog.Builder(mActivity, R.style.public_dialog).setView(dialogView).create();
        TextView tvGetCoupon = dialogView.findViewById(R.id.btn_getCoupon);
        ImageView ivCouponBg = dialogView.findViewById(R.id.iv_coupon_bg);
        Glide.with(mActivity)
                .load(bean.getImageUrl())
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .dontAnimate()
                .addListener(new RequestListener<Drawable>() {
                    @Override
                    public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                        // Both listener methods return false, so Glide still does its own
                        // handling: on success the image is set into ivCouponBg, and on failure
                        // its normal error path runs.
                        return false;
                    }

                    @Override
                    public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                        return false;
                    }
                })
                .into(ivCouponBg);
        // The close icon dismisses at once, unlike the claim button, which waits a second.
        dialogView.findViewById(R.id.iv_close).setOnClickListener(v -> dialog.dismiss());
        tvGetCoupon.setOnClickListener(v -> {
            // Logged-in users are routed to the coupon's click URL and an analytics click event is
            // sent. Others are sent to LoginActivity with no click event. Both paths close the
            // dialog after a one-second delay.
            if (UserManager.getInstance().isLogin()) {
                Router.getInstance().handleWebUrl(mActivity, bean.getClickUrl());
                delayDismiss(dialog);
                SensorsDataEvent.addQualityCouponPopupUseClickEvent("素质课首页");
            }else {//未登录
                mActivity.startActivity(LoginActivity.buildIntent(mActivity));
                delayDismiss(dialog);
            }
        });
        // Only touches outside are blocked from closing the dialog; the dialog itself is still
        // cancelable otherwise.
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The exposure event is sent after show, so it is recorded only for dialogs that passed
        // the checks above.
        SensorsDataEvent.addQualityCouponPopupEvent("素质课首页");
    }

    /**
     * 延迟关闭弹窗
     */
    private void delayDismiss(Dialog dialog) {
        // The timer fires once on the main thread after one second, so dismiss runs on the UI
        // thread.
        mDelayDispos = Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                .subscribe(aLong -> dialog.dismiss());
    }

    /**
     * 生命周期结束时取消延迟关闭
     */
    @MVP_Itr
    public void onDestoryPresenter() {
        // Disposing stops a pending dismiss from running after the screen is gone; when no timer
        // was ever started, the field is null and nothing happens.
        if (mDelayDispos != null) {
            mDelayDispos.dispose();
        }

    }


}
