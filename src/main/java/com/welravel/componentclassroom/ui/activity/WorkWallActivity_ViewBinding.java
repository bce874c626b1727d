/*
 * Binds three views of WorkWallActivity under a root view and clears them on unbind; none is
 * clickable, so no listener or view reference is kept here.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welravel.component.widget.EmptyLottieView;

import com.welravel.componentclassroom.R;

public class WorkWallActivity_ViewBinding implements Unbinder {
  private WorkWallActivity target;

  @UiThread
  public WorkWallActivity_ViewBinding(WorkWallActivity target) {
    // Finds views in the decor view, so construct it only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WorkWallActivity_ViewBinding(final WorkWallActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'refreshLayout'", SmartRefreshLayout.class);
    // empty_null must be an EmptyLottieView at the id empty_null; a missing id or another type
    // fails here.
    target.empty_null = Utils.findRequiredViewAsType(source, R.id.empty_null, "field 'empty_null'", EmptyLottieView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WorkWallActivity target = this.target;
    // unbind works once: target is nulled next, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
    target.empty_null = null;
  }
}
