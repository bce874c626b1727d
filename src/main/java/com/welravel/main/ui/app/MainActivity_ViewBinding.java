/*
 * Looks up the main screen's bottom bar, content frame and root layout by id and stores them in
 * the activity's fields, then clears them on unbind. The activity's views must exist before
 * construction, and unbind may run only once.
 */
package com.welravel.main.ui.app;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.component.widget.bottombar.BottomBarLayout;
import com.welravel.main.R;

/**
 * Binds the bottom bar, the content area and the root view; no click bindings.
 */
public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // With no root given, lookups search the whole window's decor view, so the content view must
    // already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    target.bottombarlayout = Utils.findRequiredViewAsType(source, R.id.bottombarlayout, "field 'bottombarlayout'", BottomBarLayout.class);
    target.flContent = Utils.findRequiredViewAsType(source, R.id.fl_content, "field 'flContent'", FrameLayout.class);
    target.rlRootview = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rlRootview'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second unbind throws, because the first one nulls the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.bottombarlayout = null;
    target.flContent = null;
    target.rlRootview = null;
  }
}
