/*
 * Binds nine views of TvShowPlayerActivity under a root view, failing at once when an id is
 * missing or has another view type. Only the back button is clickable: its debounced listener
 * calls onViewClicked, and it is kept so unbind can detach it. unbind nulls all bound fields and
 * throws if called twice.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.airbnb.lottie.LottieAnimationView;
import com.welravel.componentclassroom.widget.SelectImageView;
import com.welravel.componentclassroom.widget.TvShowLoadingView;
import com.welravel.componentclassroom.widget.TvShowView;

import com.welravel.componentclassroom.R;

public class TvShowPlayerActivity_ViewBinding implements Unbinder {
  private TvShowPlayerActivity target;

  /**
   * Kept only so unbind can remove the back button's listener, which holds the activity.
   */
  private View backBtnView;

  @UiThread
  public TvShowPlayerActivity_ViewBinding(TvShowPlayerActivity target) {
    // Uses the decor view, so it must run after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TvShowPlayerActivity_ViewBinding(final TvShowPlayerActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.back_btn, "field 'ivBackBtn' and method 'onViewClicked'");
    target.ivBackBtn = Utils.castView(view, R.id.back_btn, "field 'ivBackBtn'", ImageButton.class);
    backBtnView = view;
    // A second tap before the main thread runs again is dropped, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvshowPlayerView = Utils.findRequiredViewAsType(source, R.id.tvshow_player_view, "field 'tvshowPlayerView'", TvShowView.class);
    target.siv = Utils.findRequiredViewAsType(source, R.id.select_image_view, "field 'siv'", SelectImageView.class);
    // flLottieBg is bound from lottie_bg and must be a RelativeLayout there, and mWaitView comes
    // from loading_count_dowm; these ids, not the field names, are what the layout has to keep.
    target.flLottieBg = Utils.findRequiredViewAsType(source, R.id.lottie_bg, "field 'flLottieBg'", RelativeLayout.class);
    target.lottieView = Utils.findRequiredViewAsType(source, R.id.lottie_animation_view, "field 'lottieView'", LottieAnimationView.class);
    target.mWaitView = Utils.findRequiredViewAsType(source, R.id.loading_count_dowm, "field 'mWaitView'", TvShowLoadingView.class);
    target.mCoin = Utils.findRequiredViewAsType(source, R.id.tv_coin, "field 'mCoin'", TextView.class);
    target.mLoadingView = Utils.findRequiredViewAsType(source, R.id.fl_data_loading, "field 'mLoadingView'", RelativeLayout.class);
    target.mDataLoadingBg = Utils.findRequiredViewAsType(source, R.id.data_loading_bg, "field 'mDataLoadingBg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvShowPlayerActivity target = this.target;
    // Nulling target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivBackBtn = null;
    target.tvshowPlayerView = null;
    target.siv = null;
    target.flLottieBg = null;
    target.lottieView = null;
    target.mWaitView = null;
    target.mCoin = null;
    target.mLoadingView = null;
    target.mDataLoadingBg = null;

    backBtnView.setOnClickListener(null);
    backBtnView = null;
  }
}
