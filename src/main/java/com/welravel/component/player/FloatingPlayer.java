/*
 * Wraps one KSYun texture view. getPlayer makes an empty player, init creates the view, and
 * destroy stops, releases and drops it. Before init or after destroy, the size and position
 * getters return 0 and getKSYTextureView returns null.
 */
package com.welravel.component.player;

import android.content.Context;

import com.ksyun.media.player.KSYTextureView;

/**
 * A video player: the KSYun texture view that plays into its layout.
 */
public class FloatingPlayer {

    private KSYTextureView mKSYTextureView;

    /** A new player; init gives it its view. */
    public static FloatingPlayer getPlayer() {
        return new FloatingPlayer();
    }

    public void init(Context context) {
        // A second init keeps the existing view, so the context from the first call stays in use.
        if (mKSYTextureView == null) {
            mKSYTextureView = new KSYTextureView(context);
        }
    }

    public KSYTextureView getKSYTextureView() {
        return mKSYTextureView;
    }

    public int getCurrentVideoWidth() {
        return mKSYTextureView == null ? 0 : mKSYTextureView.getVideoWidth();
    }

    public int getCurrentVideoHeight() {
        return mKSYTextureView == null ? 0 : mKSYTextureView.getVideoHeight();
    }

    public long getCurrentPosition() {
        return mKSYTextureView == null ? 0 : mKSYTextureView.getCurrentPosition();
    }

    public void destroy() {
        if (mKSYTextureView != null) {
            mKSYTextureView.stop();
            mKSYTextureView.release();
            // Clearing the field means a second destroy does nothing and a later init builds a
            // fresh view.
            mKSYTextureView = null;
        }
    }
}
