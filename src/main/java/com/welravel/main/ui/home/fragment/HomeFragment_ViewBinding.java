/*
 * Wires a HomeFragment to views under a given root. Five views are plain field lookups, and the
 * online-service TextView also gets a debounced click handler that forwards to the fragment's
 * onViewClicked. That clicked view is also kept here so unbind can detach its listener. Unbind may
 * run only once after the constructor, and it releases both the fragment fields and the listener.
 */
package com.welravel.main.ui.home.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.main.R;

public class HomeFragment_ViewBinding implements Unbinder {
  private HomeFragment target;

  /**
   * Kept only to remove the click listener in unbind; the fragment's tvOnlineService field points
   * to the same view but is nulled first.
   */
  private View onlineServiceView;

  @UiThread
  public HomeFragment_ViewBinding(final HomeFragment target, View source) {
    this.target = target;

    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    View view;
    // One lookup serves both the field and the click binding, and the description names both, so
    // the error for a missing view says what needed it.
    view = Utils.findRequiredView(source, R.id.tv_online_service, "field 'tvOnlineService' and method 'onViewClicked'");
    target.tvOnlineService = Utils.castView(view, R.id.tv_online_service, "field 'tvOnlineService'", TextView.class);
    onlineServiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.rlNormal = Utils.findRequiredViewAsType(source, R.id.ll_normal, "field 'rlNormal'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_null, "field 'mEmptyView'", EmptyLottieView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a repeated call stops at the check above instead of
    // reaching onlineServiceView, which is null after the first unbind.
    this.target = null;

    target.recycleView = null;
    target.tvOnlineService = null;
    target.appBarLayout = null;
    target.tvTitle = null;
    target.rlNormal = null;
    target.mEmptyView = null;

    onlineServiceView.setOnClickListener(null);
    onlineServiceView = null;
  }
}
