/*
 * Connects SwitchBaseUrlActivity's fields to its views and its onViewClicked handler. The
 * constructor looks up each required view under the given root and assigns the four rows and four
 * check marks to the target's fields. Each row gets a debouncing click listener that forwards to
 * onViewClicked. The row views are also kept here, so unbind can null the target's fields and then
 * detach those listeners; unbind may run only once.
 */
package com.welravel.main.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.main.R;

public class SwitchBaseUrlActivity_ViewBinding implements Unbinder {
  private SwitchBaseUrlActivity target;

  /**
   * Clickable rows, kept so unbind can remove their listeners.
   */
  private View view7f0c0587;

  private View view7f0c058a;

  private View view7f0c0588;

  private View view7f0c0589;

  @UiThread
  public SwitchBaseUrlActivity_ViewBinding(SwitchBaseUrlActivity target) {
    // Uses the activity's decor view as the lookup root, so the content layout must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SwitchBaseUrlActivity_ViewBinding(SwitchBaseUrlActivity target, View source) {
    this.target = target;

    View view;
    // Fails with the quoted field and method names if the id is missing under the root.
    view = Utils.findRequiredView(source, R.id.tv_testdebug, "field 'tvTestdebug' and method 'onViewClicked'");
    target.tvTestdebug = Utils.castView(view, R.id.tv_testdebug, "field 'tvTestdebug'", RelativeLayout.class);
    view7f0c0587 = view;
    // The debouncing listener drops a click that arrives while another is still pending, so a
    // quick double tap calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_testderelease, "field 'tvTestderelease' and method 'onViewClicked'");
    target.tvTestderelease = Utils.castView(view, R.id.tv_testderelease, "field 'tvTestderelease'", RelativeLayout.class);
    view7f0c058a = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_testdedev, "field 'tvTestdedev' and method 'onViewClicked'");
    target.tvTestdedev = Utils.castView(view, R.id.tv_testdedev, "field 'tvTestdedev'", RelativeLayout.class);
    view7f0c0588 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_testdeprod, "field 'tvTestdeprod' and method 'onViewClicked'");
    target.tvTestdeprod = Utils.castView(view, R.id.tv_testdeprod, "field 'tvTestdeprod'", RelativeLayout.class);
    view7f0c0589 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // The check marks are only looked up and cast, with no listener attached.
    target.iv_testdeprod = Utils.findRequiredViewAsType(source, R.id.iv_testdeprod, "field 'iv_testdeprod'", ImageView.class);
    target.ivTestdebug = Utils.findRequiredViewAsType(source, R.id.iv_testdebug, "field 'ivTestdebug'", ImageView.class);
    target.ivTestderelease = Utils.findRequiredViewAsType(source, R.id.iv_testderelease, "field 'ivTestderelease'", ImageView.class);
    target.ivTestdedev = Utils.findRequiredViewAsType(source, R.id.iv_testdedev, "field 'ivTestdedev'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SwitchBaseUrlActivity target = this.target;
    // A second unbind finds target already null and throws, and the @CallSuper annotation means
    // overrides must call this method.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvTestdebug = null;
    target.tvTestderelease = null;
    target.tvTestdedev = null;
    target.tvTestdeprod = null;
    target.iv_testdeprod = null;
    target.ivTestdebug = null;
    target.ivTestderelease = null;
    target.ivTestdedev = null;

    // Listeners are removed after the fields are cleared, so the rows no longer hold callbacks
    // into the activity.
    view7f0c0587.setOnClickListener(null);
    view7f0c0587 = null;
    view7f0c058a.setOnClickListener(null);
    view7f0c058a = null;
    view7f0c0588.setOnClickListener(null);
    view7f0c0588 = null;
    view7f0c0589.setOnClickListener(null);
    view7f0c0589 = null;
  }
}
