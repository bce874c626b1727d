package com.welravel.component.widget.toast;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import com.welravel.component.base.BaseApp;

/**
 * Short toasts of the running Application, from any thread.
 */
public class ToastUtils {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    public static void show(CharSequence text) {
        MAIN.post(() -> Toast.makeText(BaseApp.getApplication(), text, Toast.LENGTH_SHORT).show());
    }
}
