/*
 * One shared instance with no state of its own; each call builds and shows a new short Toast.
 */
package com.welravel.component.widget;

import android.content.Context;
import android.widget.Toast;

public class MyToast {

    private static final MyToast INSTANCE = new MyToast();

    public static MyToast getInstance() {
        return INSTANCE;
    }

    public void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
