/*
 * Stand-in for BGASwipeBackLayout's BGASwipeBackHelper, which no registry here serves: the
 * screen's swipe-to-close settings. Closing by a swipe is a touch gesture this stand-in leaves out.
 */
package cn.bingoogolapple.swipebacklayout;

import android.app.Activity;

public class BGASwipeBackHelper {

    /** The screen's answers: whether it may close by a swipe, and what a swipe did. */
    public interface Delegate {
        boolean isSupportSwipeBack();

        void onSwipeBackLayoutSlide(float slideOffset);

        void onSwipeBackLayoutCancel();

        void onSwipeBackLayoutExecuted();
    }

    private final Activity mActivity;
    private boolean mIsOnlyTrackingLeftEdge = true;

    public BGASwipeBackHelper(Activity activity, Delegate delegate) {
        mActivity = activity;
    }

    public BGASwipeBackHelper setIsOnlyTrackingLeftEdge(boolean isOnlyTrackingLeftEdge) {
        mIsOnlyTrackingLeftEdge = isOnlyTrackingLeftEdge;
        return this;
    }

    /** Closes the screen, as a finished swipe does. */
    public void swipeBackward() {
        mActivity.finish();
    }
}
