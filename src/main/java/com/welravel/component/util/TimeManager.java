/*
 * Gives the current wall-clock time in milliseconds since the epoch.
 */
package com.welravel.component.util;

/**
 * The app's clock.
 */
public class TimeManager {

    public static long getCurrentTime() {
        return System.currentTimeMillis();
    }
}
