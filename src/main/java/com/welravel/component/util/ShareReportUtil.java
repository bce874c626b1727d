package com.welravel.component.util;

import android.content.Context;
import android.view.View;

import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.share.SavePicView;
import com.welravel.component.share.ShareInfo;
import com.welravel.component.share.WechatCircleView;
import com.welravel.component.share.WechatView;

/**
 * Share helpers whose analytics event always reports the same fixed page names.
 */
public class ShareReportUtil {
    /**
     * 朋友圈分享
     *
     * @param context  上下文
     * @param shareInfo    分享的bean
     * @param view    被点击的view
     * @param success 分享后的回调
     */
    public static void shareWeChatCircle(Context context, ShareInfo shareInfo, View view, Runnable success) {
        // Starts the share, then logs success right away. The outcome of the share itself is not
        // awaited.
        new WechatCircleView(context, 3, shareInfo)
                .onViewClicked(view, shareInfo);

        SensorsDataEvent.shareResultEvent("课程详情页", "学习报告", "朋友圈分享", "成功", null);

        // The callback is optional and runs synchronously after logging.
        if (success != null) {
            success.run();
        }
    }

    /**
     * 微信分享
     *
     * @param context  上下文
     * @param shareInfo    分享的bean
     * @param view    被点击的view
     * @param success 分享后的回调
     */
    public static void shareWeChat(Context context, ShareInfo shareInfo, View view, Runnable success) {
        new WechatView(context, 3, shareInfo)
                .onViewClicked(view, shareInfo);

        SensorsDataEvent.shareResultEvent("课程详情页", "学习报告", "微信", "成功", null);

        if (success != null) {
            success.run();
        }
    }

    /**
     * 保存图片到相册
     *
     * @param context  上下文
     * @param shareInfo    分享的bean
     * @param view    被点击的view
     */
    public static void saveImage(Context context, ShareInfo shareInfo, View view) {
        // No storage permission is requested and no analytics event is sent here.
        new SavePicView(context, shareInfo).onViewClicked(view, shareInfo);
    }
}
