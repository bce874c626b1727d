/*
 * Builds a WechatShareInfo from the board's ShareInfo and hands it to WechatUtils. This item's
 * click passes scence 0, and WechatCircleView calls the same static share with 1. Image shares
 * send a bitmap: either the one in ShareInfo, or one that pathToBitmap makes from a URL or Base64
 * text. Every other type first turns shareIcon into thumbnail bytes, then sends either a web page
 * or, for WECHAT_MIN, a mini program. The asynchronous steps switch to the main thread before
 * sending, and their errors are only printed.
 */
package com.welravel.component.share;

import android.annotation.SuppressLint;
import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.welravel.component.R;
import com.welravel.component.util.WechatUtils;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * The share board's "WeChat" item: sends the share to a chat. The type (ShareType) says what is
 * shared: a web page, an image by URL or Base64, the bitmap, or a mini program.
 */
public class WechatView extends ItemView {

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
        tv_content.setText(R.string.shareboard_wechat);
    }

    @Override
    public void onViewClicked(View view, ShareInfo data) {
        share(getContext(), mType, data, 0);
    }

    /**
     * Sends the share of that type to a chat (scence 0) or to the moments (1).
     */
    @SuppressLint("CheckResult")
    static void share(Context context, int type, ShareInfo data, int scence) {
        WechatUtils wechat = WechatUtils.getInstance(context);
        WechatShareInfo info = new WechatShareInfo();
        info.setScence(scence);
        if (type == ShareType.IMAGE_BITMAP) {
            info.setBitmap(data.bitmap);
            wechat.shareToWechatImage(info);
        } else if (type == ShareType.IMAGE_URL || type == ShareType.BASE64IMAGE) {
            // One call serves both types: it takes the URL for IMAGE_URL and the undecoded Base64
            // text for BASE64IMAGE.
            wechat.pathToBitmap(type == ShareType.IMAGE_URL ? data.imageUrl : data.imageUndecodeBytes)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(bitmap -> {
                        info.setBitmap(bitmap);
                        wechat.shareToWechatImage(info);
                    }, Throwable::printStackTrace);
        } else {
            // Any type other than the three image types lands here, so an unknown type is shared
            // as a web page.
            wechat.bitmapToByte(data.shareIcon)
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(thumb -> {
                        info.setThumbByte(thumb);
                        info.setTitle(data.shareTitle);
                        info.setDescription(data.shareContent);
                        info.setWebUrl(data.webUrl);
                        if (type == ShareType.WECHAT_MIN) {
                            // The page URL is also set as the mini program's web page URL.
                            info.setMiniWebpageUrl(data.webUrl);
                            info.setMiniOriginId(data.minUserName);
                            info.setMiniPath(data.minPath);
                            wechat.shareToWehatMini(info);
                        } else {
                            wechat.shareToWechat(info);
                        }
                    }, Throwable::printStackTrace);
        }
    }
}
