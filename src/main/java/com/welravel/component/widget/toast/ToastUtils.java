package com.welravel.component.widget.toast;

import android.text.TextUtils;
import android.widget.Toast;

import com.welravel.component.base.BaseApp;

public class ToastUtils {

    /**
     * A short toast of the text; nothing for an empty one.
     */
    public static void show(String text) {
        if (!TextUtils.isEmpty(text)) {
            Toast.makeText(BaseApp.getApplication(), text, Toast.LENGTH_SHORT).show();
        }
    }
}
