/*
 * Binds six views found under a supplied root view into fields of a HomeHeadAdapter and clears
 * them again on unbind. The constructor looks up each ID with ButterKnife's Utils, which throws if
 * a view is missing or is of the wrong type, so the root passed as source must contain every
 * listed ID. No click listeners are set here, so unbind only has fields to null.
 */
package com.welravel.main.ui.home.adapter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.component.widget.RatioLayout;
import com.welravel.main.R;
import com.stx.xhb.androidx.XBanner;

public class HomeHeadAdapter_ViewBinding implements Unbinder {
  /**
   * Held until unbind; null afterwards marks this binding as cleared.
   */
  private HomeHeadAdapter target;

  @UiThread
  public HomeHeadAdapter_ViewBinding(HomeHeadAdapter target, View source) {
    this.target = target;

    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.tvOnlineService = Utils.findRequiredViewAsType(source, R.id.tv_online_service, "field 'tvOnlineService'", TextView.class);
    target.banner = Utils.findRequiredViewAsType(source, R.id.banner, "field 'banner'", XBanner.class);
    target.mLinearLayout = Utils.findRequiredViewAsType(source, R.id.button_linearlayout, "field 'mLinearLayout'", LinearLayout.class);
    target.ivAd = Utils.findRequiredViewAsType(source, R.id.iv_active, "field 'ivAd'", ImageView.class);
    target.mRatioLayout = Utils.findRequiredViewAsType(source, R.id.ad_ratioLayout, "field 'mRatioLayout'", RatioLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeHeadAdapter target = this.target;
    // A second unbind call fails here instead of silently nulling the fields again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTitle = null;
    target.tvOnlineService = null;
    target.banner = null;
    target.mLinearLayout = null;
    target.ivAd = null;
    target.mRatioLayout = null;
  }
}
