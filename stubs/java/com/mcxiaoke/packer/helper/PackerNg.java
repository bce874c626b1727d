// Stand-in for the packer-ng helper (com.mcxiaoke.packer), which no registry here serves. The
// packer writes a channel into the APK; this build has none, so getChannel returns null and the
// caller's default channel is used.
package com.mcxiaoke.packer.helper;

import android.content.Context;

public class PackerNg {

    public static String getChannel(Context context) {
        return null;
    }
}
