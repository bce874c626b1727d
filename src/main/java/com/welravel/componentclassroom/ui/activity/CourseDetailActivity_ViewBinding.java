/*
 * Looks up twelve views of CourseDetailActivity under a root view and assigns them to its fields,
 * failing at once if any id is missing or holds another view type. The download button and the
 * toolbar's right text also get debounced listeners that call onViewClick, and are kept in fields
 * so unbind can detach them. unbind clears everything and throws if run twice.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.component.widget.CircleProgressBar;
import com.welravel.component.widget.RatingBarView;
import com.welravel.componentclassroom.R;

/**
 * ButterKnife binding for CourseDetailActivity: its views, and onViewClick on the download button
 * and the toolbar's right text.
 */
public class CourseDetailActivity_ViewBinding implements Unbinder {
  /**
   * Null after unbind; that null is the guard against a second unbind.
   */
  private CourseDetailActivity target;

  /**
   * Kept only so unbind can remove this view's listener, which holds the activity.
   */
  private View viewIvDownload;

  private View viewTvToolbarRight;

  @UiThread
  public CourseDetailActivity_ViewBinding(CourseDetailActivity target) {
    // The decor view contains the content only after setContentView, so this constructor must run
    // after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity_ViewBinding(final CourseDetailActivity target, View source) {
    this.target = target;

    View view;
    target.tvClassName = Utils.findRequiredViewAsType(source, R.id.tv_class_name, "field 'tvClassName'", TextView.class);
    target.tvClassLevel = Utils.findRequiredViewAsType(source, R.id.tv_class_level, "field 'tvClassLevel'", TextView.class);
    target.tvClassDate = Utils.findRequiredViewAsType(source, R.id.tv_class_date, "field 'tvClassDate'", TextView.class);
    target.tvClassDesc = Utils.findRequiredViewAsType(source, R.id.tv_class_desc, "field 'tvClassDesc'", TextView.class);
    target.ivClassCover = Utils.findRequiredViewAsType(source, R.id.iv_class_cover, "field 'ivClassCover'", ImageView.class);
    // progressView must be the project's CircleProgressBar in the layout; another view type at
    // this id makes the cast fail here.
    target.progressView = Utils.findRequiredViewAsType(source, R.id.progress_view, "field 'progressView'", CircleProgressBar.class);
    view = Utils.findRequiredView(source, R.id.iv_download, "field 'ivDownload' and method 'onViewClick'");
    target.ivDownload = Utils.castView(view, R.id.iv_download, "field 'ivDownload'", ImageView.class);
    viewIvDownload = view;
    // Debounced: a second tap before the main thread runs again is dropped, so a double tap calls
    // onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rvContentStep = Utils.findRequiredViewAsType(source, R.id.rv_content_step, "field 'rvContentStep'", RecyclerView.class);
    target.rlDownloadBg = Utils.findRequiredViewAsType(source, R.id.rl_download_bg, "field 'rlDownloadBg'", RelativeLayout.class);
    // The id rating_bar differs from the field name rbLessonStar; the lookup goes by id, so this
    // id is the one the layout has to keep.
    target.rbLessonStar = Utils.findRequiredViewAsType(source, R.id.rating_bar, "field 'rbLessonStar'", RatingBarView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolbarRight' and method 'onViewClick'");
    target.tvToolbarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'tvToolbarRight'", TextView.class);
    viewTvToolbarRight = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        // Both clickable views share onViewClick, which receives the clicked view to tell them
        // apart.
        target.onViewClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvClassName = null;
    target.tvClassLevel = null;
    target.tvClassDate = null;
    target.tvClassDesc = null;
    target.ivClassCover = null;
    target.progressView = null;
    target.ivDownload = null;
    target.rvContentStep = null;
    target.rlDownloadBg = null;
    target.rbLessonStar = null;
    target.llContent = null;
    // Fields are nulled before listeners are removed; activity code that runs after unbind sees
    // null views.
    target.tvToolbarRight = null;

    viewIvDownload.setOnClickListener(null);
    viewIvDownload = null;
    viewTvToolbarRight.setOnClickListener(null);
    viewTvToolbarRight = null;
  }
}
