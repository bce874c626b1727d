/*
 * Connects CoursePlayerEndView's fields to views found by id in a given root. Taps on the close
 * icon and the reset button go to its onClick, which tells them apart by view id. ButterKnife.bind
 * in the view's initView builds this binding with the inflated layout as root, while the
 * one-argument constructor uses the view itself as root. unbind clears the fields and the two
 * listeners and may run only once.
 */
package com.welravel.componentclassroom.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.componentclassroom.R;

public class CoursePlayerEndView_ViewBinding implements Unbinder {
    private CoursePlayerEndView target;

    private View viewIvClosePage;
    private View viewRlClassendReset;

    @UiThread
    public CoursePlayerEndView_ViewBinding(CoursePlayerEndView target) {
        // The end view is a FrameLayout, so it can serve as its own search root.
        this(target, target);
    }

    @UiThread
    public CoursePlayerEndView_ViewBinding(final CoursePlayerEndView target, View source) {
        this.target = target;

        View view;
        // Each lookup throws if the id is absent or the view has another type, so the layout must
        // hold all nine views.
        view = Utils.findRequiredView(source, R.id.iv_close_page, "field 'ivClosePage' and method 'onClick'");
        target.ivClosePage = Utils.castView(view, R.id.iv_close_page, "field 'ivClosePage'", ImageView.class);
        viewIvClosePage = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.ivIcon = Utils.findRequiredViewAsType(source, R.id.iv_icon, "field 'ivIcon'", ImageView.class);
        target.tvClassendGoon = Utils.findRequiredViewAsType(source, R.id.tv_classend_goon, "field 'tvClassendGoon'", TextView.class);
        // The continue button gets no listener here; CoursePlayerEndView sets its own in
        // initClickNext.
        target.rlClassendGoon = Utils.findRequiredViewAsType(source, R.id.rl_classend_goon, "field 'rlClassendGoon'", RelativeLayout.class);
        target.tvClassendReset = Utils.findRequiredViewAsType(source, R.id.tv_classend_reset, "field 'tvClassendReset'", TextView.class);
        view = Utils.findRequiredView(source, R.id.rl_classend_reset, "field 'rlClassendReset' and method 'onClick'");
        target.rlClassendReset = Utils.castView(view, R.id.rl_classend_reset, "field 'rlClassendReset'", RelativeLayout.class);
        viewRlClassendReset = view;
        // Both listeners debounce, so a quick second tap on either one does not reach onClick
        // again.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onClick(p0);
            }
        });
        target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
        target.tvDesc = Utils.findRequiredViewAsType(source, R.id.tv_timer_desc, "field 'tvDesc'", TextView.class);
        target.animProgressBar = Utils.findRequiredViewAsType(source, R.id.anim_progress_bar, "field 'animProgressBar'", AnimProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        CoursePlayerEndView target = this.target;
        // target is nulled first, so a second call fails here with IllegalStateException.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // After this, the view's own null checks, such as those in setViewVisible, turn its
        // methods into no-ops.
        target.ivClosePage = null;
        target.ivIcon = null;
        target.tvClassendGoon = null;
        target.rlClassendGoon = null;
        target.tvClassendReset = null;
        target.rlClassendReset = null;
        target.tvTimer = null;
        target.tvDesc = null;
        target.animProgressBar = null;

        // viewIvClosePage and viewRlClassendReset were kept only so their listeners can be removed
        // here. The continue button's listener is not removed.
        viewIvClosePage.setOnClickListener(null);
        viewIvClosePage = null;
        viewRlClassendReset.setOnClickListener(null);
        viewRlClassendReset = null;
    }
}
