/*
 * Binds CheckWorksActivity's ppCheckViewPager to the pp_check_viewpager view and clears it again
 * in unbind.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.widget.check.PhotoViewPager;

public class CheckWorksActivity_ViewBinding implements Unbinder {
  private CheckWorksActivity target;

  @UiThread
  public CheckWorksActivity_ViewBinding(CheckWorksActivity target) {
    // Uses the window's decor view as the root for the view lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CheckWorksActivity_ViewBinding(CheckWorksActivity target, View source) {
    this.target = target;

    // The lookup fails with an exception if the view is missing or is not a PhotoViewPager.
    target.ppCheckViewPager = Utils.findRequiredViewAsType(source, R.id.pp_check_viewpager, "field 'ppCheckViewPager'", PhotoViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CheckWorksActivity target = this.target;
    // A second unbind throws, because the target has already been set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ppCheckViewPager = null;
  }
}
