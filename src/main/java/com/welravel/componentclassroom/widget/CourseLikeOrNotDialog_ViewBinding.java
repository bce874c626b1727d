/*
 * Binds the views of a CourseLikeOrNotDialog into its fields and sends clicks on the true and
 * false images to its onViewClick. unbind clears the fields and both click listeners.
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

public class CourseLikeOrNotDialog_ViewBinding implements Unbinder {
  private CourseLikeOrNotDialog target;

  /**
   * The clickable views are kept so unbind can remove the listeners set on them.
   */
  private View ivTrueView;

  private View ivFalseView;

  @UiThread
  public CourseLikeOrNotDialog_ViewBinding(final CourseLikeOrNotDialog target, View source) {
    this.target = target;

    View view;
    // Required lookups throw if the layout has no view with this id, naming the field in the
    // message.
    view = Utils.findRequiredView(source, R.id.iv_true, "field 'ivTrue' and method 'onViewClick'");
    target.ivTrue = Utils.castView(view, R.id.iv_true, "field 'ivTrue'", ImageView.class);
    ivTrueView = view;
    // The debouncing listener drops clicks that follow a handled click too closely, so rapid taps
    // do not call onViewClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
    target.llCourseIcon = Utils.findRequiredViewAsType(source, R.id.ll_course_icon, "field 'llCourseIcon'", RelativeLayout.class);
    target.ivCourseIcon = Utils.findRequiredViewAsType(source, R.id.iv_course_icon, "field 'ivCourseIcon'", ImageView.class);
    target.tvCourseName = Utils.findRequiredViewAsType(source, R.id.tv_course_name, "field 'tvCourseName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_false, "field 'ivFalse' and method 'onViewClick'");
    target.ivFalse = Utils.castView(view, R.id.iv_false, "field 'ivFalse'", ImageView.class);
    ivFalseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseLikeOrNotDialog target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first so a repeated unbind fails at the check above instead of running twice.
    this.target = null;

    target.ivTrue = null;
    target.llCourseIcon = null;
    target.ivCourseIcon = null;
    target.tvCourseName = null;
    target.ivFalse = null;

    // Removing the listeners stops clicks on these views from reaching the dialog after unbind.
    ivTrueView.setOnClickListener(null);
    ivTrueView = null;
    ivFalseView.setOnClickListener(null);
    ivFalseView = null;
  }
}
