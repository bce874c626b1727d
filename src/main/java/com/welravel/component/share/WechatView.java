package com.welravel.component.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravel.component.R;
import com.welravel.component.util.WechatUtils;

/**
 * Share item "WeChat friends": shares the info, as the type (ShareType) says, to a WeChat chat.
 */
public class WechatView extends ItemView {

    /** WechatShareInfo's scence of a chat; WechatCircleView uses the moments. */
    protected int mScence = 0;

    public WechatView(Context context, int type, ShareInfo info) {
        super(context, info);
        mType = type;
    }

    @Override
    public void setIcon(ImageView iv_icon) {
        iv_icon.setImageResource(R.drawable.shareboard_wechat);
    }

    @Override
    public void setContent(TextView tv_content) {
        tv_content.setText("微信好友");
    }

    @SuppressLint("CheckResult")
    @Override
    public void onViewClicked(View view, ShareInfo data) {
        WechatUtils utils = WechatUtils.getInstance(getContext().getApplicationContext());
        WechatShareInfo info = new WechatShareInfo().setTitle(data.shareTitle).setDescription(data.shareContent)
                .setWebUrl(data.webUrl).setBitmap(data.bitmap).setScence(mScence)
                .setMiniWebpageUrl(data.webUrl).setMiniOriginId(data.minUserName).setMiniPath(data.minPath);
        utils.bitmapToByte(data.shareIcon).subscribe(thumb -> {
            info.setThumbByte(thumb);
            if (mType == ShareType.WECHAT_MIN && mScence == 0) {
                utils.shareToWehatMini(info);
            } else if (mType == ShareType.IMAGE_BITMAP || mType == ShareType.WECHAT_MIN) {
                utils.shareToWechatImage(info);
            } else {
                utils.shareToWechat(info);
            }
        }, Throwable::printStackTrace);
    }
}
