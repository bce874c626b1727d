/*
 * Shows a bottom-anchored, full-width dialog with one text field, and hands the field's text to a
 * caller-supplied callback when the keyboard's send action fires. onCreateDialog inflates the
 * layout, lets initView wire the field and then builds and styles the dialog window. The callback
 * can be set before or after the dialog is shown, because it is read only when send is pressed.
 * After a send, the field is cleared and the dialog is dismissed.
 */
package com.welravel.works.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatDialog;
import androidx.appcompat.app.AppCompatDialogFragment;

import com.welravel.works.R;

public class SendMsgDialog extends AppCompatDialogFragment {

    private Context mContent;
    private EditText dialog_edit;

    private SendClickCallback sendClickCallback;

    public SendMsgDialog() {

    }

    public static SendMsgDialog newFragment() {
        return new SendMsgDialog();
    }

    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        mContent = getContext();
        // The layout is inflated with a null parent, so its root view's own layout params are
        // dropped and the window attributes set below decide the size.
        View view = LayoutInflater.from(mContent).inflate(R.layout.works_send_message_dialog_layout, null);
        initView(view);
        initData();

        AppCompatDialog dialog =  new AppCompatDialog(mContent, R.style.DialogNoTitle);
        dialog.setCanceledOnTouchOutside(true);
        dialog.setContentView(view);

        Window window = dialog.getWindow();
        //弹出键盘，窗口贴底并铺满宽度
        window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
        WindowManager.LayoutParams params =  window.getAttributes();
        params.gravity = Gravity.BOTTOM;
        params.width = WindowManager.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        return dialog;
    }

    protected void initView(View view) {
        dialog_edit = view.findViewById(R.id.dialog_edit);
        // Focus is taken here so that the always-visible soft-input mode set on the window opens
        // the keyboard on this field.
        dialog_edit.requestFocus();
        dialog_edit.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the send action is consumed; returning false for any other action lets the
                // field apply its default handling. The text is passed on as typed, even when
                // empty. With no callback set, the text is cleared without being delivered.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    String content = dialog_edit.getText().toString();
                    if(sendClickCallback != null) {
                        sendClickCallback.clickSend(content);
                    }
                    dialog_edit.setText("");
                    dismiss();
                    return true;
                }
                return false;
            }
        });
    }

    /**
     * Empty hook that onCreateDialog runs right after initView, so the field already exists when
     * it runs.
     */
    protected void initData() {

    }

    public void setSendClickCallback(SendClickCallback sendClickCallback) {
        this.sendClickCallback = sendClickCallback;
    }

    public interface SendClickCallback {
        void clickSend(String msg);
    }
}
