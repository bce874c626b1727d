package com.welravel.component.util;

import android.app.Activity;

import java.util.ArrayList;
import java.util.Stack;

/**
 * The stack of open screens: screens push themselves, and a screen or every screen of a class can
 * be finished from anywhere.
 */
public class ActManager {

    private static final ActManager INSTANCE = new ActManager();
    private final Stack<Activity> mActivities = new Stack<>();

    public static ActManager Instance() {
        return INSTANCE;
    }

    public void pushActivity(Activity activity) {
        mActivities.remove(activity);
        mActivities.push(activity);
    }

    /** Takes the screen off the stack and finishes it. */
    public void popActivity(Activity activity) {
        if (activity != null) {
            mActivities.remove(activity);
            if (!activity.isFinishing()) {
                activity.finish();
            }
        }
    }

    /** Finishes every open screen of the class. */
    public void popActivity(Class<? extends Activity> cls) {
        for (Activity activity : new ArrayList<>(mActivities)) {
            if (activity.getClass() == cls) {
                popActivity(activity);
            }
        }
    }
}
