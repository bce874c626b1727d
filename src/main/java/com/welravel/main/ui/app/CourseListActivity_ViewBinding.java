/*
 * Binds the four views that CourseListActivity declares with @BindView and clears them again on
 * unbind. The single-argument constructor searches the window's decor view. The two-argument form
 * looks up each id in the given root and casts it to the declared type. unbind may run only once
 * per binding.
 */
package com.welravel.main.ui.app;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.welravel.main.R;

public class CourseListActivity_ViewBinding implements Unbinder {
  private CourseListActivity target;

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target) {
    // The activity's whole window is used as the root for the view lookups.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseListActivity_ViewBinding(CourseListActivity target, View source) {
    this.target = target;

    // A missing id or a view of the wrong type throws at bind time; the quoted field name
    // identifies the field in that error.
    target.subScaleImageView = Utils.findRequiredViewAsType(source, R.id.mine_course_list_sub_imageview, "field 'subScaleImageView'", SubsamplingScaleImageView.class);
    target.photoScaleImageView = Utils.findRequiredViewAsType(source, R.id.mine_course_list_photoView, "field 'photoScaleImageView'", PhotoView.class);
    target.courseBackView = Utils.findRequiredViewAsType(source, R.id.main_course_list_back, "field 'courseBackView'", ImageView.class);
    target.needOffsetView = Utils.findRequiredViewAsType(source, R.id.view_need_offset, "field 'needOffsetView'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseListActivity target = this.target;
    // A second unbind call fails fast, because target was cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target reference is dropped before the view fields are nulled, so the activity is no
    // longer held by this binding.
    this.target = null;

    target.subScaleImageView = null;
    target.photoScaleImageView = null;
    target.courseBackView = null;
    target.needOffsetView = null;
  }
}
