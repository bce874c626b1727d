/*
 * Base of the course step views. A subclass gets its step through setData and reports choices
 * through the shared listener field. It overrides the empty onResume, onPause and onDestory hooks,
 * which run on the owner's matching lifecycle events once setLifecycleOwner is called.
 */
package com.welravel.componentclassroom.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleEventObserver;
import androidx.lifecycle.LifecycleOwner;

import com.welravel.componentclassroom.impl.ICourseChooseListener;

/**
 * A step view of the course player: it shows its step's data, tells the listener the child's
 * right or wrong choice, and follows the screen's lifecycle (onResume, onPause, onDestory).
 */
public abstract class BaseView<T> extends FrameLayout implements LifecycleEventObserver {

    protected ICourseChooseListener mListener;
    private LifecycleOwner mLifecycleOwner;

    public BaseView(@NonNull Context context) {
        super(context);
    }

    public BaseView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setData(T data);

    public void setOnChooseListener(ICourseChooseListener listener) {
        mListener = listener;
    }

    public void setLifecycleOwner(LifecycleOwner owner) {
        // Unhooks from the previous owner so the view never gets events from two lifecycles. The
        // new owner must not be null.
        if (mLifecycleOwner != null) {
            mLifecycleOwner.getLifecycle().removeObserver(this);
        }
        mLifecycleOwner = owner;
        // A lifecycle already past created replays the earlier events on adding, so a view set on
        // a resumed screen gets onResume at once.
        owner.getLifecycle().addObserver(this);
    }

    @Override
    public void onStateChanged(@NonNull LifecycleOwner source, @NonNull Lifecycle.Event event) {
        if (event == Lifecycle.Event.ON_RESUME) {
            onResume();
        } else if (event == Lifecycle.Event.ON_PAUSE) {
            onPause();
        } else if (event == Lifecycle.Event.ON_DESTROY) {
            // The observer is removed before the hook so a destroyed view receives no further
            // events.
            source.getLifecycle().removeObserver(this);
            onDestory();
        }
    }

    public void onResume() {
    }

    public void onPause() {
    }

    public void onDestory() {
    }
}
