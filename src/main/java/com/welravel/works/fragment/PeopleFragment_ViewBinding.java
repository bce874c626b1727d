/*
 * Looks up four views in the fragment's root view by resource id and stores them in the fragment's
 * fields, then sets those fields back to null on unbind. The constructor must run before the
 * fragment uses the fields, and unbind works only once for each binding object.
 */
package com.welravel.works.fragment;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.component.widget.EmptyLottieView;
import com.welravel.works.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class PeopleFragment_ViewBinding implements Unbinder {
  private PeopleFragment target;

  @UiThread
  public PeopleFragment_ViewBinding(PeopleFragment target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.srl_sub_list = Utils.findRequiredViewAsType(source, R.id.srl_sub_list, "field 'srl_sub_list'", SmartRefreshLayout.class);
    target.empty_null = Utils.findRequiredViewAsType(source, R.id.empty_null, "field 'empty_null'", EmptyLottieView.class);
    target.rlTimeline = Utils.findRequiredViewAsType(source, R.id.rlTimeline, "field 'rlTimeline'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PeopleFragment target = this.target;
    // A second unbind finds target already null and throws instead of clearing the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Target is cleared before the fields so the binding counts as spent even though the local
    // copy is still used below.
    this.target = null;

    target.recycleView = null;
    target.srl_sub_list = null;
    target.empty_null = null;
    target.rlTimeline = null;
  }
}
