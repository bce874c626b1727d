/*
 * A home-screen dialog that fills a title, a body and an action button from a CouponBean and sends
 * tracking events when it shows and when the action is tapped. onCreate sets the layout, then
 * initView writes the coupon texts and initListener wires the buttons. The action button routes to
 * the coupon's click URL and dismisses, while cancel only dismisses. show wraps the base call so
 * that a failure to show is logged instead of thrown.
 */
package com.welravel.main.widget;

import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.widget.TextView;

import com.welravel.component.model.bean.CouponBean;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.util.LoggerUtil;
import com.welravel.main.R;
import com.welravel.modulehybird.webview.Router;

/**
 * 首页弹框
 */
public class HomeDialog extends Dialog {

    private Context mContext;

    private TextView mTitle;
    private TextView mtvContent;
    private TextView addAdress;
    private TextView cancel;

    private CouponBean mCouponBean;

    public HomeDialog(Context context,CouponBean bean) {
        super(context, R.style.public_dialog);
        mContext = context;
        mCouponBean = bean;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_dialog_home);
        setCanceledOnTouchOutside(false);
        initView();
        initListener();
    }

    private void initView() {
        mTitle = findViewById(R.id.tv_dialog_title);
        mtvContent = findViewById(R.id.tv_dialog_content);
        cancel = findViewById(R.id.tv_cancel);
        addAdress = findViewById(R.id.tv_address);

        // Without a coupon the views keep whatever text the layout gives them.
        if(mCouponBean != null){
            mTitle.setText(mCouponBean.getTitle());
            mtvContent.setText(mCouponBean.getContent());
            addAdress.setText(mCouponBean.getButtonContent());
        }
    }

    private void initListener() {
        //取消按钮
        cancel.setOnClickListener(view -> dismiss());
        addAdress.setOnClickListener(view -> {
            // With no coupon the action tap does nothing and the dialog stays open.
            if(mCouponBean != null){

                // The click event, keyed by the coupon's name and id, is sent before navigation
                // and dismissal.
                SensorsDataEvent.homeAddressDialogClickEvent(mCouponBean.getName(), mCouponBean.getId());
                Router.getInstance().handleWebUrl(mContext, mCouponBean.getClickUrl());
                dismiss();
            }
        });
    }

    @Override
    public void show() {

        // Exceptions from super.show() are logged, not thrown. The show event below is only
        // reported if showing succeeded.
        try {
            super.show();
        }catch (Exception e){

            LoggerUtil.e("msb","home dialog error = "+e.getMessage());
            return;

        }

        // No show event is sent when the dialog has no coupon.
        if(mCouponBean != null){
            SensorsDataEvent.homeAddressDialogShowEvent(mCouponBean.getName(), mCouponBean.getId());
        }
    }
}
