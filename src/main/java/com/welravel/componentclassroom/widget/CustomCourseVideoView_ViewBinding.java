/*
 * Connects a CustomCourseVideoView's twelve fields to views found by id under a source view. It
 * sends clicks on the play-state, previous and next buttons to the target's onViewClick. The
 * constructor runs on the UI thread, and a missing id or a view of the wrong class makes the Utils
 * lookups throw. unbind nulls every bound field and removes the three click listeners. It works
 * once; a second call throws IllegalStateException.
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

public class CustomCourseVideoView_ViewBinding implements Unbinder {
  private CustomCourseVideoView target;

  /**
   * Each of the three View fields keeps a clickable view so unbind can remove its listener later.
   */
  private View view2131492925;

  private View view2131492976;

  private View view2131493554;

  @UiThread
  public CustomCourseVideoView_ViewBinding(CustomCourseVideoView target) {
    // With one argument, the target itself is the root that is searched for the ids.
    this(target, target);
  }

  @UiThread
  public CustomCourseVideoView_ViewBinding(final CustomCourseVideoView target, View source) {
    this.target = target;

    View view;
    target.flAudioPlayer = Utils.findRequiredViewAsType(source, R.id.fl_audio_player, "field 'flAudioPlayer'", FrameLayout.class);
    // One lookup serves both the field and the click method, so the error text names both.
    view = Utils.findRequiredView(source, R.id.iv_play_state, "field 'ivPlayState' and method 'onViewClick'");
    target.ivPlayState = Utils.castView(view, R.id.iv_play_state, "field 'ivPlayState'", ImageView.class);
    view2131492925 = view;
    // DebouncingOnClickListener drops further clicks until the current one has been handled, so a
    // quick double tap reaches onViewClick once.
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
    view2131492976 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.bu_next, "field 'buNext' and method 'onViewClick'");
    target.buNext = Utils.castView(view, R.id.bu_next, "field 'buNext'", ImageView.class);
    view2131493554 = view;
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
    CustomCourseVideoView target = this.target;
    // Target is cleared before any field, so a repeated call fails at this check instead of
    // running again.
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

    // The anonymous listeners reference target, so removing them keeps the buttons from holding
    // the view after unbind.
    view2131492925.setOnClickListener(null);
    view2131492925 = null;
    view2131492976.setOnClickListener(null);
    view2131492976 = null;
    view2131493554.setOnClickListener(null);
    view2131493554 = null;
  }
}
