/*
 * Provides a static register hook for an Activity; its body is empty.
 */
package com.welravel.component.util;

import android.app.Activity;

public class ErrorHandlerUtil {

    public  static void register(Activity activity) {
    }
}
