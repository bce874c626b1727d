package com.welravel.main.upgrade;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;

import androidx.core.content.FileProvider;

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
        File apk = new File(apkPath);
        // From Android 7 a file URI may not leave the app, so the installer gets a content URI.
        Uri uri = Build.VERSION.SDK_INT >= Build.VERSION_CODES.N
                ? FileProvider.getUriForFile(context, context.getPackageName() + ".fileprovider", apk)
                : Uri.fromFile(apk);
        Intent intent = new Intent(Intent.ACTION_VIEW)
                .setDataAndType(uri, "application/vnd.android.package-archive")
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_GRANT_READ_URI_PERMISSION);
        context.startActivity(intent);
    }
}
