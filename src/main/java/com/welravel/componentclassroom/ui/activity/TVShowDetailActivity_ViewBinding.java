/*
 * Binds the toolbar text, header views, rating bar, step list and content layout of
 * TVShowDetailActivity, and sends toolbar clicks to onViewClick. The constructor finds each view
 * by id under a root and assigns it to the activity's field. unbind later nulls those fields,
 * removes the toolbar listener, and throws if called twice.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.component.widget.RatingBarView;
import com.welravel.componentclassroom.R;

public class TVShowDetailActivity_ViewBinding implements Unbinder {
  private TVShowDetailActivity target;

  /**
   * Holds the toolbar text view so unbind can detach the listener, which captures the activity.
   */
  private View view2131494280;

  /**
   * Searches the whole window through its decor view, so the layout must already be set.
   */
  @UiThread
  public TVShowDetailActivity_ViewBinding(TVShowDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TVShowDetailActivity_ViewBinding(final TVShowDetailActivity target, View source) {
    this.target = target;

    View view;
    // The lookup throws if tv_toolbar_right is missing; the description names both the field and
    // the handler in that message.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight' and method 'onViewClick'");
    target.tvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    view2131494280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    // Each of these views must exist under source and be of the given type, or binding throws.
    target.ivClassCover = Utils.findRequiredViewAsType(source, R.id.iv_class_cover, "field 'ivClassCover'", ImageView.class);
    target.tvClassDate = Utils.findRequiredViewAsType(source, R.id.tv_class_date, "field 'tvClassDate'", TextView.class);
    target.tvClassLevel = Utils.findRequiredViewAsType(source, R.id.tv_class_level, "field 'tvClassLevel'", TextView.class);
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvClassDesc = Utils.findRequiredViewAsType(source, R.id.tv_class_desc, "field 'tvClassDesc'", TextView.class);
    target.rbLessonStar = Utils.findRequiredViewAsType(source, R.id.rb_lesson_star, "field 'rbLessonStar'", RatingBarView.class);
    target.rvContentStep = Utils.findRequiredViewAsType(source, R.id.rv_content_step, "field 'rvContentStep'", RecyclerView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TVShowDetailActivity target = this.target;
    // A cleared target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvToolbarRight = null;
    target.ivClassCover = null;
    target.tvClassDate = null;
    target.tvClassLevel = null;
    target.tvClassName = null;
    target.tvClassDesc = null;
    target.rbLessonStar = null;
    target.rvContentStep = null;
    target.llContent = null;

    // Detaching the listener drops the view's reference to the activity.
    view2131494280.setOnClickListener(null);
    view2131494280 = null;
  }
}
