/*
 * Looks up `WorkDetailActivity`'s views by id under a root view, which defaults to the window's
 * decor view, and writes them into the activity's fields. Four of these views get debounced click
 * listeners that all forward to `onViewClicked`. `unbind` nulls every field and removes those
 * listeners. It works only once, since the cleared target makes a second call throw.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.widget.CustomWorkVideoView;
import com.welravel.componentclassroom.widget.LikeAnimationView;

/**
 * Besides the target, it keeps the four clickable views so that `unbind` can detach their
 * listeners.
 */
public class WorkDetailActivity_ViewBinding implements Unbinder {
  private WorkDetailActivity target;

  /**
   * The share view has no field on the target, so this reference is the only handle used to clear
   * its listener.
   */
  private View ivWorksCoverView;

  private View ivVoiceStatusView;

  private View ivLoveView;

  private View tvShareView;

  /**
   * Uses the decor view as the lookup root, so it must run after the activity's content view is
   * set, or the required lookups fail.
   */
  @UiThread
  public WorkDetailActivity_ViewBinding(WorkDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * `findRequiredView` throws `IllegalStateException` naming the description string when an id is
   * missing from the layout, and `castView` and `findRequiredViewAsType` throw when the view has a
   * different type. Any layout change must therefore keep these ids and types.
   */
  @UiThread
  public WorkDetailActivity_ViewBinding(final WorkDetailActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_works_cover, "field 'ivWorksCover' and method 'onViewClicked'");
    target.ivWorksCover = Utils.castView(view, R.id.iv_works_cover, "field 'ivWorksCover'", ImageView.class);
    ivWorksCoverView = view;
    // `DebouncingOnClickListener` ignores rapid repeated taps, so one tap reaches `onViewClicked`
    // once. The clicked view is passed on so the activity can branch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivComplexImage = Utils.findRequiredViewAsType(source, R.id.iv_complex_image, "field 'ivComplexImage'", ImageView.class);
    target.tvWorkTitle = Utils.findRequiredViewAsType(source, R.id.tv_work_title, "field 'tvWorkTitle'", TextView.class);
    target.ivUserAvatar = Utils.findRequiredViewAsType(source, R.id.iv_user_avatar, "field 'ivUserAvatar'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.tvUserAge = Utils.findRequiredViewAsType(source, R.id.tv_user_age, "field 'tvUserAge'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_voice_status, "field 'ivVoiceStatus' and method 'onViewClicked'");
    target.ivVoiceStatus = Utils.castView(view, R.id.iv_voice_status, "field 'ivVoiceStatus'", ImageView.class);
    ivVoiceStatusView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvWorksTitle = Utils.findRequiredViewAsType(source, R.id.tv_works_title, "field 'tvWorksTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_love, "field 'ivLove' and method 'onViewClicked'");
    target.ivLove = Utils.castView(view, R.id.iv_love, "field 'ivLove'", LikeAnimationView.class);
    ivLoveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tvCurrentProgress'", TextView.class);
    target.tvTotalProgress = Utils.findRequiredViewAsType(source, R.id.tv_total_progress, "field 'tvTotalProgress'", TextView.class);
    target.tvCreateTime = Utils.findRequiredViewAsType(source, R.id.tv_create_time, "field 'tvCreateTime'", TextView.class);
    target.ivTeacerAvatar = Utils.findRequiredViewAsType(source, R.id.iv_teacer_avatar, "field 'ivTeacerAvatar'", ImageView.class);
    target.tvTeacherName = Utils.findRequiredViewAsType(source, R.id.tv_teacher_name, "field 'tvTeacherName'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.seekBar = Utils.findRequiredViewAsType(source, R.id.seekBar, "field 'seekBar'", SeekBar.class);
    target.tvOnTheWay = Utils.findRequiredViewAsType(source, R.id.tv_on_the_way, "field 'tvOnTheWay'", TextView.class);
    target.rlRootView = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rlRootView'", RelativeLayout.class);
    target.rlCommentList = Utils.findRequiredViewAsType(source, R.id.rl_comment_list, "field 'rlCommentList'", RelativeLayout.class);
    target.rlVideo = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideo'", ConstraintLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.work_video_view, "field 'videoPlayer'", CustomWorkVideoView.class);
    target.llCoverLayout = Utils.findRequiredViewAsType(source, R.id.ll_cover_layout, "field 'llCoverLayout'", RelativeLayout.class);
    target.rlImage = Utils.findRequiredViewAsType(source, R.id.rl_original_image, "field 'rlImage'", ConstraintLayout.class);
    // Only a listener is attached here; the share view is not stored on the activity.
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onViewClicked'");
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  /**
   * The target is cleared first, so a second call hits the null check and throws rather than
   * clearing bindings twice.
   */
  @Override
  @CallSuper
  public void unbind() {
    WorkDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields stops the activity from holding views after teardown; code that reads
    // them after `unbind` will see null.
    target.ivWorksCover = null;
    target.ivComplexImage = null;
    target.tvWorkTitle = null;
    target.ivUserAvatar = null;
    target.tvUserName = null;
    target.tvUserAge = null;
    target.ivVoiceStatus = null;
    target.tvWorksTitle = null;
    target.ivLove = null;
    target.tvCurrentProgress = null;
    target.tvTotalProgress = null;
    target.tvCreateTime = null;
    target.ivTeacerAvatar = null;
    target.tvTeacherName = null;
    target.recycleView = null;
    target.tvTimer = null;
    target.seekBar = null;
    target.tvOnTheWay = null;
    target.rlRootView = null;
    target.rlCommentList = null;
    target.rlVideo = null;
    target.videoPlayer = null;
    target.llCoverLayout = null;
    target.rlImage = null;

    // Removing the listeners breaks the reference from each view back to the activity through its
    // click callback.
    ivWorksCoverView.setOnClickListener(null);
    ivWorksCoverView = null;
    ivVoiceStatusView.setOnClickListener(null);
    ivVoiceStatusView = null;
    ivLoveView.setOnClickListener(null);
    ivLoveView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
  }
}
