/*
 * Shows a non-cancelable dialog with two buttons, retry and next, and plays the error sound each
 * time it is shown. Either button stops the sound, closes the dialog and then tells the listener
 * which one was chosen.
 */
package com.welravel.componentclassroom.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.widget.Button;
import android.widget.LinearLayout;

import com.welravel.component.util.FileUtil;
import com.welravel.component.util.MediaPlayerManager;
import com.welravel.componentclassroom.R;

/**
 * After a wrong answer: asks with a sound whether to try the step again or go on.
 */
public class CourseRetryDialog {
    private final Dialog mDialog;
    private final Context mContext;
    private OnDialogListener mListener;
    private MediaPlayerManager mPlayer;

    public CourseRetryDialog(Context context) {
        mContext = context;
        mDialog = new Dialog(context);
        // Back and outside taps cannot close it, so it closes only through one of the two buttons
        // or destory.
        mDialog.setCancelable(false);
        LinearLayout root = new LinearLayout(context);
        root.setGravity(Gravity.CENTER);
        root.setPadding(40, 40, 40, 40);
        Button retry = new Button(context);
        retry.setText("再试一次");
        retry.setOnClickListener(v -> choose(true));
        Button next = new Button(context);
        next.setText("下一步");
        next.setOnClickListener(v -> choose(false));
        root.addView(retry);
        root.addView(next);
        mDialog.setContentView(root);
    }

    private void choose(boolean retry) {
        stop();
        mDialog.dismiss();
        // With no listener set, the choice only closes the dialog.
        if (mListener != null) {
            if (retry) {
                mListener.onClassRetry();
            } else {
                mListener.onClassNext();
            }
        }
    }

    public void setOnDialogListener(OnDialogListener listener) {
        mListener = listener;
    }

    public void showDialog() {
        mDialog.show();
        // One player is kept and reused for every show until destory releases it.
        if (mPlayer == null) {
            mPlayer = new MediaPlayerManager();
        }
        // The sound is passed as the raw-resource path followed by the resource id.
        mPlayer.play(mContext, FileUtil.getRawPath(mContext) + R.raw.sound_error);
    }

    /** Stops the question's sound. */
    public void stop() {
        if (mPlayer != null) {
            mPlayer.stop();
        }
    }

    public void destory() {
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
        // Dismisses only when showing. The player is released first, so no sound outlives the
        // dialog.
        if (mDialog.isShowing()) {
            mDialog.dismiss();
        }
    }

    public interface OnDialogListener {
        void onClassRetry();

        void onClassNext();
    }
}
