package com.welravel.component.share;

import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravel.component.R;

/**
 * Share item "WeChat moments": as WechatView, to the moments; a mini program goes as its image.
 */
public class WechatCircleView extends WechatView {

    public WechatCircleView(Context context, int type, ShareInfo info) {
        super(context, type, info);
        mScence = 1;
    }

    @Override
    public void setIcon(ImageView iv_icon) {
        iv_icon.setImageResource(R.drawable.shareboard_wechat_circle);
    }

    @Override
    public void setContent(TextView tv_content) {
        tv_content.setText("朋友圈");
    }
}
