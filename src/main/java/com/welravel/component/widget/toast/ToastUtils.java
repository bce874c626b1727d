package com.welravel.component.widget.toast;

import android.widget.Toast;

import com.welravel.component.base.BaseApp;

/**
 * A short toast from anywhere, on the running Application.
 */
public class ToastUtils {

    public static void show(CharSequence text) {
        Toast.makeText(BaseApp.getApplication(), text, Toast.LENGTH_SHORT).show();
    }
}
