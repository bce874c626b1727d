/*
 * Shows the gold rules layout in the bottom dialog, with a close icon that dismisses it.
 */
package com.welravel.modulehybird.widget;

import android.view.View;
import android.widget.ImageView;

import com.welravel.modulehybird.R;

public class GoldRulesDialog extends BaseRulesDialog {
    private ImageView ivHybirdPayClose;

    @Override
    protected void initData() {
        // The icon field is already set here because the base class calls initView before
        // initData.
        ivHybirdPayClose.setOnClickListener(v -> {
            this.dismiss();
        });
    }

    @Override
    protected void initView(View view) {
        ivHybirdPayClose = view.findViewById(R.id.iv_hybird_pay_close);

    }

    @Override
    protected int setLayout() {
        return R.layout.hybird_dialog_gold_rules;
    }

    public static GoldRulesDialog getInstance() {
        return new GoldRulesDialog();
    }
}
