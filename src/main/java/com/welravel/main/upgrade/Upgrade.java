/*
 * Runs the upgrade prompt for a CouponBean that carries the download URL. show() opens an
 * UpgradeDialog and wires its two paths. A normal upgrade queues a system download and registers
 * DownloadManagerReceiver for it. A forced upgrade downloads in the app, shows progress in the
 * dialog, then dismisses it and starts the installer one second after success. upgradeFinish
 * unregisters the receiver that upgradeNormalDone registered.
 */
package com.welravel.main.upgrade;

import android.annotation.SuppressLint;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import com.welravel.component.model.bean.CouponBean;
import com.welravel.component.util.ThreadUtils;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.main.R;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class Upgrade {

    Context mContext;
    UpgradeDialog mUpgradeDialog;
    CouponBean mCouponBean;
    private DownloadManagerReceiver mDownloadManagerReceiver;
    String mApkPath;

    public Upgrade(Context context, CouponBean couponBean, String apkPath) {
        mContext = context;
        mCouponBean = couponBean;
        mApkPath = apkPath;
    }

    public void show() {
        // Each call builds a new dialog and replaces the previous reference.
        mUpgradeDialog = new UpgradeDialog(mContext, mCouponBean);
        mUpgradeDialog.show();
        // Set after show(); the dialog's click handlers read the listener only when clicked, so a
        // later assignment still takes effect.
        mUpgradeDialog.setUpgradeNormalLinster(new UpgradeDialog.UpgradeNormalListener() {
            @Override
            public void upgradeNormal() {
                AppUpgradeDownUtil downloadUtil = new AppUpgradeDownUtil();
                // The coupon's click URL is the package URL; the returned task id ties the
                // receiver to this download.
                long mId = downloadUtil.downloadNormal(mContext, mContext.getString(R.string.little_bear_aike) + "应用程序", mCouponBean.getClickUrl(), mApkPath);
                upgradeNormalDone(mId);
            }

            @Override
            public void upgradeForce() {
                AppUpgradeDownUtil downloadUtil = new AppUpgradeDownUtil();
                downloadUtil.forceDownload(mApkPath, mCouponBean.getClickUrl(), new AppUpgradeDownUtil.DownloadApkLinstener() {
                    @Override
                    public void onProgress(int progress) {
                        // The dialog's views are changed on the UI thread, whichever thread
                        // reports progress.
                        ThreadUtils.runOnUiThread(() -> {
                            mUpgradeDialog.getProgressBar().setProgress(progress);
                            mUpgradeDialog.getForceUpgrade().setText("下载中...(" + progress + "%)");
                        });
                    }

                    @SuppressLint("CheckResult")
                    @Override
                    public void onDownSuccess() {

                        // Waits one second on the main thread, so the finished progress stays in
                        // view, then dismisses and installs from mApkPath.
                        Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                .subscribe(aLong -> {
                                    mUpgradeDialog.dismiss();
                                    UpgradeUtils.getInstance().installAPK(mContext, mApkPath);
                                });

                    }

                    @Override
                    public void onFailed() {
                        ToastUtils.show("安装包下载失败，请检查您的网络信息");
                        mUpgradeDialog.dismiss();
                    }
                });
            }
        });
    }

    public boolean isShowing() {
        return mUpgradeDialog != null && mUpgradeDialog.isShowing();
    }

    /**
     * 普通升级时需要调用的方法
     */
    public void upgradeNormalDone(long id) {
        // One receiver instance gets both filters, so the path saved on download completion is
        // available when ACTION_PACKAGE_ADDED arrives.
        mDownloadManagerReceiver = new DownloadManagerReceiver(id);
        IntentFilter filter = new IntentFilter();
        filter.addAction(DownloadManager.ACTION_DOWNLOAD_COMPLETE);
        mContext.registerReceiver(mDownloadManagerReceiver, filter);
        IntentFilter packageFilter = new IntentFilter(Intent.ACTION_PACKAGE_ADDED);
        // Package broadcasts carry a package: URI, so the filter needs that data scheme to match.
        packageFilter.addDataScheme("package");
        mContext.registerReceiver(mDownloadManagerReceiver, packageFilter);
    }

    public void upgradeFinish() {
        // Nothing to do if no receiver was registered; clearing the field keeps a second call from
        // unregistering again.
        if (mDownloadManagerReceiver != null && mContext != null) {
            mContext.unregisterReceiver(mDownloadManagerReceiver);
            mDownloadManagerReceiver = null;
        }
    }

}
