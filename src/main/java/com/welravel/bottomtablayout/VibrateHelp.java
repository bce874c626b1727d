/*
 * Static helpers that vibrate the device once for a given time or by a pattern, and cancel the
 * vibration.
 */
package com.welravel.bottomtablayout;

import android.content.Context;
import android.os.Vibrator;

public class VibrateHelp {
    /*系统震动service*/
    private static Vibrator vibrator;
    /**
     * 单击的震动效果，传入震动时长
     */
    public static void vSimple(Context context, int time){
        // Kept in the static field on every call so that stop() can reach it.
        vibrator=(Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(time);
    }

    /**
     * 复杂的震动效果
     */
    public static void vComplicated(Context context, long[] array, int repeat){
        vibrator=(Vibrator)context.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(array, repeat);
    }

    /**
     * Does nothing until vSimple or vComplicated has run at least once.
     */
    public static void stop(){
        if(vibrator!=null){
            vibrator.cancel();
        }
    }
}
