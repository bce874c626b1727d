/*
 * Base dialog fragment that builds an AppCompatDialog with the DialogNoTitleFromCenter style. It
 * wraps a subclass layout that is inflated with no parent and stretched to match parent. It then
 * hands the view to the subclass, calling initView first and initData second.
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
public abstract class BaseCenterDialogFragment extends AppCompatDialogFragment {

    //设置布局
    protected abstract int setLayout();

    protected abstract void initView(View view);//初始化view

    protected abstract void initData();         //处理数据

    protected Context mContent;

    /**
     * Both flags are read only inside onCreateDialog, so a subclass must set them before the
     * dialog is created.
     */
    protected boolean canceled = false;
    protected boolean onBack = false;

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContent = getContext();
        View view = LayoutInflater.from(mContent).inflate(setLayout(), null);
        Dialog dialog = new AppCompatDialog(mContent, R.style.DialogNoTitleFromCenter);
        dialog.setContentView(view, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        dialog.setCanceledOnTouchOutside(canceled);
        //监听返回按钮。如果onBack==true 收到返回时 return true;
        if (onBack) {
            // Returning true for the back key consumes it, so back presses cannot dismiss the
            // dialog. Every other key returns false and keeps its default handling.
            dialog.setOnKeyListener((dialog1, keyCode, event) -> keyCode == KeyEvent.KEYCODE_BACK);
        }
        initView(view);
        initData();
        return dialog;
    }
}
