/*
 * Starts the system installer for a package file at a given path, through a shared instance.
 */
package com.welravel.main.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.io.File;

/**
 * Hands a downloaded installation package to the system's installer.
 */
public class UpgradeUtils {

    private static final UpgradeUtils INSTANCE = new UpgradeUtils();

    public static UpgradeUtils getInstance() {
        return INSTANCE;
    }

    public void installAPK(Context context, String apkPath) {
        // The new-task flag lets a non-activity context start the installer, and the read grant
        // lets it open the file.
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(Uri.fromFile(new File(apkPath)), "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
