/*
 * Fills eighteen view fields of a TvShowView from a source view, routes clicks on four of them to
 * its onViewClicked, and undoes both in unbind. Plain fields use findRequiredViewAsType. The four
 * clickable ones are fetched as raw views, cast into their typed fields and kept in this class's
 * own fields so unbind can later remove their listeners. unbind nulls the target's fields first,
 * then detaches the four listeners, and it can run only once.
 */
package com.welravel.componentclassroom.widget;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.welravel.componentclassroom.R;

public class TvShowView_ViewBinding implements Unbinder {
  private TvShowView target;

  /**
   * Raw views that carry click listeners, kept here because unbind needs them after the target's
   * fields are cleared.
   */
  private View view2131493293;

  private View view2131493157;

  private View view2131493288;

  private View view2131493410;

  @UiThread
  public TvShowView_ViewBinding(TvShowView target) {
    // Uses the TvShowView itself as the source, so every id must be found in its own view tree.
    this(target, target);
  }

  @UiThread
  public TvShowView_ViewBinding(final TvShowView target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing from source or the view is not of the named class,
    // so the layout must contain all eighteen views with matching types.
    target.flVideoPlayer = Utils.findRequiredViewAsType(source, R.id.fl_video_player, "field 'flVideoPlayer'", MyFrameLayout.class);
    target.ivTeacherAvatar = Utils.findRequiredViewAsType(source, R.id.iv_teacher_avatar, "field 'ivTeacherAvatar'", ImageView.class);
    target.tvTeacherFlowerNum = Utils.findRequiredViewAsType(source, R.id.tv_teacher_flower_num, "field 'tvTeacherFlowerNum'", TextView.class);
    // Clickable views take two steps: findRequiredView fetches the plain View for the listener,
    // then castView checks its type and stores the typed field; the description string names both
    // the field and the method for the error message.
    view = Utils.findRequiredView(source, R.id.iv_send_flower_btn, "field 'ivSendFlowerBtn' and method 'onViewClicked'");
    target.ivSendFlowerBtn = Utils.castView(view, R.id.iv_send_flower_btn, "field 'ivSendFlowerBtn'", LottieAnimationView.class);
    view2131493293 = view;
    // The debouncing listener drops quick repeat clicks, then forwards the clicked view itself to
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvStudentFlowerNum = Utils.findRequiredViewAsType(source, R.id.tv_send_flower_num, "field 'tvStudentFlowerNum'", TextView.class);
    target.mBulletChatLayout = Utils.findRequiredViewAsType(source, R.id.ll_bullet_chat, "field 'mBulletChatLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.flower_periscope, "field 'mPeriscopeLayout' and method 'onViewClicked'");
    target.mPeriscopeLayout = Utils.castView(view, R.id.flower_periscope, "field 'mPeriscopeLayout'", PeriscopeLayout.class);
    view2131493157 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mPlayBackLayout = Utils.findRequiredViewAsType(source, R.id.rl_play_back, "field 'mPlayBackLayout'", RelativeLayout.class);
    // The play state button and the lottie tip follow the same two-step pattern, and all four
    // clickable views share one handler.
    view = Utils.findRequiredView(source, R.id.iv_play_state, "field 'ivPlayState' and method 'onViewClicked'");
    target.ivPlayState = Utils.castView(view, R.id.iv_play_state, "field 'ivPlayState'", ImageButton.class);
    view2131493288 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.tvCurrentDuration = Utils.findRequiredViewAsType(source, R.id.tv_current_duration, "field 'tvCurrentDuration'", TextView.class);
    target.videoSeekbar = Utils.findRequiredViewAsType(source, R.id.video_seekbar, "field 'videoSeekbar'", SeekBar.class);
    target.tvTotalDuration = Utils.findRequiredViewAsType(source, R.id.tv_total_duration, "field 'tvTotalDuration'", TextView.class);
    target.llTeacherLayout = Utils.findRequiredViewAsType(source, R.id.ll_teacher_layout, "field 'llTeacherLayout'", RelativeLayout.class);
    target.orderAnimationView = Utils.findRequiredViewAsType(source, R.id.order_animation_view, "field 'orderAnimationView'", OrderAnimatorView.class);
    target.mIvTipDesc = Utils.findRequiredViewAsType(source, R.id.iv_tip_desc, "field 'mIvTipDesc'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.lottie_tip, "field 'mLottieTip' and method 'onViewClicked'");
    target.mLottieTip = Utils.castView(view, R.id.lottie_tip, "field 'mLottieTip'", LottieAnimationView.class);
    view2131493410 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.mAnswerProgress = Utils.findRequiredViewAsType(source, R.id.pb_answer, "field 'mAnswerProgress'", ProgressBar.class);
    target.mTvPlayBackFlag = Utils.findRequiredViewAsType(source, R.id.tv_play_back, "field 'mTvPlayBackFlag'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The local copy stays usable after this.target is cleared, so a second unbind throws instead
    // of clearing the fields twice.
    TvShowView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the target holds none of the views set by this binding.
    target.flVideoPlayer = null;
    target.ivTeacherAvatar = null;
    target.tvTeacherFlowerNum = null;
    target.ivSendFlowerBtn = null;
    target.tvStudentFlowerNum = null;
    target.mBulletChatLayout = null;
    target.mPeriscopeLayout = null;
    target.mPlayBackLayout = null;
    target.ivPlayState = null;
    target.tvCurrentDuration = null;
    target.videoSeekbar = null;
    target.tvTotalDuration = null;
    target.llTeacherLayout = null;
    target.orderAnimationView = null;
    target.mIvTipDesc = null;
    target.mLottieTip = null;
    target.mAnswerProgress = null;
    target.mTvPlayBackFlag = null;

    // Listeners are removed last, through the saved raw views, so those views no longer reach the
    // target after unbind.
    view2131493293.setOnClickListener(null);
    view2131493293 = null;
    view2131493157.setOnClickListener(null);
    view2131493157 = null;
    view2131493288.setOnClickListener(null);
    view2131493288 = null;
    view2131493410.setOnClickListener(null);
    view2131493410 = null;
  }
}
