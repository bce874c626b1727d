/*
 * Static helpers for sharing and image sizing. share fills a ShareInfo with whichever icon, path,
 * title and bitmap are given, then shows a share board with two action views. saveImage wraps a
 * bitmap the same way and hands it to SavePicView. The two size methods scale an ImageView so it
 * keeps the image's aspect ratio at a width derived from the screen width.
 */
package com.welravel.works.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.welravel.component.share.SavePicView;
import com.welravel.component.share.ShareInfo;
import com.welravel.component.share.Shareboard;
import com.welravel.component.share.WechatCircleView;
import com.welravel.component.share.WechatView;
import com.welravel.component.util.UiUtils;
import com.welravel.component.widget.bottombar.SystemUtil;

public class ShareUtil {

    public static void share(Context context, String small, Bitmap bitmap, String title,String data){
        ShareInfo shareInfo = new ShareInfo();
        // Null or empty strings and a null bitmap are skipped, which leaves those ShareInfo fields
        // at their defaults.
        if(!TextUtils.isEmpty(data)){
            shareInfo.shareIcon = data;
        }
        if(!TextUtils.isEmpty(small)){
            shareInfo.minPath = small;
        }
        shareInfo.minUserName = "YOUR_MINI_PROGRAM_USERNAME";
        if(!TextUtils.isEmpty(title)){
            shareInfo.shareTitle =  title;
        }
        if(bitmap != null){
            shareInfo.bitmap = bitmap;
        }
        WechatView wechatView = new WechatView(context, 4, shareInfo);
        WechatCircleView circleView = new WechatCircleView(context, 3, shareInfo);
        new Shareboard(context).addActionView(wechatView)
                .addActionView(circleView)
                .show();
    }

    public static void setOldWH(Context context,int wid,int hei, ImageView iv_icon, RelativeLayout rl_content){
        int conleftpad = SystemUtil.dp2px(context, 0);

        int w = UiUtils.getScreenWidth(context) - conleftpad - SystemUtil.dp2px(context, 24);

        int w2 = w - SystemUtil.dp2px(context, 24);

        // Example, taking 24 dp as 72 px on a 1080 px screen: w is 1008 and w2 is 936. A 1872 by
        // 1000 image gives pic_per 2.0, so the icon becomes 936 by 500 and the container 1008 by
        // 572. If wid is 0, the float division gives infinity, which the int cast turns into
        // Integer.MAX_VALUE.
        float pic_per = wid * 1.0f/ w2;
        int h2 =  (int) (hei / pic_per);
        // The cast requires the icon's parent to be a RelativeLayout; any other parent's params
        // throw ClassCastException.
        RelativeLayout.LayoutParams iv_icon_layoutParams = (RelativeLayout.LayoutParams) iv_icon.getLayoutParams();
        iv_icon_layoutParams.height = h2;
        iv_icon_layoutParams.width = w2;
        iv_icon.setLayoutParams(iv_icon_layoutParams);

        RelativeLayout.LayoutParams rl_contentParams = (RelativeLayout.LayoutParams) rl_content.getLayoutParams();
        rl_contentParams.height = h2 + SystemUtil.dp2px(context, 24);
        rl_contentParams.width = w;
        rl_content.setLayoutParams(rl_contentParams);

    }

    public static void setNewWH(Context context,int wid,int hei, ImageView iv_icon){
        int w = UiUtils.getScreenWidth(context) - SystemUtil.dp2px(context, 0) ;

        // On a 1080 px screen, a 2160 by 1200 image gives pic_per 2.0, so the height is 600 minus
        // 2, which is 598 px at full width.
        float pic_per = wid * 1.0f/ w;
        int h2 =  (int) (hei / pic_per) - 2;
        RelativeLayout.LayoutParams iv_icon_layoutParams = (RelativeLayout.LayoutParams) iv_icon.getLayoutParams();
        iv_icon_layoutParams.height = h2;
        iv_icon_layoutParams.width = w;
        iv_icon.setLayoutParams(iv_icon_layoutParams);

    }


    public static void saveImage(Context context,Bitmap bitmap, TextView tv_save) {
        ShareInfo shareInfo = new ShareInfo();
        if(bitmap != null){
            shareInfo.bitmap = bitmap;
        }
        SavePicView savePicView = new SavePicView(context, shareInfo);
        // The save view's click handling is invoked at once, with tv_save passed in as the clicked
        // view.
        savePicView.onViewClicked(tv_save, shareInfo);
    }

}
