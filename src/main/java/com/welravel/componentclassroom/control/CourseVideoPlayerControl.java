/*
 * Thin helpers around a FloatingPlayer's KSYTextureView. They cover one-time setup, which inserts
 * the view into a container and applies playback settings, then loading a source, starting,
 * pausing, seeking, stopping, background and foreground switching, and release. Apart from
 * initVideoPlayer, each method skips a null player, and all but destoryVideo also skip a null
 * texture view. The varargs methods apply the same call to every player passed. Because sources
 * are prepared asynchronously with autoplay off, playback needs initVideoPlayer, then
 * videoSetDataSource, then startPlayVideo.
 */
package com.welravel.componentclassroom.control;

import android.content.Context;
import android.text.TextUtils;
import android.widget.FrameLayout;

import com.ksyun.media.player.KSYMediaPlayer;
import com.ksyun.media.player.KSYTextureView;
import com.welravel.component.player.FloatingPlayer;

import java.io.IOException;

public class CourseVideoPlayerControl {

    /**
     * 视频播放缩放模式
     */
    public enum VideoScalingMode {
        CROPPING, SCALE_TO_FIT
    }


    private Context mContext;

    public CourseVideoPlayerControl(Context context) {
        mContext = context;
    }

    /**
     * 视频播放初始化
     *
     * @param player           自定义播放器
     * @param videoContentView 视频布局容器
     */
    public void initVideoPlayer(FloatingPlayer player, FrameLayout videoContentView, VideoScalingMode videoScalingMode) {
        // There are no null checks here: a null player or container throws.
        player.init(mContext);
        // Index 0 places the video beneath any other children already in the container.
        videoContentView.addView(player.getKSYTextureView(), 0);
        videoPlayerSetting(player, videoScalingMode);
    }

    /**
     * 视频播放设置
     */
    private void videoPlayerSetting(FloatingPlayer player, VideoScalingMode videoScalingMode) {
        KSYTextureView mVideoView = player.getKSYTextureView();
        if (mVideoView != null) {
            mVideoView.setVolume(1f, 1f);
            mVideoView.setBufferTimeMax(2);
            mVideoView.setBufferSize(15);
            mVideoView.setTimeout(10, 30);
            mVideoView.setLooping(false); //不循环播放
            mVideoView.setSpeed(1f);

            // 2: 裁剪铺满, 1: 等比缩放
            mVideoView.setVideoScalingMode(videoScalingMode == VideoScalingMode.CROPPING ? 2 : 1);
            mVideoView.setDecodeMode(KSYMediaPlayer.KSYDecodeMode.KSY_DECODE_MODE_SOFTWARE); //软解

        }
    }

    public void videoSetDataSource(FloatingPlayer player, String mLocationUrl) {
        // An empty or null URL, or a missing view, returns silently without preparing anything.
        if (player == null || player.getKSYTextureView() == null || TextUtils.isEmpty(mLocationUrl)) {
            return;
        }
        try {
            KSYTextureView videoView = player.getKSYTextureView();
            videoView.setDataSource(mLocationUrl);
            // With autoplay off, the video stays prepared but idle until startPlayVideo is called.
            videoView.shouldAutoPlay(false); //准备完成后不自动播放
            videoView.setLooping(false); //不循环播放
            // This replaces the (10, 30) timeouts applied during setup for this source.
            videoView.setTimeout(60, 60);
            videoView.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    /**
     * 开始播放视频
     */
    public void startPlayVideo(FloatingPlayer player) {
        if (player != null && player.getKSYTextureView() != null) {
            player.getKSYTextureView().start();
        }
    }

    /**
     * 重置视频
     */
    public void resetPlayVideo(FloatingPlayer player) {
        if (player != null && player.getKSYTextureView() != null) {
            // This makes the same call as stopPlayVideo.
            player.getKSYTextureView().stop();
        }
    }

    /**
     * 恢复前台播放
     */
    public void runInForeground(FloatingPlayer... players) {
        for (FloatingPlayer player : players) {
            if (player != null && player.getKSYTextureView() != null) {
                player.getKSYTextureView().runInForeground();
            }
        }
    }

    /**
     * 切到后台运行
     */
    public void runInBackground(FloatingPlayer... players) {
        for (FloatingPlayer player : players) {
            if (player != null && player.getKSYTextureView() != null) {
                player.getKSYTextureView().runInBackground(false);
            }
        }
    }

    /**
     * 暂停播放
     */
    public void pauseVideo(FloatingPlayer... players) {
        for (FloatingPlayer player : players) {
            if (player != null && player.getKSYTextureView() != null) {
                player.getKSYTextureView().pause();
            }
        }
    }

    /**
     * 拖拽进度条到指定时刻播放
     *
     * @param position 目标位置
     */
    public void seekTo(FloatingPlayer player, long position) {
        if (player != null && player.getKSYTextureView() != null) {
            player.getKSYTextureView().seekTo(position, true);
        }
    }

    /**
     * 停止播放视频
     */
    public void stopPlayVideo(FloatingPlayer player) {
        if (player != null && player.getKSYTextureView() != null) {
            player.getKSYTextureView().stop();
        }
    }

    /**
     * 释放播放器
     */
    public void destoryVideo(FloatingPlayer... players) {
        // Only null players are skipped; destroy is called on each of the others.
        for (FloatingPlayer player : players) {
            if (player != null) {
                player.destroy();
            }
        }
    }
}
