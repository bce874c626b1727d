/*
 * Binds the coin statement fragment's refresh layout, list and empty-state view from its inflated
 * root, and nulls them on unbind; there are no listeners to remove.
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
 * Binds the statement list, its refresh layout and the empty view.
 */
public class BearCoinDetailFragment_ViewBinding implements Unbinder {
  private BearCoinDetailFragment target;

  /**
   * The fragment passes its own inflated view as the source; a missing id or a view of another
   * type fails at once instead of leaving a null field.
   */
  @UiThread
  public BearCoinDetailFragment_ViewBinding(BearCoinDetailFragment target, View source) {
    this.target = target;

    target.refreshLayout = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'refreshLayout'", SmartRefreshLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.svNeterrEmptyRootview = Utils.findRequiredViewAsType(source, R.id.sv_neterr_empty_rootview, "field 'svNeterrEmptyRootview'", EmptyLottieView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BearCoinDetailFragment target = this.target;
    // Guards against a second unbind, which would otherwise pass silently.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.refreshLayout = null;
    target.rvContent = null;
    target.svNeterrEmptyRootview = null;
  }
}
