/*
 * Holds one MediaPlayer at a time and reports to the handler through messages. playUrl releases
 * the old player and prepares the new one asynchronously. The prepared callback sends the length
 * and starts playing. While playback runs, a self-reposting runnable sends the position every 100
 * ms.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.media.MediaPlayer;
import android.os.Handler;

import java.io.IOException;

/**
 * Plays a teacher's spoken comment and sends its state to the handler: 0 played to the end,
 * 1 the position (ms) while playing, 2 the length (ms) once prepared, 4 playing or paused.
 */
public class AudioPlayer {
    public static final int MSG_COMPLETE = 0;
    public static final int MSG_PROGRESS = 1;
    public static final int MSG_DURATION = 2;
    public static final int MSG_STATE = 4;
    private static final long PROGRESS_PERIOD = 100;

    private final Context mContext;
    private final Handler mHandler;
    private MediaPlayer mPlayer;
    private boolean mPrepared;
    /**
     * Reposts itself only while playing, so the loop ends on its own after a pause, completion or
     * release.
     */
    private final Runnable mProgress = new Runnable() {
        @Override
        public void run() {
            if (mPlayer != null && mPlayer.isPlaying()) {
                mHandler.obtainMessage(MSG_PROGRESS, mPlayer.getCurrentPosition()).sendToTarget();
                mHandler.postDelayed(this, PROGRESS_PERIOD);
            }
        }
    };

    public AudioPlayer(Context context, Handler handler) {
        mContext = context;
        mHandler = handler;
    }

    public void playUrl(String url) {
        stop();
        mPlayer = new MediaPlayer();
        mPrepared = false;
        // Marks the player usable; until this callback runs, play and seekTo do nothing and
        // getPlaying is false.
        mPlayer.setOnPreparedListener(mp -> {
            mPrepared = true;
            mHandler.obtainMessage(MSG_DURATION, mp.getDuration()).sendToTarget();
            play();
        });
        mPlayer.setOnCompletionListener(mp -> {
            mHandler.removeCallbacks(mProgress);
            mHandler.sendEmptyMessage(MSG_COMPLETE);
        });
        try {
            mPlayer.setDataSource(mContext, android.net.Uri.parse(url));
            mPlayer.prepareAsync();
        } catch (IOException | RuntimeException e) {
            e.printStackTrace();
            stop();
            mHandler.sendEmptyMessage(MSG_COMPLETE);
        }
    }

    public void play() {
        if (mPlayer != null && mPrepared) {
            mPlayer.start();
            // Removing before posting keeps a single progress loop when play is called while
            // already running.
            mHandler.removeCallbacks(mProgress);
            mHandler.post(mProgress);
            mHandler.sendEmptyMessage(MSG_STATE);
        }
    }

    public void pause() {
        if (mPlayer != null && mPlayer.isPlaying()) {
            mPlayer.pause();
            mHandler.removeCallbacks(mProgress);
            mHandler.sendEmptyMessage(MSG_STATE);
        }
    }

    public void seekTo(int position) {
        if (mPlayer != null && mPrepared) {
            mPlayer.seekTo(position);
        }
    }

    public boolean getPlaying() {
        return mPlayer != null && mPrepared && mPlayer.isPlaying();
    }

    /**
     * Sends no message. After the player is dropped, every call except playUrl does nothing.
     */
    public void stop() {
        mHandler.removeCallbacks(mProgress);
        if (mPlayer != null) {
            mPlayer.release();
            mPlayer = null;
        }
    }
}
