/*
 * Shows the points payment rules layout in the bottom dialog, with a close icon that dismisses the
 * fragment.
 */
package com.welravel.modulehybird.widget;

import android.view.View;
import android.widget.ImageView;

import com.welravel.modulehybird.R;

/**
 * 工具包 积分支付规则
 */
public class PayRulesDialog extends BaseRulesDialog {

    private ImageView ivHybirdPayClose;

    public static PayRulesDialog getInstance() {
        return new PayRulesDialog();
    }

    @Override
    protected void initData() {
        // Runs after initView has assigned the icon, which the base class guarantees by its call
        // order.
        ivHybirdPayClose.setOnClickListener(v -> this.dismiss());
    }

    @Override
    protected void initView(View view) {
        ivHybirdPayClose=view.findViewById(R.id.iv_hybird_pay_close);
    }

    @Override
    protected int setLayout() {
        return R.layout.hybird_dialog_pay_rules;
    }
}
