package com.welravel.main.util;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.widget.CommonCenterDialog;
import com.welravel.main.R;

/**
 * The closed account: the server says the account has been closed (del "1", or a login answered
 * 100001), and the app logs the user out.
 */
public class LogOutUtlis {

    /**
     * Tells the user the account is closed; confirming logs out and, from any screen but the login
     * screen, opens the login screen.
     */
    public static void showLogOutDialog(Activity activity, String from) {
        Dialog dialog = new Dialog(activity, R.style.public_dialog);
        dialog.setContentView(R.layout.main_dialog_logout);
        dialog.setCancelable(false);
        dialog.findViewById(R.id.tv_sure).setOnClickListener(v -> {
            dialog.dismiss();
            logOutUser();
            if (!"LoginActivity".equals(from)) {
                ARouter.getInstance().build("/main/LoginActivity").navigation(activity);
            }
        });
        dialog.show();
    }

    /**
     * Closing the account goes through customer service: the dialog shows its number (the one the
     * home page's footer shows) and offers to call it.
     */
    public static void showPhoneDialog(Activity activity) {
        String stored = MMKVUtil.getInstance().getString("reportPhone");
        String phone = TextUtils.isEmpty(stored) ? "400 555 0100" : stored;
        CommonCenterDialog.Builder builder = new CommonCenterDialog.Builder(activity);
        builder.setTitle(phone).setDescription("注销账号请联系客服");
        builder.setLeftText("取消").setLeftTextColor(R.color.color666666)
                .setRightText("拨打").setRightTextColor(R.color.public_color_92d639)
                .setRightClickListener(view -> RouterUtil.skipCallPhone(activity, phone));
        builder.build().showDialog();
    }

    /**
     * Clears the logged-in user and tells the screens that hold user data.
     */
    public static void logOutUser() {
        UserManager.getInstance().logout();
        MMKVUtil.getInstance().putInt("bearbi", 0);
        RxBus.getDefault().post("logout", true);
    }
}
