/*
 * Wires the points mall fragment's title bar, app bar, goods list, refresh layout and empty view
 * into its fields, and sends clicks on iv_back and tv_rule to the fragment's onViewClick. Both
 * clicked views are kept here so that unbind can detach their listeners after nulling the
 * fragment's fields; unbind throws if repeated.
 */
package com.welravel.main.ui.shop.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.main.R;

/**
 * Binds the title bar, the goods list and the empty view; back and the rules take clicks.
 */
public class PointsMallFragment_ViewBinding implements Unbinder {
  private PointsMallFragment target;

  /**
   * Kept only for unbind, since the fragment's own field is nulled before the listener is removed.
   */
  private View viewIvBack;

  private View viewTvRule;

  @UiThread
  public PointsMallFragment_ViewBinding(PointsMallFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClick'");
    // iv_back is cast to TextView, so the layout must declare it as a TextView or a subclass; any
    // other view type fails here with an exception.
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", TextView.class);
    viewIvBack = view;
    // Both listeners forward to the same onViewClick, which receives the clicked view as its
    // argument.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_rule, "field 'tvRule' and method 'onViewClick'");
    target.tvRule = Utils.castView(view, R.id.tv_rule, "field 'tvRule'", TextView.class);
    viewTvRule = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    // iv_rule is bound as a field only; clicks reach onViewClick through tv_rule alone.
    target.ivRule = Utils.findRequiredViewAsType(source, R.id.iv_rule, "field 'ivRule'", ImageView.class);
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBarLayout'", AppBarLayout.class);
    target.rvContent = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'rvContent'", RecyclerView.class);
    target.mRefreshLayout = Utils.findRequiredViewAsType(source, R.id.refresh_layout, "field 'mRefreshLayout'", SmartRefreshLayout.class);
    target.viewErrorView = Utils.findRequiredViewAsType(source, R.id.view_error_view, "field 'viewErrorView'", EmptyLottieView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PointsMallFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBack = null;
    target.tvRule = null;
    target.tvTitle = null;
    target.ivRule = null;
    target.appBarLayout = null;
    target.rvContent = null;
    target.mRefreshLayout = null;
    target.viewErrorView = null;

    // Clearing each listener lets the detached views drop their reference to this fragment.
    viewIvBack.setOnClickListener(null);
    viewIvBack = null;
    viewTvRule.setOnClickListener(null);
    viewTvRule = null;
  }
}
