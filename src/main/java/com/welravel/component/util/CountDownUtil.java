/*
 * Keeps at most one CountDownTimer. start cancels any previous timer, and onDestroy must be called
 * when the owner goes away, or callbacks keep coming.
 */
package com.welravel.component.util;

import android.os.CountDownTimer;

/**
 * Counts down each second from a time (ms) to a later one, telling the days, hours, minutes and
 * seconds left, then the end.
 */
public class CountDownUtil {
    private CountDownTimer mTimer;

    public void start(long now, long end, OnCountDownCallBack callBack) {
        onDestroy();
        long left = end - now;
        // An end at or before now calls onFinish at once, with no onProcess.
        if (left <= 0) {
            callBack.onFinish();
            return;
        }
        mTimer = new CountDownTimer(left, 1000) {
            @Override
            public void onTick(long millisUntilFinished) {
                // Rounds up, so the first tick of a 5000 ms run shows 5 seconds, not 4. For
                // example, 90061 seconds splits into 1 day, 1 hour, 1 minute and 1 second.
                long seconds = (millisUntilFinished + 999) / 1000;
                callBack.onProcess((int) (seconds / 86400), (int) (seconds % 86400 / 3600),
                        (int) (seconds % 3600 / 60), (int) (seconds % 60));
            }

            @Override
            public void onFinish() {
                callBack.onFinish();
            }
        }.start();
    }

    public void onDestroy() {
        if (mTimer != null) {
            mTimer.cancel();
            mTimer = null;
        }
    }

    public interface OnCountDownCallBack {
        void onProcess(int day, int hour, int minute, int second);

        void onFinish();
    }
}
