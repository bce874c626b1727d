/*
 * Binds the settings screen's views to fields of a SettingActivity and routes their taps to it,
 * using ButterKnife helpers. The constructor looks up each view by resource id under a root view,
 * stores typed references on the target, and attaches debounced click listeners that all call
 * target.onViewClicked, so the activity must tell the views apart by the view it receives. unbind
 * undoes this exactly once: it clears the target's fields and removes every listener this class
 * attached.
 */
package com.welravel.main.ui.mine.activity;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.main.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * The bound activity; unbind sets it to null, and that null also marks the bindings as already
   * cleared.
   */
  private SettingActivity target;

  /**
   * Views that carry listeners are held here so unbind can detach them, including rows the
   * activity has no field for, such as the clear-cache and about rows.
   */
  private View tvLogoutView;

  private View rlSwitchBaseurlView;

  private View rlLogoutView;

  private View rlClearCacheView;

  private View rlAboutBearView;

  private View toolbarTitleView;

  private View tvCopyView;

  private View tvPrivacyProtocolView;

  private View tvUserRegisterProtoView;

  private View tvChildrenView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, so every id used below must already be inflated into
    // the activity's window when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an exception carrying the quoted description if the id is
    // absent or the view is not a TextView, so a layout mismatch shows up here rather than as a
    // null field later.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    // This view is both stored on the activity and clickable, so it is looked up once, then cast,
    // then kept in tvLogoutView for unbind.
    view = Utils.findRequiredView(source, R.id.tv_logout, "field 'tvLogout' and method 'onViewClicked'");
    target.tvLogout = Utils.castView(view, R.id.tv_logout, "field 'tvLogout'", TextView.class);
    tvLogoutView = view;
    // The debouncing listener filters taps that arrive in quick succession, so rapid repeats do
    // not each reach onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvVersionName = Utils.findRequiredViewAsType(source, R.id.tv_version_name, "field 'tvVersionName'", TextView.class);
    target.mInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_app_Info, "field 'mInfoLayout'", LinearLayout.class);
    target.mAppInfo = Utils.findRequiredViewAsType(source, R.id.tv_app_info, "field 'mAppInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_switch_baseurl, "field 'rl_switch_baseurl' and method 'onViewClicked'");
    target.rl_switch_baseurl = Utils.castView(view, R.id.rl_switch_baseurl, "field 'rl_switch_baseurl'", RelativeLayout.class);
    rlSwitchBaseurlView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_logout, "field 'rl_logout' and method 'onViewClicked'");
    target.rl_logout = Utils.castView(view, R.id.rl_logout, "field 'rl_logout'", RelativeLayout.class);
    rlLogoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Only a listener is needed here; the activity keeps no field for this row, so
    // rlClearCacheView is the only reference to it.
    view = Utils.findRequiredView(source, R.id.rl_clear_cache, "method 'onViewClicked'");
    rlClearCacheView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_about_bear, "method 'onViewClicked'");
    rlAboutBearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The title gets both a click listener and a long-click listener, and unbind must remove both.
    view = Utils.findRequiredView(source, R.id.toolbar_title, "method 'onViewClicked' and method 'onViewLongClicked'");
    toolbarTitleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View clickedView) {
        // The handler's result is passed back as is: true consumes the long press, so Android does
        // not also deliver a click when the finger lifts; false lets that click follow.
        return target.onViewLongClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy, "method 'onViewClicked'");
    tvCopyView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onViewClicked'");
    tvPrivacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_register_proto, "method 'onViewClicked'");
    tvUserRegisterProtoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_children, "method 'onViewClicked'");
    tvChildrenView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // A second call throws instead of passing silently, because target is nulled just below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Each field set in the constructor is cleared, so the activity holds no view references after
    // unbind.
    target.tvCache = null;
    target.tvLogout = null;
    target.tvVersionName = null;
    target.mInfoLayout = null;
    target.mAppInfo = null;
    target.rl_switch_baseurl = null;
    target.rl_logout = null;

    // Listeners are removed before the references are dropped, because each anonymous listener
    // captures the activity through target.
    tvLogoutView.setOnClickListener(null);
    tvLogoutView = null;
    rlSwitchBaseurlView.setOnClickListener(null);
    rlSwitchBaseurlView = null;
    rlLogoutView.setOnClickListener(null);
    rlLogoutView = null;
    rlClearCacheView.setOnClickListener(null);
    rlClearCacheView = null;
    rlAboutBearView.setOnClickListener(null);
    rlAboutBearView = null;
    toolbarTitleView.setOnClickListener(null);
    toolbarTitleView.setOnLongClickListener(null);
    toolbarTitleView = null;
    tvCopyView.setOnClickListener(null);
    tvCopyView = null;
    tvPrivacyProtocolView.setOnClickListener(null);
    tvPrivacyProtocolView = null;
    tvUserRegisterProtoView.setOnClickListener(null);
    tvUserRegisterProtoView = null;
    tvChildrenView.setOnClickListener(null);
    tvChildrenView = null;
  }
}
