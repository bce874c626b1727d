/*
 * Looks up the fragment's list and its pull-to-refresh layout in the fragment's inflated view and
 * clears both on unbind; there are no click bindings, so unbind only nulls fields.
 */
package com.welravel.main.ui.mycourse.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welravel.main.R;

/**
 * Binds the list and its refresh layout.
 */
public class MyCourseListFragment_ViewBinding implements Unbinder {
  private MyCourseListFragment target;

  /**
   * Takes the source view explicitly, as a fragment has no window of its own; lookups fail with an
   * exception if either id is absent.
   */
  @UiThread
  public MyCourseListFragment_ViewBinding(MyCourseListFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycleView, "field 'recycleView'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseListFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.refreshLayout = null;
  }
}
