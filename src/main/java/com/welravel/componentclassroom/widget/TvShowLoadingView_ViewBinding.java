/*
 * Sets the two view fields of a TvShowLoadingView from a source view and clears them in unbind;
 * the one-argument constructor uses the view itself as the source.
 */
package com.welravel.componentclassroom.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.componentclassroom.R;

public class TvShowLoadingView_ViewBinding implements Unbinder {
  private TvShowLoadingView target;

  @UiThread
  public TvShowLoadingView_ViewBinding(TvShowLoadingView target) {
    this(target, target);
  }

  @UiThread
  public TvShowLoadingView_ViewBinding(TvShowLoadingView target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view is not of the given class.
    target.ivTvshow = Utils.findRequiredViewAsType(source, R.id.iv_tvshow, "field 'ivTvshow'", ImageView.class);
    target.tvCountdown = Utils.findRequiredViewAsType(source, R.id.tv_countdown, "field 'tvCountdown'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvShowLoadingView target = this.target;
    // unbind works once; a second call throws because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivTvshow = null;
    target.tvCountdown = null;
  }
}
