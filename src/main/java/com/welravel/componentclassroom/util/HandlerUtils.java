package com.welravel.componentclassroom.util;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.welravel.componentclassroom.ui.activity.StudentPreviewActivity;

import java.lang.ref.WeakReference;

/**
 * Handlers that hand their messages to a screen without keeping it alive.
 */
public class HandlerUtils {

    /** The audio player's messages to the comment preview screen. */
    public static class AudioHandler extends Handler {
        private final WeakReference<StudentPreviewActivity> mActivity;

        public AudioHandler(StudentPreviewActivity activity) {
            super(Looper.getMainLooper());
            mActivity = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            StudentPreviewActivity activity = mActivity.get();
            if (activity != null) {
                activity.onReceive(msg);
            }
        }
    }
}
