/*
 * Process-wide loading helper that holds at most one dialog at a time. It shows a frame animation
 * in a dialog that cannot be closed by touching outside. showLoading replaces any earlier dialog,
 * and dismiss stops the animation and drops both references.
 */
package com.welravel.component.widget;

import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.widget.ImageView;

import com.welravel.component.R;

public class LoadingUtils {
    /**
     * Marked volatile so a reference written by showLoading or dismiss on one thread is read fresh
     * on another.
     */
    private volatile Dialog mDialog;
    private AnimationDrawable drawable;

    private LoadingUtils() {
    }

    public static LoadingUtils getInstance() {
        return LoadingUtilsHolder.INSTANCE;
    }


    public void showLoading(Context context) {
        showLoading(context, "加载中...");
    }

    public void showUploading(Context context) {
        showLoading(context, "上传中...");
    }

    public void showLoading(Context context, CharSequence message) {
        // Each call dismisses any earlier dialog before building a new one and replacing mDialog.
        dismiss();
        mDialog = new Dialog(context, R.style.public_MyToastDialogStyle);
        mDialog.setContentView(R.layout.public_custom_loading);
        ImageView loading = mDialog.findViewById(R.id.loading);
        // The loading ImageView in public_custom_loading must hold an AnimationDrawable, or this
        // cast throws ClassCastException.
        drawable = (AnimationDrawable) loading.getDrawable();//开始帧动画
        drawable.start();//开始帧动画
        mDialog.setCanceledOnTouchOutside(false);//点击外部不行
        if (!mDialog.isShowing()) {
            mDialog.show();
        }

    }

    public void dismiss() {
        if (drawable != null) {
            drawable.stop();
            drawable = null;
        }
        // Errors are printed and swallowed. mDialog is always cleared.
        try {
            if (mDialog != null && mDialog.isShowing()) {
                mDialog.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        mDialog = null;
    }

    /**
     * Holder idiom: INSTANCE is created when this class first loads, on the first getInstance
     * call, and JVM class initialization makes that creation thread-safe.
     */
    private static class LoadingUtilsHolder {
        private static final LoadingUtils INSTANCE = new LoadingUtils();
    }
}
