package com.welravel.component.util;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.util.Base64;

public class Base64Object {

    /**
     * The image that the Base64 text holds; null when the bytes are no image. Text that is not
     * Base64 throws IllegalArgumentException.
     */
    public static Bitmap base64ToBitmap(String base64) {
        byte[] bytes = Base64.decode(base64, Base64.DEFAULT);
        return BitmapFactory.decodeByteArray(bytes, 0, bytes.length);
    }
}
