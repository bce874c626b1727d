/*
 * Binds the splash screen's image and skip views to the activity and routes clicks on both to
 * onViewClicked through debounced listeners. The raw views are also kept here so unbind can detach
 * those listeners after clearing the activity's fields. A missing id or wrong type throws in the
 * constructor; a second unbind throws.
 */
package com.welravel.writing;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  private View ivAdvView;

  private View btnJumpView;

  @UiThread
  public SplashActivity_ViewBinding(SplashActivity target) {
    // Searches from the window's decor view, so this must run after the activity's content view is
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SplashActivity_ViewBinding(final SplashActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_adv, "field 'ivAdv' and method 'onViewClicked'");
    target.ivAdv = Utils.castView(view, R.id.iv_adv, "field 'ivAdv'", ImageView.class);
    ivAdvView = view;
    // Both views share onViewClicked, so that method decides what to do from the clicked view's
    // id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_jump, "field 'mJumpNext' and method 'onViewClicked'");
    target.mJumpNext = Utils.castView(view, R.id.btn_jump, "field 'mJumpNext'", TextView.class);
    btnJumpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SplashActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivAdv = null;
    target.mJumpNext = null;

    // Listeners are removed through the kept views because the activity's own fields were nulled
    // just above.
    ivAdvView.setOnClickListener(null);
    ivAdvView = null;
    btnJumpView.setOnClickListener(null);
    btnJumpView = null;
  }
}
