/*
 * onCreateDialog inflates the subclass layout from setLayout with no parent and places it at
 * match-parent size in an AppCompatDialog styled DialogNoTitle. It applies the two flags, then
 * calls initView and initData in that order.
 */
package com.welravel.component.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.welravel.component.R;

/**
 * Dialog
 */
public abstract class BaseDialogFragment extends AppCompatDialogFragment {

    //设置布局
    protected abstract int setLayout();

    protected abstract void initView(View view);//初始化view

    protected abstract void initData();         //处理数据

    protected Context mContent;

    /**
     * canceled controls dismissal on an outside touch, and onBack blocks the back key. Changing
     * them after onCreateDialog has no effect on a dialog that already exists.
     */
    protected boolean canceled = false;
    protected boolean onBack = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContent = getContext();
        View view = LayoutInflater.from(mContent).inflate(setLayout(), null);
        Dialog dialog = new AppCompatDialog(mContent, R.style.DialogNoTitle);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(canceled);
        //监听返回按钮。如果onBack==true 收到返回时 return true;
        if (onBack) {
            // Only KEYCODE_BACK is consumed, so back cannot close the dialog while other keys pass
            // through unchanged.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        initView(view);
        initData();
        return dialog;
    }
}
