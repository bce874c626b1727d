/*
 * Looks up the activity's back button and toolbar and stores them in the activity's fields, with a
 * debounced click on the back button calling the activity's onClick; unbind clears the fields and
 * removes that listener.
 */
package com.welravel.modulehybird.webview;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.writing.R;

public class WebViewActivity_ViewBinding implements Unbinder {
  private WebViewActivity target;

  private View ivBackView;

  @UiThread
  public WebViewActivity_ViewBinding(WebViewActivity target) {
    // Searches the whole window's decor view, so the activity's content view must already be set
    // before this is built.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WebViewActivity_ViewBinding(final WebViewActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with this description if the layout has no view with that id, so a
    // wrong layout breaks at bind time.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'iv_roomBrack' and method 'onClick'");
    target.iv_roomBrack = Utils.castView(view, R.id.iv_back, "field 'iv_roomBrack'", ImageView.class);
    // Kept so unbind can remove the click listener.
    ivBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.iv_roomBrack = null;
    target.toolbar = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
