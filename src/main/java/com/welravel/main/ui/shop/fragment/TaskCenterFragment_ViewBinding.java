/*
 * Binds each task center page's list, refresh layout and empty view from the fragment's inflated
 * root and nulls them on unbind; no clicks are bound.
 */
package com.welravel.main.ui.shop.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.main.R;

/**
 * Binds the task list, its refresh layout and the empty view.
 */
public class TaskCenterFragment_ViewBinding implements Unbinder {
  private TaskCenterFragment target;

  /**
   * Both tabs' fragments use this same binding, since each is a TaskCenterFragment that differs
   * only in its type argument.
   */
  @UiThread
  public TaskCenterFragment_ViewBinding(TaskCenterFragment target, View source) {
    this.target = target;

    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.svNeterrEmptyRootview = Utils.findRequiredViewAsType(source, R.id.sv_neterr_empty_rootview, "field 'svNeterrEmptyRootview'", EmptyLottieView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterFragment target = this.target;
    // A second unbind throws, because the first one has already nulled the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvContent = null;
    target.refreshLayout = null;
    target.svNeterrEmptyRootview = null;
  }
}
