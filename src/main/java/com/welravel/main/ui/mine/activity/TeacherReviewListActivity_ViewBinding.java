/*
 * Binds TeacherReviewListActivity's refresh layout, recycler view and error view fields to the
 * views with matching ids, searching the decor view by default and failing when one is missing or
 * of the wrong type; unbind clears the fields and throws if called twice.
 */
package com.welravel.main.ui.mine.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.component.widget.EmptyLottieView;
import com.welravel.main.R;

public class TeacherReviewListActivity_ViewBinding implements Unbinder {
  private TeacherReviewListActivity target;

  @UiThread
  public TeacherReviewListActivity_ViewBinding(TeacherReviewListActivity target) {
    // The decor view works as a search root only once the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TeacherReviewListActivity_ViewBinding(TeacherReviewListActivity target, View source) {
    this.target = target;

    target.mSwipeRefreshLayout = Utils.findRequiredViewAsType(source, R.id.teacher_review_refresh_layout, "field 'mSwipeRefreshLayout'", SwipeRefreshLayout.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.teacher_review_recycle_view, "field 'mRecyclerView'", RecyclerView.class);
    target.view_error_view = Utils.findRequiredViewAsType(source, R.id.view_error_view, "field 'view_error_view'", EmptyLottieView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TeacherReviewListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes a repeated unbind hit the check above.
    this.target = null;

    target.mSwipeRefreshLayout = null;
    target.mRecyclerView = null;
    target.view_error_view = null;
  }
}
