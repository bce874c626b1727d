/*
 * Stand-in for BGASwipeBackLayout's BGASwipeBackHelper, which no registry here serves: the
 * screen's swipe-to-close settings. Closing by a swipe is a touch gesture this stand-in leaves out.
 */
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;

public class BGASwipeBackHelper {

    private boolean mIsOnlyTrackingLeftEdge = true;

    public BGASwipeBackHelper(Activity activity) {
    }

    public BGASwipeBackHelper setIsOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
        mIsOnlyTrackingLeftEdge = isOnlyTrackingLeftEdge;
        return this;
    }
}
