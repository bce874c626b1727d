/*
 * Stand-in for the KSYun player's KSYMediaPlayer (not served here; native): its mode constants.
 */
package com.ksyun.media.player;

public class KSYMediaPlayer {

    public enum KSYDecodeMode {
        KSY_DECODE_MODE_SOFTWARE, KSY_DECODE_MODE_AUTO
    }

    public enum KSYReloadMode {
        KSY_RELOAD_MODE_FAST, KSY_RELOAD_MODE_ACCURATE
    }
}
