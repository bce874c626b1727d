package com.welravel.componentclassroom.ui.fragment;

import android.view.View;

import com.welravel.component.base.BaseFragment;

/**
 * Base of the lesson pages of a unit: a BaseFragment that can show several views at once.
 */
public abstract class BaseCourseFragment extends BaseFragment {

    /** Shows each of the views. */
    protected void visibleView(View... views) {
        for (View view : views) {
            view.setVisibility(View.VISIBLE);
        }
    }
}
