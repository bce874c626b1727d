/*
 * Wires the coin statement screen's balance texts, arrow icon, tabs and pager into the activity,
 * and routes clicks on tv_get_bearbi to the activity's onViewClick. The clicked view is kept so
 * that unbind can detach its listener; unbind nulls the activity's fields first and throws if
 * called again.
 */
package com.welravel.main.ui.shop.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welravel.main.R;

/**
 * Binds the balance header, the tabs and pages; the shop link opens the points mall.
 */
public class BearCoinDetaillActivity_ViewBinding implements Unbinder {
  private BearCoinDetaillActivity target;

  private View viewTvGetBearbi;

  @UiThread
  public BearCoinDetaillActivity_ViewBinding(BearCoinDetaillActivity target) {
    // Lookups search the window's decor view, so the layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public BearCoinDetaillActivity_ViewBinding(BearCoinDetaillActivity target, View source) {
    this.target = target;

    View view;
    // Fetched untyped first so that a single reference serves the field cast, the listener and the
    // unbind bookkeeping.
    view = Utils.findRequiredView(source, R.id.tv_get_bearbi, "field 'tvGetBearbi' and method 'onViewClick'");
    target.tvGetBearbi = Utils.castView(view, R.id.tv_get_bearbi, "field 'tvGetBearbi'", TextView.class);
    viewTvGetBearbi = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivArrow = Utils.findRequiredViewAsType(source, R.id.iv_arrow, "field 'ivArrow'", ImageView.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.tvBearBiNum = Utils.findRequiredViewAsType(source, R.id.tv_bear_bi_num, "field 'tvBearBiNum'", TextView.class);
    target.tvMyBearbi = Utils.findRequiredViewAsType(source, R.id.tv_my_bearbi, "field 'tvMyBearbi'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    BearCoinDetaillActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling the target before the fields makes a second unbind hit the check above instead of
    // clearing twice.
    this.target = null;

    target.tvGetBearbi = null;
    target.ivArrow = null;
    target.viewpager = null;
    target.tablayout = null;
    target.tvBearBiNum = null;
    target.tvMyBearbi = null;

    // Removing the listener drops the anonymous listener's reference to the activity.
    viewTvGetBearbi.setOnClickListener(null);
    viewTvGetBearbi = null;
  }
}
