package com.welravel.main.util;

import android.app.Activity;
import android.app.Dialog;

import com.alibaba.android.arouter.launcher.ARouter;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.MMKVUtil;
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
     * Clears the logged-in user and tells the screens that hold user data.
     */
    public static void logOutUser() {
        UserManager.getInstance().logout();
        MMKVUtil.getInstance().putInt("bearbi", 0);
        RxBus.getDefault().post("logout", true);
    }
}
