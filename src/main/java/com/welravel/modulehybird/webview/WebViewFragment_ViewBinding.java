/*
 * Looks up the fragment's views in a given root view and writes them into its fields, and makes a
 * debounced click on the back button call the fragment's onClick. unbind must run once after use:
 * it sets every bound field back to null and removes the back button's listener.
 */
package com.welravel.modulehybird.webview;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.appbar.AppBarLayout;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.modulehybird.R;

public class WebViewFragment_ViewBinding implements Unbinder {
  private WebViewFragment target;

  private View ivBackView;

  /**
   * source must be the fragment's inflated root view, so binding can only happen after inflation;
   * each required lookup fails with its field description if the id is missing.
   */
  @UiThread
  public WebViewFragment_ViewBinding(final WebViewFragment target, View source) {
    this.target = target;

    View view;
    target.progressBar = Utils.findRequiredViewAsType(source, R.id.progress_bar, "field 'progressBar'", ProgressBar.class);
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    target.mDefaultLayout = Utils.findRequiredViewAsType(source, R.id.ll_default_layout, "field 'mDefaultLayout'", LinearLayout.class);
    target.mEmptyView = Utils.findRequiredViewAsType(source, R.id.empty_view, "field 'mEmptyView'", EmptyLottieView.class);
    // The back view is fetched untyped first so the same View gets both the field and the click
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onClick'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Debouncing means a quick double tap runs onClick once, not twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick();
      }
    });
    target.mFrameLayout = Utils.findRequiredViewAsType(source, R.id.frame_layout, "field 'mFrameLayout'", FrameLayout.class);
    target.appBar = Utils.findRequiredViewAsType(source, R.id.app_bar, "field 'appBar'", AppBarLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    WebViewFragment target = this.target;
    // Unbinding a second time throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.progressBar = null;
    target.tvTitle = null;
    target.mDefaultLayout = null;
    target.mEmptyView = null;
    target.ivBack = null;
    target.mFrameLayout = null;
    target.appBar = null;

    // Removing the listener drops its reference to the fragment through target, so the view no
    // longer holds the fragment.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
  }
}
