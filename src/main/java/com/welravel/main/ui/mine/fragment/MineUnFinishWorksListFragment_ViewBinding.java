/*
 * Binds the fragment's three annotated view fields by id from the inflated root view and sets them
 * back to null on unbind, so those fields are usable only between construction and unbind.
 */
package com.welravel.main.ui.mine.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.component.widget.EmptyLottieView;
import com.welravel.main.R;

public class MineUnFinishWorksListFragment_ViewBinding implements Unbinder {
  private MineUnFinishWorksListFragment target;

  @UiThread
  public MineUnFinishWorksListFragment_ViewBinding(MineUnFinishWorksListFragment target,
      View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the field, if the id is missing or the view has a
    // different type.
    target.viewErrorView = Utils.findRequiredViewAsType(source, R.id.view_error_view, "field 'viewErrorView'", EmptyLottieView.class);
    target.teacherReviewRecycleView = Utils.findRequiredViewAsType(source, R.id.teacher_review_recycle_view, "field 'teacherReviewRecycleView'", RecyclerView.class);
    target.teacherReviewRefreshLayout = Utils.findRequiredViewAsType(source, R.id.teacher_review_refresh_layout, "field 'teacherReviewRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineUnFinishWorksListFragment target = this.target;
    // Because target is nulled on the first unbind, a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewErrorView = null;
    target.teacherReviewRecycleView = null;
    target.teacherReviewRefreshLayout = null;
  }
}
