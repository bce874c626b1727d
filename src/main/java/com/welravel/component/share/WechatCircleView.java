package com.welravel.component.share;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravel.component.R;

/**
 * The share board's "Moments" item: sends the share, of the type given (ShareType), to the
 * WeChat moments.
 */
public class WechatCircleView extends ItemView {

    public WechatCircleView(Context context, int type, ShareInfo info) {
        super(context, info);
        mType = type;
    }

    @Override
    public void setIcon(ImageView iv_icon) {
        iv_icon.setImageResource(R.drawable.shareboard_wechat_circle);
    }

    @Override
    public void setContent(TextView tv_content) {
        tv_content.setText(R.string.shareboard_wechat_circle);
    }

    @Override
    public void onViewClicked(View view, ShareInfo data) {
        WechatView.share(getContext(), mType, data, 1);
    }
}
