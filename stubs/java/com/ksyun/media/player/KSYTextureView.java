/*
 * Stand-in for the KSYun player's KSYTextureView (not served here; its decoder is native): a
 * TextureView that takes a source and the player settings; preparing reports prepared, and a
 * started source plays on the main thread's clock for DURATION ms (its position moving on), then
 * reports its completion. Nothing is decoded.
 */
package com.ksyun.media.player;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.TextureView;

import java.io.IOException;

public class KSYTextureView extends TextureView implements IMediaPlayer {

    /** How long every source plays, in ms. */
    public static final long DURATION = 1000;
    private static final long TICK = 100;
    private final Handler mClock = new Handler(Looper.getMainLooper());
    private final Runnable mTick = new Runnable() {
        @Override
        public void run() {
            mPosition = Math.min(mPosition + TICK, DURATION);
            if (mPosition < DURATION) {
                mClock.postDelayed(this, TICK);
            } else {
                mPlaying = false;
                if (mOnCompletionListener != null) mOnCompletionListener.onCompletion(KSYTextureView.this);
            }
        }
    };

    private String mDataSource;
    private boolean mPlaying;
    private boolean mAutoPlay = true;
    private long mPosition;
    private OnPreparedListener mOnPreparedListener;
    private OnCompletionListener mOnCompletionListener;
    /**
     * The error, info and buffering listeners are stored but never called here, unlike the real
     * player, which reports through them.
     */
    private OnErrorListener mOnErrorListener;
    private OnInfoListener mOnInfoListener;
    private OnBufferingUpdateListener mOnBufferingUpdateListener;

    public KSYTextureView(Context context) {
        super(context);
    }

    public void setDataSource(String path) throws IOException {
        mDataSource = path;
    }

    public void prepareAsync() {
        post(() -> {
            if (mOnPreparedListener != null) mOnPreparedListener.onPrepared(this);
            if (mAutoPlay) start();
        });
    }

    public void reload(String path, boolean flushBuffer, KSYMediaPlayer.KSYReloadMode mode) {
        mDataSource = path;
        mPosition = 0;
        prepareAsync();
    }

    public void shouldAutoPlay(boolean autoPlay) {
        mAutoPlay = autoPlay;
    }

    public void start() {
        mClock.removeCallbacks(mTick);
        mPlaying = true;
        mClock.postDelayed(mTick, TICK);
    }

    public void pause() {
        mClock.removeCallbacks(mTick);
        mPlaying = false;
    }

    public void stop() {
        mClock.removeCallbacks(mTick);
        mPlaying = false;
        mPosition = 0;
    }

    public void release() {
        stop();
        mDataSource = null;
    }

    public boolean isPlaying() {
        return mPlaying;
    }

    public void seekTo(long position, boolean accurate) {
        mPosition = position;
    }

    public long getCurrentPosition() {
        return mPosition;
    }

    public long getCurrentPts() {
        return mPosition;
    }

    @Override
    public long getDuration() {
        // Every source lasts DURATION here and 0 is given before one is set, whereas the real
        // player reports the stream's own length.
        return mDataSource == null ? 0 : DURATION;
    }

    @Override
    public int getVideoWidth() {
        return 0;
    }

    @Override
    public int getVideoHeight() {
        return 0;
    }

    /**
     * An empty bundle, so KSYMediaMeta's timings all read 0 here; the real player fills them with
     * the stream's measured times.
     */
    public Bundle getMediaMeta() {
        return new Bundle();
    }

    public void runInForeground() {
    }

    public void runInBackground(boolean keepPlaying) {
        if (!keepPlaying) pause();
    }

    public void setVolume(float left, float right) {
    }

    public void setBufferTimeMax(float seconds) {
    }

    public void setBufferSize(int size) {
    }

    public void setTimeout(int prepareTimeout, int readTimeout) {
    }

    /**
     * Looping is ignored here: playback stops and completion fires once, whereas the real player
     * would start the source again.
     */
    public void setLooping(boolean looping) {
    }

    public void setSpeed(float speed) {
    }

    public void setVideoScalingMode(int mode) {
    }

    public void setDecodeMode(KSYMediaPlayer.KSYDecodeMode mode) {
    }

    public void setOnPreparedListener(OnPreparedListener listener) {
        mOnPreparedListener = listener;
    }

    public void setOnCompletionListener(OnCompletionListener listener) {
        mOnCompletionListener = listener;
    }

    public void setOnErrorListener(OnErrorListener listener) {
        mOnErrorListener = listener;
    }

    public void setOnInfoListener(OnInfoListener listener) {
        mOnInfoListener = listener;
    }

    public void setOnBufferingUpdateListener(OnBufferingUpdateListener listener) {
        mOnBufferingUpdateListener = listener;
    }
}
