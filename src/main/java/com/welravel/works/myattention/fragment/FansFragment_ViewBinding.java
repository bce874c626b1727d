/*
 * Looks up the list, refresh layout and empty view in the fragment's inflated layout and assigns
 * them to the fragment's fields, then unbind sets them back to null. A missing id or wrong view
 * type throws during construction. Each binding may be unbound only once.
 */
package com.welravel.works.myattention.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.works.R;

public class FansFragment_ViewBinding implements Unbinder {
  private FansFragment target;

  @UiThread
  public FansFragment_ViewBinding(FansFragment target, View source) {
    this.target = target;

    target.rvList = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rvList'", RecyclerView.class);
    target.srlSubList = Utils.findRequiredViewAsType(source, R.id.srl_sub_list, "field 'srlSubList'", SmartRefreshLayout.class);
    target.emptyNull = Utils.findRequiredViewAsType(source, R.id.empty_null, "field 'emptyNull'", EmptyLottieView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FansFragment target = this.target;
    // A second unbind throws rather than returning, because this.target is already null after the
    // first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rvList = null;
    target.srlSubList = null;
    target.emptyNull = null;
  }
}
