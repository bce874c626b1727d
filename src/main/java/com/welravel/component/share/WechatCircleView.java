package com.welravel.component.share;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravel.component.R;

/**
 * The share board's Moments item: sends the share of its type (ShareType) to the WeChat timeline.
 */
public class WechatCircleView extends ItemView {

    public WechatCircleView(Context context, int type, ShareInfo info) {
        super(context, info);
        mType = type;
    }

    @Override
    public void setIcon(ImageView iv_icon) {
        iv_icon.setImageResource(R.drawable.shareboard_lb_wechat_circle);
    }

    @Override
    public void setContent(TextView tv_content) {
        tv_content.setText("朋友圈");
    }

    @Override
    public void onViewClicked(View view, ShareInfo data) {
        WechatView.share(getContext(), mType, data, 1);
    }
}
