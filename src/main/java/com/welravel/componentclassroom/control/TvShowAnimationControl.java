/*
 * Runs a bullet-chat strip. A handler loop copies a template TextView into a new line every 2000
 * ms and appends it to a LinearLayout, and that layout's transition fades lines in and removes the
 * oldest. A process-wide instance is set up through setActivity, then setView, then
 * setBulletChatAnimation. onResume starts the loop, onPause stops it and onDestroy drops the
 * views. Handler messages 0, 1 and 2 mean append a line, fade the first child and remove the first
 * child.
 */
package com.welravel.componentclassroom.control;

import android.animation.Animator;
import android.animation.LayoutTransition;
import android.animation.ObjectAnimator;
import android.animation.PropertyValuesHolder;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.TypedValue;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.lang.ref.WeakReference;

public class TvShowAnimationControl {

    private Activity mActivity;
    private NoLeakHandler mNoLeakHandler;
    private LayoutTransition mTransition;
    private LinearLayout mContainLayout;
    private TextView mButtetChat;
    /**
     * Cycles 0 to 3, moving once per appended line; it is exposed through getCount and not read
     * elsewhere here.
     */
    private volatile int count = 0;
    /**
     * The constructor is public, so instances other than the shared one can exist.
     */
    public TvShowAnimationControl() {
        mTransition = new LayoutTransition();
    }

    /**
     * The holder class is initialised on the first getInstance call, which creates the instance
     * lazily under the class-loading lock.
     */
    private static class TvShowAnimationControlHolder {
        private static final TvShowAnimationControl INSTANCE = new TvShowAnimationControl();
    }

    public static TvShowAnimationControl getInstance() {
        return TvShowAnimationControlHolder.INSTANCE;
    }

    public  TvShowAnimationControl setActivity(Activity activity){
        mActivity = activity;
        // The handler binds to the calling thread's Looper, so this must run on the UI thread. It
        // must also run before onResume, or the loop never starts.
        mNoLeakHandler = new NoLeakHandler(mActivity);
        return this;
    }

    public  TvShowAnimationControl setView(LinearLayout containLayout, TextView buttetChat){
        mContainLayout = containLayout;
        mButtetChat = buttetChat;
        return this;
    }


    /**
     * 弹幕动画
     */
    public void setBulletChatAnimation() {

        if (mContainLayout == null) {
            return;
        }
        // The null target is replaced by each child the transition animates.
        ObjectAnimator inAnim = ObjectAnimator.ofFloat(null, "alpha", 0, 1);
        inAnim.addListener(new Animator.AnimatorListener() {
            @Override
            public void onAnimationStart(Animator animation) {
                // This listener is shared by every appearing child. When a new line makes four
                // children, the oldest starts fading; when one makes five, the oldest is removed
                // at the end, leaving four.
                if (mContainLayout.getChildCount() == 4) {
                    mNoLeakHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onAnimationEnd(Animator animation) {
                if (mContainLayout.getChildCount() == 5) {
                    mNoLeakHandler.sendEmptyMessage(2);
                }
            }

            @Override
            public void onAnimationCancel(Animator animation) {

            }

            @Override
            public void onAnimationRepeat(Animator animation) {

            }
        });

        // 2 is LayoutTransition.APPEARING.
        mTransition.setAnimator(2, inAnim);

        // Both keyframes are 0, so a removed line stays invisible for the default disappearing
        // duration.
        ObjectAnimator outAnim = ObjectAnimator.ofPropertyValuesHolder((Object) null, PropertyValuesHolder.ofFloat("alpha", 0.0f, 0.f)).setDuration(mTransition.getDuration(3));

        // 3 is LayoutTransition.DISAPPEARING.
        mTransition.setAnimator(3, outAnim);

        mContainLayout.setLayoutTransition(mTransition);
    }


    /**
     * 使用 WeakReference 持有 Activity
     */
    @SuppressLint("HandlerLeak")
    private class NoLeakHandler extends Handler {

        /**
         * Only the Activity used to create new TextViews is weakly held; the views are read
         * through the enclosing instance's fields.
         */
        private WeakReference<Activity> mActivityWeakReference;

        private NoLeakHandler(Activity activity) {
            mActivityWeakReference = new WeakReference<>(activity);
        }

        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            // After onDestroy nulls the views, any message still queued returns here without doing
            // anything.
            if (mContainLayout == null || mButtetChat == null) {
                return;
            }

            final Activity activity = mActivityWeakReference.get();

            if (activity != null) {
                switch (msg.what) {
                    case 0:
                        // The new line copies its text, colour and pixel size from the template,
                        // so every line matches it.
                        TextView chat = new TextView(activity);
                        chat.setText(mButtetChat.getText());
                        chat.setTextColor(mButtetChat.getTextColors());
                        chat.setTextSize(TypedValue.COMPLEX_UNIT_PX, mButtetChat.getTextSize());
                        mContainLayout.addView(chat);
                        // Message 0 reschedules itself every 2000 ms. Only onPause's
                        // removeMessages(0), or onDestroy's letting go of the views, stops the loop.
                        this.sendEmptyMessageDelayed(0, 2000);
                        count++;
                        if(count == 4){
                            count = 0;
                        }
                        break;
                    case 1:
                        // The fade reuses the appearing duration, but it is a separate view
                        // animation, not part of the layout transition.
                        mContainLayout.getChildAt(0).animate().alpha(0f).setDuration(mTransition.getDuration(2)).start();
                        break;
                    case 2:
                        // Removing the child runs the disappearing animator installed above.
                        mContainLayout.removeViewAt(0);
                        break;
                    default:
                        break;
                }

            }
        }
    }

    public int getCount() {
        return count;
    }

    /********************************* 生命周期 ***********************************/

    public void onResume() {
        if (mNoLeakHandler != null) {
            // Each call starts another self-repeating chain, so two calls without an onPause in
            // between append two lines per period.
            mNoLeakHandler.sendEmptyMessage(0);
        }
    }

    public void onPause() {
        if (mNoLeakHandler != null) {
            // This removes every queued message 0, ending all chains; any pending messages 1 and 2
            // are still delivered.
            mNoLeakHandler.removeMessages(0);
        }
    }

    /**
     * The singleton outlives the activity: this lets go of it and its views, and takes the layout
     * transition, which holds the layout as its listener, off the layout.
     */
    public void onDestroy() {
        if (mContainLayout != null) {
            mContainLayout.setLayoutTransition(null);
        }
        mActivity = null;
        mContainLayout = null;
        mButtetChat = null;
    }
}
