/*
 * Builds a bottom-anchored, full-width dialog whose content subclasses supply. onCreateDialog
 * inflates the layout id returned by setLayout, then calls initView before initData, so subclasses
 * can look up their views first and attach listeners after.
 */
package com.welravel.modulehybird.widget;

import android.app.Dialog;
import android.os.Bundle;
import android.view.Display;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.welravel.modulehybird.R;

public abstract class BaseRulesDialog extends AppCompatDialogFragment {
    @Override
    public Dialog onCreateDialog(@Nullable Bundle savedInstanceState) {
        View view = LayoutInflater.from(getContext()).inflate(setLayout(), null);
        initView(view);
        initData();
        //设置位置
        AppCompatDialog dialog = new AppCompatDialog(getContext(), R.style.DialogShareBottom);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);
        Window window = dialog.getWindow();
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN);
        WindowManager.LayoutParams attributes = window.getAttributes();
        Display defaultDisplay = getActivity().getWindowManager().getDefaultDisplay();
        attributes.gravity = Gravity.BOTTOM;
        attributes.width = defaultDisplay.getWidth();
        attributes.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);
        return dialog;
    }


    protected abstract void initView(View mRoot);

    protected abstract void initData();

    protected abstract int setLayout();
}
