/*
 * Shows a centered confirm/cancel dialog. Callers set the public mTitle and mComment fields,
 * register a ClickLinstener through setItemOnClickInterface, and hand over a NotuploadBean through
 * getData before showing it. onCreate inflates the layout, binds the views and copies the text in.
 * Confirm passes the stored bean to the listener and then dismisses, while cancel only dismisses.
 * Title and comment are read only when onCreate runs, so they must be set before the dialog is
 * first shown.
 */
package com.welravel.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.welravel.main.R;
import com.welravel.main.model.bean.MineUnFinishWorksBean;

public class PublicDialog extends Dialog {
    public String mTitle; //标题
    public String mComment; //内容
    private TextView tv_title;
    private TextView tv_comment;
    private LinearLayout ll_bg;
    private TextView tv_cancel;
    private TextView tvConfirm;
    private Context mContext;
    private ClickLinstener clickLinstener;
    private MineUnFinishWorksBean.NotuploadBean contentBean;

    public interface ClickLinstener {
        public void clickLinstenerSubmit(MineUnFinishWorksBean.NotuploadBean contentBean);
    }

    public PublicDialog(@NonNull Context context) {
        super(context, R.style.main_public_dialog);
        mContext = context;
    }

    /**
     * A null or empty title or comment leaves whatever text the layout already holds, rather than
     * blanking the view.
     */
    private void initData() {
        if (!TextUtils.isEmpty(mTitle)) {
            tv_title.setText(mTitle);
        }
        if (!TextUtils.isEmpty(mComment)) {
            tv_comment.setText(mComment);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.public_dialog);
        initView();
        initData();
    }

    private void initView() {

        ll_bg = findViewById(R.id.ll_bg);
        tv_title = findViewById(R.id.tv_title);
        tv_comment = findViewById(R.id.tv_comment);
        tv_cancel = findViewById(R.id.tv_cancel);
        tvConfirm = findViewById(R.id.tv_confirm);

        // The listener receives whatever bean getData last stored, which is null if getData was
        // never called. The dialog dismisses whether or not a listener is set.
        tvConfirm.setOnClickListener(v -> {
            if (clickLinstener != null) {
                clickLinstener.clickLinstenerSubmit(contentBean);
            }
            dismiss();
        });

        // A touch outside the dialog does not close it; the two buttons do.
        setCanceledOnTouchOutside(false);
        Window wm = getWindow();
        wm.setGravity(Gravity.CENTER);
        // Makes the window full screen width and as tall as its content, centered by the gravity
        // set above.
        wm.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        tv_cancel.setOnClickListener(v -> {
            dismiss();
        });
    }


    public void setItemOnClickInterface(ClickLinstener clickLinstener) { //点击回调
        this.clickLinstener = clickLinstener;
    }

    /**
     * Stores the bean rather than returning it; the confirm click hands it to the listener.
     */
    public void getData(MineUnFinishWorksBean.NotuploadBean contentBean) {
        this.contentBean = contentBean;
    }


}
