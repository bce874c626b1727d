package com.welravel.modulehybird.util;

import android.content.ContentResolver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.MediaStore;

/**
 * Finds the file of an image that the user picked or took.
 */
public class ImageUtil {

    /**
     * The path of the image in dataIntent (the picker's result), else of the one that sourceIntent
     * asked the camera to write (MediaStore.EXTRA_OUTPUT); null when neither names a file.
     */
    public static String retrievePath(Context context, Intent sourceIntent, Intent dataIntent) {
        Uri uri = dataIntent != null ? dataIntent.getData() : null;
        if (uri == null && sourceIntent != null) {
            uri = sourceIntent.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        }
        if (uri == null) {
            return null;
        }
        if (ContentResolver.SCHEME_FILE.equals(uri.getScheme())) {
            return uri.getPath();
        }
        try (Cursor cursor = context.getContentResolver().query(uri, new String[]{MediaStore.Images.Media.DATA}, null, null, null)) {
            if (cursor != null && cursor.moveToFirst()) {
                return cursor.getString(0);
            }
        } catch (RuntimeException e) {
            e.printStackTrace();
        }
        return null;
    }
}
