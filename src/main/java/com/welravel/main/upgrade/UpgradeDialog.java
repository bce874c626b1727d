/*
 * Presents an upgrade prompt filled from a CouponBean: version, title, scrollable notes and a
 * button label. A description of "1" makes the upgrade forced: the dialog cannot be cancelled and
 * the skip button is hidden. Pressing upgrade first asks for storage permissions. Once they are
 * granted, a normal upgrade calls upgradeNormal and closes. A forced upgrade disables the button,
 * calls upgradeForce and stays open so Upgrade can show progress through the getters.
 */
package com.welravel.main.upgrade;

import android.Manifest;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.text.method.ScrollingMovementMethod;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.fragment.app.FragmentActivity;

import com.welravel.component.model.bean.CouponBean;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.main.R;
import com.tbruyelle.rxpermissions2.RxPermissions;

class UpgradeDialog extends Dialog {

    private Context mContext;
    private TextView mTitle;
    private TextView mContent;
    private TextView noUpgrade;
    private TextView forceUpgrade;
    private CouponBean mCouponBean;
    private ProgressBar mProgressBar;
    private UpgradeNormalListener mUpgradeNormalLinster;
    private TextView mTvVersion;

    UpgradeDialog(Context context, CouponBean couponBean) {
        super(context, R.style.public_dialog);
        mContext = context;
        mCouponBean = couponBean;
    }

    public UpgradeDialog setUpgradeNormalLinster(UpgradeNormalListener linster) {
        mUpgradeNormalLinster = linster;
        return this;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_upgrade);
        // Touching outside never closes it; back-press cancelling is decided separately in
        // initData.
        setCanceledOnTouchOutside(false);
        // The views must be found before initData fills them.
        initView();
        initData();
    }

    private void initView() {
        mTitle = findViewById(R.id.upgrade_title);
        mContent = findViewById(R.id.upgrade_detail);
        noUpgrade = findViewById(R.id.no_upgrade);
        forceUpgrade = findViewById(R.id.upgrade);
        mProgressBar = findViewById(R.id.pb_down_progress);
        mTvVersion = findViewById(R.id.tv_version);
    }

    private void initData() {
        // Only the exact string "1" means forced; any other value, including null, gives a normal
        // upgrade.
        final boolean isForce = "1".equals(mCouponBean.getDescription());
        setCancelable(!isForce);
        mTvVersion.setText(mCouponBean.getVersion());
        noUpgrade.setVisibility(isForce ? View.GONE : View.VISIBLE);
        mTitle.setText(mCouponBean.getTitle());
        mContent.setText(mCouponBean.getContent());
        mContent.setMovementMethod(ScrollingMovementMethod.getInstance());
        String btnContent = mCouponBean.getButtonContent();
        // An empty or missing button label falls back to the upgrade string resource.
        forceUpgrade.setText(TextUtils.isEmpty(btnContent) ? mContext.getString(R.string.upgrade) : btnContent);
        noUpgrade.setOnClickListener(v -> dismiss());
        // The context must be a FragmentActivity for RxPermissions; requestEachCombined emits one
        // result for both permissions, granted only if both are granted.
        forceUpgrade.setOnClickListener(v -> new RxPermissions((FragmentActivity) mContext)
                .requestEachCombined(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                .subscribe(permission -> {
                    if (permission.granted) {//同意了
                        if (!isForce) {
                            if (mUpgradeNormalLinster != null) {
                                mUpgradeNormalLinster.upgradeNormal();
                            }
                            dismiss();
                        } else {
                            // Blocks repeat taps while the forced download runs; the button then
                            // serves as the progress label.
                            forceUpgrade.setClickable(false);
                            forceUpgrade.setBackground(mContext.getResources().getDrawable(R.drawable.main_bg_alpha0));
                            if (mUpgradeNormalLinster != null) {
                                mUpgradeNormalLinster.upgradeForce();
                            }
                        }

                    } else {
                        // Denied permissions only show a toast, and the dialog stays open.
                        ToastUtils.show(mContext.getString(R.string.no_sd_permission));
                    }

                }));
    }

    /**
     * upgradeNormal is used for skippable upgrades, upgradeForce for forced ones.
     */
    interface UpgradeNormalListener {
        void upgradeNormal();

        void upgradeForce();
    }

    /**
     * Upgrade uses this and getForceUpgrade to show download progress; both are null until
     * onCreate has run.
     */
    public ProgressBar getProgressBar() {
        return mProgressBar;
    }

    public TextView getForceUpgrade() {
        return forceUpgrade;
    }

}
