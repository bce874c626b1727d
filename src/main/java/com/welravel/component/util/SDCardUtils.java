package com.welravel.component.util;

import android.os.Environment;
import android.os.StatFs;

/**
 * The external storage.
 */
public class SDCardUtils {

    private static final SDCardUtils INSTANCE = new SDCardUtils();

    public static SDCardUtils getInstance() {
        return INSTANCE;
    }

    /** Bytes free on the external storage. */
    public long getFreeDisk() {
        return new StatFs(Environment.getExternalStorageDirectory().getPath()).getAvailableBytes();
    }
}
