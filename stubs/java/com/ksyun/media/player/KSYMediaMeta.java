/*
 * Stand-in for the KSYun player's KSYMediaMeta (not served here; native): the timings of a stream,
 * read from the player's meta bundle.
 */
package com.ksyun.media.player;

import android.os.Bundle;

public class KSYMediaMeta {

    private final Bundle mBundle;

    private KSYMediaMeta(Bundle bundle) {
        mBundle = bundle;
    }

    public static KSYMediaMeta parse(Bundle bundle) {
        return bundle == null ? null : new KSYMediaMeta(bundle);
    }

    public int getAnalyzeDnsTime() {
        return mBundle.getInt("analyze_dns_time");
    }

    public int getConnectTime() {
        return mBundle.getInt("connect_time");
    }

    public int getFirstDataTime() {
        return mBundle.getInt("first_data_time");
    }
}
