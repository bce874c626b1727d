/*
 * Assigns PhotoComposeActivity's three layout views and its toolbar text view, and wires the
 * toolbar view's clicks to onViewClicked. unbind clears the four fields, then removes the listener
 * through the view stored here. It throws if the bindings were already cleared.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.widget.CheckTextView;

public class PhotoComposeActivity_ViewBinding implements Unbinder {
  private PhotoComposeActivity target;

  /**
   * Held separately because unbind nulls the activity's field before it removes the listener.
   */
  private View tvToolbarRight2View;

  @UiThread
  public PhotoComposeActivity_ViewBinding(PhotoComposeActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PhotoComposeActivity_ViewBinding(final PhotoComposeActivity target, View source) {
    this.target = target;

    View view;
    // Throws if view_menu_ll is missing or its view is not a CheckTextView.
    target.mViewcheckView = Utils.findRequiredViewAsType(source, R.id.view_menu_ll, "field 'mViewcheckView'", CheckTextView.class);
    target.flCenContainer = Utils.findRequiredViewAsType(source, R.id.fl_crop_con, "field 'flCenContainer'", FrameLayout.class);
    target.flBottomMenuContainer = Utils.findRequiredViewAsType(source, R.id.fl_bottom_items, "field 'flBottomMenuContainer'", FrameLayout.class);
    // Fetched once as a View so the same instance fills the field and receives the listener.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right2, "field 'tvToolbarRight2' and method 'onViewClicked'");
    target.tvToolbarRight2 = Utils.castView(view, R.id.tv_toolbar_right2, "field 'tvToolbarRight2'", TextView.class);
    tvToolbarRight2View = view;
    // Debounced listener. It captures target, which unbind releases by setting the listener to
    // null.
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
    PhotoComposeActivity target = this.target;
    // Nulling target first makes a repeated unbind fail here instead of clearing fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewcheckView = null;
    target.flCenContainer = null;
    target.flBottomMenuContainer = null;
    target.tvToolbarRight2 = null;

    tvToolbarRight2View.setOnClickListener(null);
    tvToolbarRight2View = null;
  }
}
