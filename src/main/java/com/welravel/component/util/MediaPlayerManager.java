/*
 * Wraps one lazily created MediaPlayer for asynchronous playback of a URI and forwards its events
 * to a single replaceable listener. play builds the player on first use, resets it and starts
 * asynchronous preparation, and the prepared callback then starts playback, so sound begins only
 * once preparation finishes. pause and stop act only while the player is playing, and they first
 * notify a listener that also implements the extended interface. release discards the player, so
 * the next play builds a fresh one with its callbacks attached again.
 */
package com.welravel.component.util;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;

import com.welravel.component.SDKProvider;

/**
 * 描述：mediaPlayer管理类
 */
public class MediaPlayerManager {
    /**
     * Null until the first play and again after release; while it is null the query methods return
     * false or 0.
     */
    private MediaPlayer player;

    private OnPlayListener mListener;

    private Context mContext;
    private String tags;

    public String getTags() {
        return tags;
    }

    public void setTags(String tags) {
        this.tags = tags;
    }

    public void play(String path){
        play(path,false);
    }

    public void play(Context context, String path){
        mContext = context;
        play(path,false);
    }

    /**
     * reset returns a reused player to the idle state so that a new data source can be set after
     * an earlier track. The SDK-wide context is preferred, and the one passed to play(Context,
     * String) is used only when that is null. Any exception thrown during setup is reported
     * through onPlayError rather than passed to the caller.
     */
    public void play(String path, boolean isLoop){
        initMedaiPlayer();
        try {
            player.reset();
            player.setLooping(isLoop);
            if (SDKProvider.getSDKContext() != null) {
                player.setDataSource(SDKProvider.getSDKContext(), Uri.parse(path));
            } else {
                player.setDataSource(mContext, Uri.parse(path));
            }

            player.prepareAsync();

        } catch (Exception ex) {
            if (mListener!=null) {
                mListener.onPlayError();
            }
            ex.printStackTrace();
        }
    }

    private void initMedaiPlayer() {
        if (player == null) {
            player = new MediaPlayer();
            //播放完毕监听
            player.setOnCompletionListener(mp -> {
                if (mListener!=null && player!=null){
                    mListener.onPlayCompleted();
                }
            });

            //播放准备
            player.setOnPreparedListener(mp -> {
                // Playback is started here rather than in play because prepareAsync returns before
                // the source is ready.
                if (!isPlaying() && player!=null) {
                    if (mListener!=null) {
                        mListener.onPrepared();
                    }
                    player.start();
                }
            });

            //播放出错监听
            player.setOnErrorListener((mp,what,extra) ->{
                if (mListener!=null && player!=null) {
                    mListener.onPlayError();
                }

                // Returning false makes the platform invoke the completion callback as well, so
                // the listener gets onPlayError followed by onPlayCompleted.
                return false;
            });
        }
    }

    public MediaPlayer getPlayer(){
        return player;
    }

    //暂停
    public void pause(){
        if (player!=null && player.isPlaying()) {
            if (mListener!=null && mListener instanceof OnPlayWithOtherStatueListener ) {
                ((OnPlayWithOtherStatueListener)mListener).onPlayPause();
            }
            player.pause();
        }
    }

    //停止
    public void stop(){
        // A paused player does not count as playing, so this call leaves a paused player as it is.
        if (player!=null && player.isPlaying()) {
            if (mListener!=null && mListener instanceof OnPlayWithOtherStatueListener ) {
                ((OnPlayWithOtherStatueListener)mListener).onPlayStop();
            }
            player.stop();
        }
    }

    public void release(){
        if (player!=null) {
            player.stop();
            player.release();
            player = null;
        }
    }

    //获得是否在播放
    public boolean isPlaying(){
        if (player!=null) {
            return player.isPlaying();
        }

        return false;
    }

    public int getCurrentPosition(){
        if (player!=null) {
            return player.getCurrentPosition();
        }

        return 0;
    }

    public int getDuration(){
        if (player!=null) {
            return player.getDuration();
        }

        return 0;
    }

    public void setOnPlayListener(OnPlayListener listener) {
        // Before the new listener is stored, the outgoing one is told it is being replaced, but
        // only if it is the extended type; a plain listener gets no notice.
        if (mListener != null && mListener instanceof OnPlayWithOtherStatueListener) {
            ((OnPlayWithOtherStatueListener) mListener).onChangeListener();
        }
        mListener = listener;
    }

    public OnPlayListener getOnPlayListener() {
        return mListener;
    }

    public interface OnPlayListener{
        void onPrepared();
        void onPlayCompleted();
        void onPlayError();
    }

    public interface OnPlayWithOtherStatueListener extends OnPlayListener{
        void onPlayPause();
        void onPlayStop();
        void onChangeListener();
    }



}
