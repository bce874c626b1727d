/*
 * Connects SystemClassManageActivity's annotated fields and click method to the views in its
 * layout. The constructor looks up each view by id under the source view and assigns it to the
 * matching field of the target. The lookup fails when a required view is missing or has another
 * type. It also routes debounced clicks on tv_renew to onViewClicked. unbind, called from the
 * activity's onDestroy, nulls those fields and removes the listener, and may run only once.
 */
package com.welravel.main.ui.mine.activity;

import android.view.View;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bigman.wmzx.customcardview.library.CardView;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.main.R;

public class SystemClassManageActivity_ViewBinding implements Unbinder {
  private SystemClassManageActivity target;

  /**
   * Kept so that unbind can remove the click listener it installed.
   */
  private View tvRenewView;

  @UiThread
  public SystemClassManageActivity_ViewBinding(SystemClassManageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SystemClassManageActivity_ViewBinding(final SystemClassManageActivity target,
      View source) {
    this.target = target;

    View view;
    target.tvLastSystemClass = Utils.findRequiredViewAsType(source, R.id.tv_last_system_class, "field 'tvLastSystemClass'", TextView.class);
    target.tvStudyTotal = Utils.findRequiredViewAsType(source, R.id.tv_study_total, "field 'tvStudyTotal'", TextView.class);
    target.tvTask = Utils.findRequiredViewAsType(source, R.id.tv_task, "field 'tvTask'", TextView.class);
    target.cardview = Utils.findRequiredViewAsType(source, R.id.cardview, "field 'cardview'", CardView.class);
    target.studyPb = Utils.findRequiredViewAsType(source, R.id.study_pb, "field 'studyPb'", TextView.class);
    target.tvLessonLevel = Utils.findRequiredViewAsType(source, R.id.tv_lesson_level, "field 'tvLessonLevel'", TextView.class);
    target.pbLessonProgress = Utils.findRequiredViewAsType(source, R.id.pb_lesson_progress, "field 'pbLessonProgress'", ProgressBar.class);
    target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tvCurrentProgress'", TextView.class);
    target.rlPb = Utils.findRequiredViewAsType(source, R.id.rl_pb, "field 'rlPb'", RelativeLayout.class);
    target.mTvProgressUnit = Utils.findRequiredViewAsType(source, R.id.tv_progress_unit, "field 'mTvProgressUnit'", TextView.class);
    target.mTvUnitInfo = Utils.findRequiredViewAsType(source, R.id.tv_unitinfo, "field 'mTvUnitInfo'", TextView.class);
    target.rlNormal = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'rlNormal'", RelativeLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.view_error_view, "field 'mEmptyView'", EmptyLottieView.class);
    view = Utils.findRequiredView(source, R.id.tv_renew, "method 'onViewClicked'");
    tvRenewView = view;
    // The debouncing listener ignores further clicks until the main thread has handled the current
    // one, so rapid taps reach onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SystemClassManageActivity target = this.target;
    // A second unbind throws instead of passing silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields is what makes a repeated call hit the check above.
    this.target = null;

    target.tvLastSystemClass = null;
    target.tvStudyTotal = null;
    target.tvTask = null;
    target.cardview = null;
    target.studyPb = null;
    target.tvLessonLevel = null;
    target.pbLessonProgress = null;
    target.tvCurrentProgress = null;
    target.rlPb = null;
    target.mTvProgressUnit = null;
    target.mTvUnitInfo = null;
    target.rlNormal = null;
    target.mEmptyView = null;

    // Removing the listener stops the view from calling back into a destroyed activity.
    tvRenewView.setOnClickListener(null);
    tvRenewView = null;
  }
}
