package com.welravel.component.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravel.component.R;
import com.welravel.component.util.WechatUtils;
import com.welravel.component.widget.toast.ToastUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The share board's WeChat item: sends the share of its type (ShareType) to a WeChat chat.
 */
public class WechatView extends ItemView {

    public WechatView(Context context, int type, ShareInfo info) {
        super(context, info);
        mType = type;
    }

    @Override
    public void setIcon(ImageView iv_icon) {
        iv_icon.setImageResource(R.drawable.shareboard_lb_wechat);
    }

    @Override
    public void setContent(TextView tv_content) {
        tv_content.setText("微信");
    }

    @Override
    public void onViewClicked(View view, ShareInfo data) {
        share(getContext(), mType, data, 0);
    }

    /**
     * Web pages go with their icon as thumbnail, image URLs and base64 images are loaded first,
     * bitmaps go as they are, mini programs with their path.
     */
    @SuppressLint("CheckResult")
    static void share(Context context, int type, ShareInfo data, int scence) {
        if (data == null) {
            ToastUtils.show("分享数据错误");
            return;
        }
        WechatUtils wechat = WechatUtils.getInstance(context);
        WechatShareInfo info = new WechatShareInfo().setScence(scence).setTitle(data.shareTitle)
                .setDescription(data.shareContent).setWebUrl(data.webUrl);
        if (type == ShareType.WEB_URL || type == ShareType.WECHAT_MIN) {
            wechat.bitmapToByte(data.shareIcon).observeOn(AndroidSchedulers.mainThread()).subscribe(thumb -> {
                info.setThumbByte(thumb);
                if (type == ShareType.WEB_URL) {
                    wechat.shareToWechat(info);
                } else {
                    wechat.shareToWehatMini(info.setMiniWebpageUrl(data.webUrl).setMiniOriginId(data.minUserName).setMiniPath(data.minPath));
                }
            }, Throwable::printStackTrace);
        } else if (type == ShareType.IMAGE_BITMAP) {
            wechat.shareToWechatImage(info.setBitmap(data.bitmap));
        } else {
            String path = type == ShareType.IMAGE_URL ? data.imageUrl : data.imageUndecodeBytes;
            wechat.pathToBitmap(path).observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> wechat.shareToWechatImage(info.setBitmap(bitmap)), Throwable::printStackTrace);
        }
    }
}
