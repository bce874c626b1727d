/*
 * Connects CustomWorkVideoView's nine bound fields to views under the given source and sends
 * debounced clicks on the play-state button to onViewClick. CustomWorkVideoView calls
 * ButterKnife.bind(this, root), which passes root as the source, so the ids are looked up in the
 * inflated layout. unbind nulls all nine fields and removes the click listener. It throws
 * IllegalStateException on a second call, which destoryVideo reaches through bind.unbind.
 */
package com.welravel.componentclassroom.widget;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.componentclassroom.R;

public class CustomWorkVideoView_ViewBinding implements Unbinder {
  private CustomWorkVideoView target;

  /**
   * Holds the play-state button so unbind can clear its listener.
   */
  private View view2131492925;

  @UiThread
  public CustomWorkVideoView_ViewBinding(CustomWorkVideoView target) {
    // With one argument, the view itself becomes the search root.
    this(target, target);
  }

  @UiThread
  public CustomWorkVideoView_ViewBinding(final CustomWorkVideoView target, View source) {
    this.target = target;

    View view;
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.iv_play_state, "field 'ivPlayState' and method 'onViewClick'");
    target.ivPlayState = Utils.castView(view, R.id.iv_play_state, "field 'ivPlayState'", ImageView.class);
    view2131492925 = view;
    // Clicks arriving before the current one is handled are dropped, so a quick double tap toggles
    // play once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.ivLoading = Utils.findRequiredViewAsType(source, R.id.iv_loading, "field 'ivLoading'", ImageView.class);
    target.clVideoView = Utils.findRequiredViewAsType(source, R.id.cl_video_view, "field 'clVideoView'", ConstraintLayout.class);
    target.flVideoPlayer = Utils.findRequiredViewAsType(source, R.id.fl_video_player, "field 'flVideoPlayer'", FrameLayout.class);
    target.videoProgress = Utils.findRequiredViewAsType(source, R.id.video_progress, "field 'videoProgress'", TextView.class);
    target.videoSeekbar = Utils.findRequiredViewAsType(source, R.id.video_seekbar, "field 'videoSeekbar'", SeekBar.class);
    target.videoTotalProgress = Utils.findRequiredViewAsType(source, R.id.video_total_progress, "field 'videoTotalProgress'", TextView.class);
    target.rlVideoProgress = Utils.findRequiredViewAsType(source, R.id.rl_video_progress, "field 'rlVideoProgress'", RelativeLayout.class);
    target.ivVideoImage = Utils.findRequiredViewAsType(source, R.id.iv_video_image, "field 'ivVideoImage'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomWorkVideoView target = this.target;
    // Clearing target first makes any later call fail here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivPlayState = null;
    target.ivLoading = null;
    target.clVideoView = null;
    target.flVideoPlayer = null;
    target.videoProgress = null;
    target.videoSeekbar = null;
    target.videoTotalProgress = null;
    target.rlVideoProgress = null;
    target.ivVideoImage = null;

    // The listener references target, so removing it stops the button from holding the view after
    // unbind.
    view2131492925.setOnClickListener(null);
    view2131492925 = null;
  }
}
