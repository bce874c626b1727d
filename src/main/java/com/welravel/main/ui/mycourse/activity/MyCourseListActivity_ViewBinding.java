/*
 * Wires the course list screen's tabs, pager and toolbar into the activity, and sends clicks on
 * the toolbar title and on the arrow beside it to the activity's single onClick, which receives
 * the clicked view. The clicked views are held here so that unbind can detach their listeners
 * after clearing the activity's fields; unbind may run only once.
 */
package com.welravel.main.ui.mycourse.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welravel.main.R;

/**
 * Binds the tabs, pages and toolbar; the title and its arrow both open the course chooser.
 */
public class MyCourseListActivity_ViewBinding implements Unbinder {
  private MyCourseListActivity target;

  /**
   * Held only so unbind can remove the arrow's listener, since the activity's own field is cleared
   * first.
   */
  private View viewIvArrowDown;

  private View viewToolbarTitle;

  @UiThread
  public MyCourseListActivity_ViewBinding(MyCourseListActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyCourseListActivity_ViewBinding(MyCourseListActivity target, View source) {
    this.target = target;

    View view;
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.viewpager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'viewpager'", ViewPager.class);
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    // Found as a plain View first so that one reference can serve both the field cast and the
    // click listener; the message names both uses for the exception raised when the id is missing.
    view = Utils.findRequiredView(source, R.id.toolbar_title, "field 'toolbarTitle' and method 'onClick'");
    target.toolbarTitle = Utils.castView(view, R.id.toolbar_title, "field 'toolbarTitle'", TextView.class);
    viewToolbarTitle = view;
    // The debouncing listener drops a repeat click that arrives before the previous one has been
    // handled.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_arrow_down, "field 'ivArrowDown' and method 'onClick'");
    target.ivArrowDown = Utils.castView(view, R.id.iv_arrow_down, "field 'ivArrowDown'", ImageView.class);
    viewIvArrowDown = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyCourseListActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tablayout = null;
    target.viewpager = null;
    target.toolbar = null;
    target.toolbarTitle = null;
    target.ivArrowDown = null;

    viewIvArrowDown.setOnClickListener(null);
    viewIvArrowDown = null;
    viewToolbarTitle.setOnClickListener(null);
    viewToolbarTitle = null;
  }
}
