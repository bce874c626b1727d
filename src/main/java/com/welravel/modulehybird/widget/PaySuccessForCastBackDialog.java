/*
 * Presents a two-button prompt whose title embeds an amount passed in through fragment arguments,
 * and reports which button was tapped to a callback the caller registers. getInstance stores the
 * value under the otherExtra key, and initData reads it back to build the styled title. The sure
 * and cancel buttons forward true or false through ClickButtonInterface.
 */
package com.welravel.modulehybird.widget;

import android.os.Bundle;
import android.text.Html;
import android.view.View;
import android.widget.TextView;

import com.welravel.component.widget.BaseDialogFragment;
import com.welravel.modulehybird.R;

/**
 * 工具包 订单支付成功，签到  结束界面返回弹窗
 */
public class PaySuccessForCastBackDialog extends BaseDialogFragment {
    private TextView tvHybirdDialogTitle, tvHybirdDialogSure, tvHybirdDialogCancle;

    /**
     * @param strOtherExtra 可传其他值或者为空
     */
    public static PaySuccessForCastBackDialog getInstance(String strOtherExtra) {
        PaySuccessForCastBackDialog signWithActiveDialog = new PaySuccessForCastBackDialog();
        Bundle bundle = new Bundle();
        bundle.putString("otherExtra", strOtherExtra);
        signWithActiveDialog.setArguments(bundle);
        return signWithActiveDialog;
    }


    @Override
    protected int setLayout() {
        return R.layout.hybird_dialog_layout;
    }

    @Override
    protected void initView(View view) {
        tvHybirdDialogTitle = view.findViewById(R.id.tv_hybird_dialog_title);
        tvHybirdDialogSure = view.findViewById(R.id.tv_hybird_dialog_sure);
        tvHybirdDialogCancle = view.findViewById(R.id.tv_hybird_dialog_cancle);
    }

    @Override
    protected void initData() {
        // The amount sits in its own font tag so it takes a different color from the surrounding
        // text, and Html.fromHtml turns the tags into styled spans. A null extra is concatenated
        // as the literal text null.
        String strContent = "<font color='#000000'>还差一步就能领取</font><font color='#cc1042'>" + getArguments().getString("otherExtra") + "元</font><font color='#000000'>红包了？</font>";
        tvHybirdDialogTitle.setText(Html.fromHtml(strContent));
        tvHybirdDialogCancle.setOnClickListener(v -> {
            if (clickButtonInterface != null) {
                clickButtonInterface.clickListerType(false);
            }
        });
        tvHybirdDialogSure.setOnClickListener(v -> {
            if (clickButtonInterface != null) {
                clickButtonInterface.clickListerType(true);
            }
        });
    }

    /**
     * This callback is optional, and when it is unset both buttons do nothing on tap. Neither
     * button listener dismisses the dialog itself.
     */
    private ClickButtonInterface clickButtonInterface;

    public void setClickButtonInterface(ClickButtonInterface clickButtonInterface) {
        this.clickButtonInterface = clickButtonInterface;
    }

    public interface ClickButtonInterface {
        void clickListerType(boolean clickType);
    }
}
