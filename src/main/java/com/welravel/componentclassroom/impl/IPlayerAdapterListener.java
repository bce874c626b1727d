/*
 * Player control contract: load a media url, report that preparation is done, play, pause, reset,
 * release, and ask whether it is playing.
 */
package com.welravel.componentclassroom.impl;

/**
 * <h2>供{@link com.welravel.componentclassroom.widget.room.player.PlayerAdapter} 调用
 *
 */
public interface IPlayerAdapterListener {

    void loadMedia(String url);

    void medisaPreparedCompled();

    void release();

    boolean isPlaying();

    void play();

    void reset();

    void pause();
}
