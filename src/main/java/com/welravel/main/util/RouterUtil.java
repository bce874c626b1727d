package com.welravel.main.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welravel.component.user.UserManager;

/**
 * The main screens' router: the app's RouterUtil (online service, login, phone, WeChat), and the
 * coin statement opened at a tab.
 */
public class RouterUtil extends com.welravel.modulehybird.util.RouterUtil {

    /**
     * 跳转熊币详情的界面，打开第 index 个页签（0 获取，1 支出）
     */
    public static void skipBearBiDetaillActivity(Context context, int index) {
        if (UserManager.getInstance().isLogin()) {
            Postcard postcard = ARouter.getInstance().build("/main/BearCoinDetaillActivity").withInt("check_index", index);
            if (!(context instanceof Activity)) {
                postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            postcard.navigation(context);
        } else {
            skipLoginActivity(context);
        }
    }
}
