/*
 * Stand-in for PictureSelector (com.luck.picture.libs), which no registry here serves: only the
 * members the app calls. It asks the system for one image (a picker for the gallery, the camera
 * app for a photo) and reads the picked image back from the result; it does not crop or compress,
 * so the compressed path is the picked file's own.
 */
package com.luck.picture.libs;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;

import com.luck.picture.libs.entity.LocalMedia;

import java.util.ArrayList;
import java.util.List;

public final class PictureSelector {

    private final Activity mActivity;

    private PictureSelector(Activity activity) {
        mActivity = activity;
    }

    public static PictureSelector create(Activity activity) {
        return new PictureSelector(activity);
    }

    public PictureSelectionModel openGallery(int mimeType) {
        return new PictureSelectionModel(mActivity, new Intent(Intent.ACTION_GET_CONTENT)
                .addCategory(Intent.CATEGORY_OPENABLE).setType("image/*"));
    }

    public PictureSelectionModel openCamera(int mimeType) {
        return new PictureSelectionModel(mActivity, new Intent(MediaStore.ACTION_IMAGE_CAPTURE));
    }

    /** The images of a picker's result: the one it returned, as a file. */
    public static List<LocalMedia> obtainMultipleResult(Intent data) {
        List<LocalMedia> result = new ArrayList<>();
        Uri uri = data == null ? null : data.getData();
        if (uri != null && uri.getPath() != null) {
            result.add(new LocalMedia(uri.getPath()));
        }
        return result;
    }
}
