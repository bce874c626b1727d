/*
 * ButterKnife binding for LikeFragment: the constructor looks up the grid, the refresh layout and
 * the empty view in the given root view and assigns them to the fragment's fields, and unbind
 * clears those fields.
 */
package com.welravel.works.fragment;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.component.widget.EmptyLottieView;
import com.welravel.works.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class LikeFragment_ViewBinding implements Unbinder {
  private LikeFragment target;

  @UiThread
  public LikeFragment_ViewBinding(LikeFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if an id is absent or the view has another type, so a layout
    // change surfaces here at bind time.
    target.rv_list = Utils.findRequiredViewAsType(source, R.id.rv_list, "field 'rv_list'", RecyclerView.class);
    target.srl_sub_list = Utils.findRequiredViewAsType(source, R.id.srl_sub_list, "field 'srl_sub_list'", SmartRefreshLayout.class);
    target.sv_data_empty_rootview = Utils.findRequiredViewAsType(source, R.id.empty_null, "field 'sv_data_empty_rootview'", EmptyLottieView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LikeFragment target = this.target;
    // A second unbind throws, since the first one sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.rv_list = null;
    target.srl_sub_list = null;
    target.sv_data_empty_rootview = null;
  }
}
