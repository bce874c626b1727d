/*
 * Shows one dialog at a time from a shared instance: either a built-in tip layout with an OK
 * button or a view supplied by the caller. Every displayDialog overload ends in the five-argument
 * version, which dismisses any dialog still held, builds a new one on the given activity and sizes
 * its window according to gravity. Width and animation are kept on the instance, so values set
 * through setDefaultWidth and setDeafultAnim apply to every later centered dialog.
 */
package com.welravel.component.util;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.welravel.component.R;

/**
 * @desc : 提示框
 * @revise :
 */
public class DialogUtil {

    private Dialog mDialog;
    private float mDefaultWidth = 240;
    private int mDeafultAnim = 0;
    private DialogLinstener mDialogLinstener;

    public DialogUtil setDialogLinstener(DialogLinstener dialogLinstener) {
        mDialogLinstener = dialogLinstener;
        return this;
    }

    private static class DialogUtilHolder{
        private static final DialogUtil INSTANCE = new DialogUtil();
    }

    public static DialogUtil getInstance() {
        return DialogUtilHolder.INSTANCE;
    }

    public DialogUtil setDefaultWidth(float defaultWidth) {
        mDefaultWidth = defaultWidth;
        return this;
    }

    public DialogUtil setDeafultAnim(int deafultAnim) {
        mDeafultAnim = deafultAnim;
        return this;
    }

    public void displayDialog(Activity activity, String content) {
        View dialogView = dialogView(activity, content, null);
        displayDialog(activity, dialogView, Gravity.CENTER, 0, null);
    }

    public void displayDialog(Activity activity, String content, String okText) {
        View dialogView = dialogView(activity, content, okText);
        displayDialog(activity, dialogView, Gravity.CENTER, 0, null);
    }

    public void displayDialog(Activity activity, String content, String okText, DialogLinstener dialogLinstener) {
        View dialogView = dialogView(activity, content, okText);
        displayDialog(activity, dialogView, Gravity.CENTER, 0, dialogLinstener);
    }

    /**
     * Views given without a gravity are shown at the bottom, whereas the text overloads are
     * centered.
     */
    public void displayDialog(Activity activity, View view) {
        displayDialog(activity,view, Gravity.BOTTOM,0,null);
    }

    public void displayDialog(Activity activity, View view, int gravity) {
        displayDialog(activity, view, gravity, 0, null);
    }

    public void displayDialog(Activity activity, View view, int gravity, int backgroundColor, DialogLinstener dialogLinstener) {
        // A finishing activity gets no new dialog, and the previous dialog is left as it was.
        if(activity.isFinishing()) return;
        // The listener is replaced on every call, so one set through setDialogLinstener is cleared
        // by the next overload that passes null.
        mDialogLinstener = dialogLinstener;
        dismissDialog(activity);
        mDialog = new Dialog(activity, R.style.public_TransDialogStyle);
        mDialog.setContentView(view);
        mDialog.setCanceledOnTouchOutside(true);
        Window window = mDialog.getWindow();
        // If the new dialog has no window, it stays in mDialog but is never shown.
        if(window == null) return;
        window.setGravity(gravity);
        WindowManager.LayoutParams params = mDialog.getWindow().getAttributes();
        ColorDrawable drawable = new ColorDrawable(backgroundColor);
        window.setBackgroundDrawable(drawable);
        if (gravity == Gravity.CENTER) {
            window.setWindowAnimations(mDeafultAnim);
            // With the default mDefaultWidth of 240, the window is 240 dp wide in pixels.
            // Gravities other than CENTER and BOTTOM keep the width and animation from the style.
            params.width = Dimensions.dip2px(mDefaultWidth);
        } else if (gravity == Gravity.BOTTOM) {
            window.setWindowAnimations(R.style.public_DialogBottomStyleAnimation);
            // Bottom dialogs span the screen width less 30 dp and use the bottom animation style.
            params.width = Dimensions.getScreenWidth(activity) - Dimensions.dip2px(30);
        }
        mDialog.getWindow().setAttributes(params);
        mDialog.show();
    }

    public void dismissDialog(Activity activity) {
        // The dialog is dismissed even while the activity is finishing.
        if (activity == null) { return;  }
        if(mDialog != null && mDialog.isShowing()){
            try {
                mDialog.dismiss();
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        mDialog = null;
    }

    //提示框
    private View dialogView(Activity activity, String content, String okText) {
        View dialogView = LayoutInflater.from(activity).inflate(R.layout.dialog_tip, null);
        TextView tvContent = dialogView.findViewById(R.id.tv_tip_content);
        TextView tvOk = dialogView.findViewById(R.id.tv_ok);
        tvContent.setText(content);
        // A null or empty okText keeps the button text from the layout.
        if (!TextUtils.isEmpty(okText)) {
            tvOk.setText(okText);
        }

        tvOk.setOnClickListener(v -> {
            // The null check makes a click after the dialog has been cleared do nothing; otherwise
            // the current listener runs before the dialog is dismissed.
            if (mDialog != null) {
                if (mDialogLinstener != null) {
                    mDialogLinstener.onOk();
                }
                dismissDialog(activity);
            }
        });
        return dialogView;
    }

    public interface DialogLinstener {
        void onOk();
    }
}
