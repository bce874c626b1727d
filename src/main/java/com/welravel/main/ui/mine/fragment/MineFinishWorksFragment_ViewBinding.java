/*
 * Butter Knife binding for MineFinishWorksFragment. The constructor finds the error view, the grid
 * and the refresh layout in the inflated root and assigns them to the fragment's package-visible
 * fields; unbind() sets those fields back to null.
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

public class MineFinishWorksFragment_ViewBinding implements Unbinder {
  private MineFinishWorksFragment target;

  @UiThread
  public MineFinishWorksFragment_ViewBinding(MineFinishWorksFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type; the
    // quoted field name appears in that error message.
    target.viewErrorView = Utils.findRequiredViewAsType(source, R.id.view_error_view, "field 'viewErrorView'", EmptyLottieView.class);
    target.teacherReviewRecycleView = Utils.findRequiredViewAsType(source, R.id.teacher_review_recycle_view, "field 'teacherReviewRecycleView'", RecyclerView.class);
    target.teacherReviewRefreshLayout = Utils.findRequiredViewAsType(source, R.id.teacher_review_refresh_layout, "field 'teacherReviewRefreshLayout'", SwipeRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFinishWorksFragment target = this.target;
    // Calling unbind a second time throws, because the first call cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewErrorView = null;
    target.teacherReviewRecycleView = null;
    target.teacherReviewRefreshLayout = null;
  }
}
