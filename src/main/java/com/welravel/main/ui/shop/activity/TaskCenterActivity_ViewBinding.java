/*
 * Fills the task center's pager, tab layout and balance text from the activity's view tree and
 * clears them on unbind, which may run only once; nothing here handles clicks.
 */
package com.welravel.main.ui.shop.activity;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welravel.main.R;

/**
 * Binds the task center's balance, tabs and pages.
 */
public class TaskCenterActivity_ViewBinding implements Unbinder {
  private TaskCenterActivity target;

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target) {
    // Searches the whole decor view, so the layout must be set before this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskCenterActivity_ViewBinding(TaskCenterActivity target, View source) {
    this.target = target;

    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.tvBearBiNum = Utils.findRequiredViewAsType(source, R.id.tv_bear_bi_num, "field 'tvBearBiNum'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskCenterActivity target = this.target;
    // The first unbind nulls the target, so a repeat call throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewpager = null;
    target.tablayout = null;
    target.tvBearBiNum = null;
  }
}
