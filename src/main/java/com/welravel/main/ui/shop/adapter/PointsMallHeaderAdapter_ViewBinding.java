/*
 * Connects PointsMallHeaderAdapter's fields to views in the header layout and routes clicks on its
 * two text links to onViewClick. The constructor does the lookups and sets up the listeners;
 * unbind undoes both, after which the target's view fields are null.
 */
package com.welravel.main.ui.shop.adapter;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.component.widget.MultiFontTextView;
import com.welravel.main.R;

public class PointsMallHeaderAdapter_ViewBinding implements Unbinder {
  private PointsMallHeaderAdapter target;

  /**
   * Kept so that unbind can remove the click listener from the tv_point_bi view; the next field
   * does the same for tv_history.
   */
  private View view7f0906e5;

  private View view7f090661;

  @UiThread
  public PointsMallHeaderAdapter_ViewBinding(PointsMallHeaderAdapter target, View source) {
    this.target = target;

    View view;
    // Throws IllegalStateException naming the field if the layout lacks this view, so the layout
    // ids must match the adapter's.
    view = Utils.findRequiredView(source, R.id.tv_point_bi, "field 'myPointsBi' and method 'onViewClick'");
    target.myPointsBi = Utils.castView(view, R.id.tv_point_bi, "field 'myPointsBi'", TextView.class);
    view7f0906e5 = view;
    // The debouncing listener drops clicks that arrive before the main thread has finished with
    // the previous one, so a double tap opens only one page.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvBearBiNum = Utils.findRequiredViewAsType(source, R.id.point_bi, "field 'tvBearBiNum'", MultiFontTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_history, "field 'mTvHistory' and method 'onViewClick'");
    target.mTvHistory = Utils.castView(view, R.id.tv_history, "field 'mTvHistory'", TextView.class);
    view7f090661 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsMallHeaderAdapter target = this.target;
    // Clearing target first makes any second unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.myPointsBi = null;
    target.tvBearBiNum = null;
    target.mTvHistory = null;

    // Removing the listeners stops the views from holding on to the adapter through the anonymous
    // listeners after unbinding.
    view7f0906e5.setOnClickListener(null);
    view7f0906e5 = null;
    view7f090661.setOnClickListener(null);
    view7f090661 = null;
  }
}
