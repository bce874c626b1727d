/*
 * Binds the views of a MineCourseFragment layout into that fragment's fields and later clears
 * them, using ButterKnife's helpers. The constructor looks up each view under a source root by
 * resource id, checks its type and stores it on the target. Four of those views also get a
 * debounced click listener that forwards to target.onViewClicked, and they are kept in this
 * object's own fields so unbind can detach those listeners. The constructor runs before unbind,
 * and unbind may run only once per instance.
 */
package com.welravel.main.ui.mycourse.fragment;

import android.view.View;
import android.widget.AbsoluteLayout;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;
import com.github.chrisbanes.photoview.PhotoView;
import com.google.android.material.appbar.AppBarLayout;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.main.R;
import com.welravel.main.widget.MineScrollView;

/**
 * Holds the bound fragment until unbind; a null target marks the bindings as already cleared.
 */
public class MineCourseFragment_ViewBinding implements Unbinder {
  private MineCourseFragment target;

  /**
   * Kept only so unbind can remove the click listener from this view; the other three ClickView
   * fields do the same for their views.
   */
  private View tvNotLoginClickView;

  private View mineCourseExpButtonClickView;

  private View courseScheduleViewClickView;

  private View tittleViewClickView;

  /**
   * Every lookup is required, so a layout missing one of these ids, or holding a view of another
   * type, throws an IllegalStateException whose message names the field, and the fields after it
   * stay unset.
   */
  @UiThread
  public MineCourseFragment_ViewBinding(final MineCourseFragment target, View source) {
    this.target = target;

    View view;
    // The untyped view is fetched first because it is also needed to attach the listener and to
    // remember it for unbind.
    view = Utils.findRequiredView(source, R.id.tv_not_login, "field 'tvNotLogin' and method 'onViewClicked'");
    target.tvNotLogin = Utils.castView(view, R.id.tv_not_login, "field 'tvNotLogin'", TextView.class);
    tvNotLoginClickView = view;
    // The debouncing listener drops repeated taps that arrive in quick succession; all four
    // clickable views call the same onViewClicked, which must tell them apart by the view passed
    // in.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    // Plain bindings: lookup and type check in one call, with no listener and nothing to remember.
    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.tvLoginDesc = Utils.findRequiredViewAsType(source, R.id.tv_login_desc, "field 'tvLoginDesc'", TextView.class);
    target.mMineScrollView = Utils.findRequiredViewAsType(source, R.id.mine_course_system_layout, "field 'mMineScrollView'", MineScrollView.class);
    target.subScaleImageView = Utils.findRequiredViewAsType(source, R.id.mine_course_sub_imageview, "field 'subScaleImageView'", SubsamplingScaleImageView.class);
    target.photoScaleImageView = Utils.findRequiredViewAsType(source, R.id.mine_course_photoView, "field 'photoScaleImageView'", PhotoView.class);
    target.courseStoneContainer = Utils.findRequiredViewAsType(source, R.id.mine_course_stone_container, "field 'courseStoneContainer'", AbsoluteLayout.class);
    target.courseTimeFrameLayout = Utils.findRequiredViewAsType(source, R.id.mine_course_time_layout, "field 'courseTimeFrameLayout'", FrameLayout.class);
    target.courseTimeTipsTittle = Utils.findRequiredViewAsType(source, R.id.mine_course_time_tittle, "field 'courseTimeTipsTittle'", TextView.class);
    target.courseTimeTipsContent = Utils.findRequiredViewAsType(source, R.id.mine_course_time_content, "field 'courseTimeTipsContent'", TextView.class);
    target.courseExpLayout = Utils.findRequiredViewAsType(source, R.id.mine_course_exp_layout, "field 'courseExpLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.mine_course_exp_button, "field 'mineCourseExpButton' and method 'onViewClicked'");
    target.mineCourseExpButton = Utils.castView(view, R.id.mine_course_exp_button, "field 'mineCourseExpButton'", TextView.class);
    mineCourseExpButtonClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.appTittleBarLayout = Utils.findRequiredViewAsType(source, R.id.app_bar_layout, "field 'appTittleBarLayout'", AppBarLayout.class);
    target.courseCoinLayout = Utils.findRequiredViewAsType(source, R.id.mine_course_tip_layout, "field 'courseCoinLayout'", RelativeLayout.class);
    // This clickable view is an ImageView, unlike the three TextViews; castView checks that type
    // at runtime.
    view = Utils.findRequiredView(source, R.id.mine_course_list, "field 'courseScheduleView' and method 'onViewClicked'");
    target.courseScheduleView = Utils.castView(view, R.id.mine_course_list, "field 'courseScheduleView'", ImageView.class);
    courseScheduleViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.mine_course_tittle, "field 'tittleView' and method 'onViewClicked'");
    target.tittleView = Utils.castView(view, R.id.mine_course_tittle, "field 'tittleView'", TextView.class);
    tittleViewClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    target.courseCoinView = Utils.findRequiredViewAsType(source, R.id.mine_course_tip, "field 'courseCoinView'", TextView.class);
    target.mNormalView = Utils.findRequiredViewAsType(source, R.id.rl_normal, "field 'mNormalView'", RelativeLayout.class);
    target.mCourseDefaultLayout = Utils.findRequiredViewAsType(source, R.id.ll_my_couse_default, "field 'mCourseDefaultLayout'", LinearLayout.class);
    target.mErrorView = Utils.findRequiredViewAsType(source, R.id.view_error_view, "field 'mErrorView'", EmptyLottieView.class);
    target.cloudLottieView = Utils.findRequiredViewAsType(source, R.id.mine_course_cloud_lottie_view, "field 'cloudLottieView'", LottieAnimationView.class);
    target.advanceLayout = Utils.findRequiredViewAsType(source, R.id.mine_course_advance_lottie_layout, "field 'advanceLayout'", RelativeLayout.class);
    target.advanceLottieView = Utils.findRequiredViewAsType(source, R.id.mine_course_advance_lottie_view, "field 'advanceLottieView'", LottieAnimationView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MineCourseFragment target = this.target;
    // A second call finds target already null and throws, so each binding pairs with exactly one
    // unbind.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared before the steps below, so even if one of them fails, a later call still reports the
    // bindings as cleared.
    this.target = null;

    // Nulling the fields stops the fragment from keeping these views reachable once its view
    // hierarchy is gone.
    target.tvNotLogin = null;
    target.mLottieAnimationView = null;
    target.tvLoginDesc = null;
    target.mMineScrollView = null;
    target.subScaleImageView = null;
    target.photoScaleImageView = null;
    target.courseStoneContainer = null;
    target.courseTimeFrameLayout = null;
    target.courseTimeTipsTittle = null;
    target.courseTimeTipsContent = null;
    target.courseExpLayout = null;
    target.mineCourseExpButton = null;
    target.appTittleBarLayout = null;
    target.courseCoinLayout = null;
    target.courseScheduleView = null;
    target.tittleView = null;
    target.courseCoinView = null;
    target.mNormalView = null;
    target.mCourseDefaultLayout = null;
    target.mErrorView = null;
    target.cloudLottieView = null;
    target.advanceLayout = null;
    target.advanceLottieView = null;

    // Each listener is removed before its view reference is dropped, because the listener captures
    // the fragment and would otherwise keep it reachable from the view.
    tvNotLoginClickView.setOnClickListener(null);
    tvNotLoginClickView = null;
    mineCourseExpButtonClickView.setOnClickListener(null);
    mineCourseExpButtonClickView = null;
    courseScheduleViewClickView.setOnClickListener(null);
    courseScheduleViewClickView = null;
    tittleViewClickView.setOnClickListener(null);
    tittleViewClickView = null;
  }
}
