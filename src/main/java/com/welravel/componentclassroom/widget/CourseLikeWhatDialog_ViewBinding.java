/*
 * Connects CourseLikeWhatDialog's interest list and commit icon to views found by id, sends
 * commit-icon taps to the dialog's onViewClick, and undoes all of this in unbind, which may run
 * only once per binding.
 */
package com.welravel.componentclassroom.widget;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.componentclassroom.R;

public class CourseLikeWhatDialog_ViewBinding implements Unbinder {
    private CourseLikeWhatDialog target;

    private View viewIvCommit;

    @UiThread
    public CourseLikeWhatDialog_ViewBinding(CourseLikeWhatDialog target) {
        // A dialog has no root view of its own, so the lookup searches the decor view of the
        // dialog's window.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public CourseLikeWhatDialog_ViewBinding(final CourseLikeWhatDialog target, View source) {
        this.target = target;

        View view;
        target.rvInterest = Utils.findRequiredViewAsType(source, R.id.rv_interest, "field 'rvInterest'", RecyclerView.class);
        view = Utils.findRequiredView(source, R.id.iv_commit, "field 'ivCommit' and method 'onViewClick'");
        target.ivCommit = Utils.castView(view, R.id.iv_commit, "field 'ivCommit'", ImageView.class);
        viewIvCommit = view;
        // The debouncing listener drops repeat clicks that arrive before the previous one has been
        // handled, so a fast double tap reaches onViewClick once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onViewClick(p0);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        CourseLikeWhatDialog target = this.target;
        // target is cleared before the fields, so a second unbind fails here instead of touching
        // the views again.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.rvInterest = null;
        target.ivCommit = null;

        // viewIvCommit was kept only so its click listener can be removed here.
        viewIvCommit.setOnClickListener(null);
        viewIvCommit = null;
    }
}
