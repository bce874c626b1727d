/*
 * Receives playback events: rendering start, prepared, time updates, buffer updates and
 * completion.
 */
package com.welravel.componentclassroom.impl;

public interface ITvShowVideoStateLinstener {

    void onRenderingStart();

    void onPrepared();

    void onPlayerTime(float position, String time);

    void onBufferUpdate(int buferTime);

    void onCompletion();

}
