/*
 * Finds each view that CourseVideoView needs inside a source view by id and stores it in the
 * matching field of the target. Clicks on the play-state, previous and next views are sent to the
 * target's onViewClick through ButterKnife's debouncing listener. The constructor binds everything
 * at once and throws if an id is missing or a view has the wrong class. unbind clears every field
 * and removes the three click listeners, and it can succeed only once for each binding.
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

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.componentclassroom.R;

public class CourseVideoView_ViewBinding implements Unbinder {
  /**
   * Stays set until unbind runs and is null afterwards, which is how a second unbind call is
   * detected.
   */
  private CourseVideoView target;

  /**
   * Holds the play-state view only so that unbind can remove its click listener.
   */
  private View view7f0902c2;

  /**
   * Holds the previous-button view only so that unbind can remove its click listener.
   */
  private View view7f0902a8;

  /**
   * Holds the next-button view only so that unbind can remove its click listener.
   */
  private View view7f0902a5;

  @UiThread
  public CourseVideoView_ViewBinding(CourseVideoView target) {
    // Searches the target itself, which suits a view that inflates or holds its own children.
    this(target, target);
  }

  @UiThread
  public CourseVideoView_ViewBinding(final CourseVideoView target, View source) {
    this.target = target;

    View view;
    // Each findRequired call throws if the id is not under source, and the AsType and castView
    // variants also throw if the view has another class. The quoted text only names the field in
    // that error message.
    target.flAudioPlayer = Utils.findRequiredViewAsType(source, R.id.fl_audio_player, "field 'flAudioPlayer'", FrameLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_play_state, "field 'ivPlayState' and method 'onViewClick'");
    target.ivPlayState = Utils.castView(view, R.id.iv_play_state, "field 'ivPlayState'", ImageView.class);
    view7f0902c2 = view;
    // The debouncing listener ignores repeat clicks until it re-enables itself on the main thread,
    // so a fast double tap calls onViewClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.rlView = Utils.findRequiredViewAsType(source, R.id.rl_view, "field 'rlView'", RelativeLayout.class);
    target.flVideoPlayer = Utils.findRequiredViewAsType(source, R.id.fl_video_player, "field 'flVideoPlayer'", MyFrameLayout.class);
    view = Utils.findRequiredView(source, R.id.bu_previous, "field 'buPrevious' and method 'onViewClick'");
    target.buPrevious = Utils.castView(view, R.id.bu_previous, "field 'buPrevious'", ImageView.class);
    view7f0902a8 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bu_next, "field 'buNext' and method 'onViewClick'");
    target.buNext = Utils.castView(view, R.id.bu_next, "field 'buNext'", ImageView.class);
    view7f0902a5 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.videoSeekbar = Utils.findRequiredViewAsType(source, R.id.video_seekbar, "field 'videoSeekbar'", SeekBar.class);
    target.tvCurrentDuration = Utils.findRequiredViewAsType(source, R.id.tv_current_duration, "field 'tvCurrentDuration'", TextView.class);
    target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tvTotalDuration'", TextView.class);
    target.rlFunctionView = Utils.findRequiredViewAsType(source, R.id.rl_function_view, "field 'rlFunctionView'", RelativeLayout.class);
    target.ivLogo = Utils.findRequiredViewAsType(source, R.id.iv_logo, "field 'ivLogo'", ImageView.class);
    target.courseplayBar = Utils.findRequiredViewAsType(source, R.id.courseplay_bar, "field 'courseplayBar'", CoursePlayerBarView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseVideoView target = this.target;
    // The field is copied to a local and nulled first, so a second unbind throws instead of
    // working on stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.flAudioPlayer = null;
    target.ivPlayState = null;
    target.rlView = null;
    target.flVideoPlayer = null;
    target.buPrevious = null;
    target.buNext = null;
    target.videoSeekbar = null;
    target.tvCurrentDuration = null;
    target.tvTotalDuration = null;
    target.rlFunctionView = null;
    target.ivLogo = null;
    target.courseplayBar = null;

    // Each listener is removed before its reference is dropped, so the views stop calling back
    // into a target that is no longer bound.
    view7f0902c2.setOnClickListener(null);
    view7f0902c2 = null;
    view7f0902a8.setOnClickListener(null);
    view7f0902a8 = null;
    view7f0902a5.setOnClickListener(null);
    view7f0902a5 = null;
  }
}
