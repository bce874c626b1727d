/*
 * Finds the list activity's recycler view, refresh layout and empty-state view by resource id,
 * stores them in its fields, and clears them on unbind. The one-argument constructor searches the
 * whole window, and the two-argument one searches any given root view. Unbind may run only once
 * for each binding object.
 */
package com.welravel.works.listofworks.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.component.widget.EmptyLottieView;
import com.welravel.works.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class ListOfWorksActivity_ViewBinding implements Unbinder {
  private ListOfWorksActivity target;

  @UiThread
  public ListOfWorksActivity_ViewBinding(ListOfWorksActivity target) {
    // The decor view holds the window's whole view tree, so this should run after the content view
    // is set, or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ListOfWorksActivity_ViewBinding(ListOfWorksActivity target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    // The field srl_sub_list is filled from the view with id refreshLayout, so the layout id
    // decides which view is bound here.
    target.srl_sub_list = Utils.findRequiredViewAsType(source, R.id.refreshLayout, "field 'srl_sub_list'", SmartRefreshLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.view_error_view, "field 'mErrorView'", EmptyLottieView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOfWorksActivity target = this.target;
    // Calling unbind twice throws here rather than silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.recycleView = null;
    target.srl_sub_list = null;
    target.mErrorView = null;
  }
}
