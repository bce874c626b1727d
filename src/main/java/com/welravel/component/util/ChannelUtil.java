/*
 * Resolves the app's distribution channel code once and keeps it both in memory and in MMKV. The
 * first call reads the channel name through PackerNg, maps it to a numeric code and stores that
 * code. Later calls return the in-memory copy. After a restart, the stored code is used and
 * PackerNg is not consulted again.
 */
package com.welravel.component.util;

import android.content.Context;
import android.text.TextUtils;

import com.mcxiaoke.packer.helper.PackerNg;

/**
 * @desc : 为了多渠道打包
 * @revise :
 */
public class ChannelUtil {

    private static final String DEFAULT_CHANNEL = "2157";// 如果没有handle 默认写死2157

    private static String mCurrentChannel;

    //   2158	华为
    //   2159	oppo
    //   2160	vivo
    //   2161	小米
    //   2162	应用宝
    //   2163	360
    //   2164	魅族
    //   2165	三星
    //   2166	谷歌
    //   2167	步步高
    //   2168	读书郎
    //   2170	百度
    private static final String KEY_CHANNEL_VALUE = "channelValueKeys";

    /**
     * The method is synchronized so that concurrent first calls cannot both resolve the channel
     * and write the key.
     */
    public synchronized static String getChannel(Context context) {
        if (!TextUtils.isEmpty(mCurrentChannel)) return mCurrentChannel;
        if (MMKVUtil.getInstance().containKey(KEY_CHANNEL_VALUE)) {
            mCurrentChannel = MMKVUtil.getInstance().getString(KEY_CHANNEL_VALUE, DEFAULT_CHANNEL);
        } else {
            String channel = PackerNg.getChannel(context);
            // A null or empty name falls back to DEFAULT_CHANNEL, and that default is then stored
            // like any other code.
            if (TextUtils.isEmpty(channel)) { //如果没有handle 默认写死2157
                mCurrentChannel = DEFAULT_CHANNEL;
            } else {
                mCurrentChannel = getChannelNum(channel);
            }
            MMKVUtil.getInstance().putString(KEY_CHANNEL_VALUE, mCurrentChannel);
        }
        return mCurrentChannel;
    }

    /**
     * Maps one of twelve fixed lowercase names to its code. Matching is exact and case-sensitive,
     * so an upper-case spelling of a listed name takes the default branch and returns
     * DEFAULT_CHANNEL. A null argument makes the string switch throw NullPointerException.
     */
    public static String getChannelNum(String channel) {
        switch (channel) {
            case "huawei":
                channel = "2158";
                break;
            case "oppo":
                channel = "2159";
                break;
            case "vivo":
                channel = "2160";
                break;
            case "xiaomi":
                channel = "2161";
                break;
            case "yingyongbao":
                channel = "2162";
                break;
            case "360":
                channel = "2163";
                break;
            case "meizu":
                channel = "2164";
                break;
            case "sanxing":
                channel = "2165";
                break;
            case "google":
                channel = "2166";
                break;
            case "bubugao":
                channel = "2167";
                break;
            case "dushulang":
                channel = "2168";
                break;
            case "baidu":
                channel = "2170";
                break;
            default:
                channel = DEFAULT_CHANNEL;
        }

        return channel;
    }
}
