/*
 * Binds MineFragment's profile screen views to its fields and forwards taps on eight of them to
 * onViewClicked through debounced listeners, using ButterKnife helpers. There is only one
 * constructor, and it takes an explicit root, so the caller must pass the view inflated for the
 * fragment. All lookups happen in a single pass in the constructor. unbind must then be called
 * once to clear the fragment's seventeen fields and detach the listeners held in the private
 * fields below.
 */
package com.welravel.main.ui.mine.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.component.widget.CircleImageView;
import com.welravel.main.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind nulls it, and a second unbind throws because of that null.
   */
  private MineFragment target;

  /**
   * These fields hold the eight clickable views; ll_bear and ll_remain_courses are kept only here,
   * since the fragment has no field for them.
   */
  private View tvSettingView;

  private View ivAvatarView;

  private View tvUserNameView;

  private View tvNotDetailInfoView;

  private View llTaskView;

  private View llTeacherReviewView;

  private View llBearView;

  private View llRemainCoursesView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_setting, "field 'tvSetting' and method 'onViewClicked'");
    target.tvSetting = Utils.castView(view, R.id.tv_setting, "field 'tvSetting'", TextView.class);
    tvSettingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Views without a listener use findRequiredViewAsType, which finds the view and checks its
    // type in one call; the view at scroll_view must be a NestedScrollView.
    target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scroll_view, "field 'mScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    // The avatar is cast to CircleImageView, so castView fails if the layout declares a different
    // class at iv_avatar.
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", CircleImageView.class);
    ivAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_name, "field 'tvUserName' and method 'onViewClicked'");
    target.tvUserName = Utils.castView(view, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    tvUserNameView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.ivGender = Utils.findRequiredViewAsType(source, R.id.iv_gender, "field 'ivGender'", ImageView.class);
    target.tvAge = Utils.findRequiredViewAsType(source, R.id.tv_age, "field 'tvAge'", TextView.class);
    target.tvRemainCourses = Utils.findRequiredViewAsType(source, R.id.tv_remain_courses, "field 'tvRemainCourses'", TextView.class);
    target.tvBearBi = Utils.findRequiredViewAsType(source, R.id.tv_bear_bi, "field 'tvBearBi'", TextView.class);
    // The quoted description is used only in error messages; the lookup itself depends only on the
    // id tv_not_detail_info.
    view = Utils.findRequiredView(source, R.id.tv_not_detail_info, "field 'mNotLoginOrNoDetailInfo' and method 'onViewClicked'");
    target.mNotLoginOrNoDetailInfo = Utils.castView(view, R.id.tv_not_detail_info, "field 'mNotLoginOrNoDetailInfo'", TextView.class);
    tvNotDetailInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.mDetailInfoLayout = Utils.findRequiredViewAsType(source, R.id.ll_detail_info, "field 'mDetailInfoLayout'", LinearLayout.class);
    // mVerticalLine is bound as a plain View with no type check, so any kind of view at v_line is
    // accepted.
    target.mVerticalLine = Utils.findRequiredView(source, R.id.v_line, "field 'mVerticalLine'");
    view = Utils.findRequiredView(source, R.id.ll_task, "field 'llTask' and method 'onViewClicked'");
    target.llTask = Utils.castView(view, R.id.ll_task, "field 'llTask'", LinearLayout.class);
    llTaskView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvTaskCount = Utils.findRequiredViewAsType(source, R.id.tv_task_count, "field 'tvTaskCount'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.rv_content, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.ll_teacher_review, "field 'teacherReviewLayout' and method 'onViewClicked'");
    target.teacherReviewLayout = Utils.castView(view, R.id.ll_teacher_review, "field 'teacherReviewLayout'", LinearLayout.class);
    llTeacherReviewView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.tvReviewCount = Utils.findRequiredViewAsType(source, R.id.tv_review_count, "field 'tvReviewCount'", TextView.class);
    // The type check here is against TextView, so the view at iv_review_red_dot must be a TextView
    // or castView fails.
    target.reviewTipView = Utils.findRequiredViewAsType(source, R.id.iv_review_red_dot, "field 'reviewTipView'", TextView.class);
    // These last two rows need only a listener, so they are found with findRequiredView and never
    // cast.
    view = Utils.findRequiredView(source, R.id.ll_bear, "method 'onViewClicked'");
    llBearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_remain_courses, "method 'onViewClicked'");
    llRemainCoursesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // Guards against a second unbind, since target is cleared on the next line.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears the same seventeen fields the constructor set, so the fragment keeps no view
    // references after its view is torn down.
    target.tvSetting = null;
    target.mScrollView = null;
    target.ivAvatar = null;
    target.tvUserName = null;
    target.ivGender = null;
    target.tvAge = null;
    target.tvRemainCourses = null;
    target.tvBearBi = null;
    target.mNotLoginOrNoDetailInfo = null;
    target.mDetailInfoLayout = null;
    target.mVerticalLine = null;
    target.llTask = null;
    target.tvTaskCount = null;
    target.recycleView = null;
    target.teacherReviewLayout = null;
    target.tvReviewCount = null;
    target.reviewTipView = null;

    // Each listener is removed before its reference is dropped, because every anonymous listener
    // captures the fragment through target and would otherwise keep it reachable from the views.
    tvSettingView.setOnClickListener(null);
    tvSettingView = null;
    ivAvatarView.setOnClickListener(null);
    ivAvatarView = null;
    tvUserNameView.setOnClickListener(null);
    tvUserNameView = null;
    tvNotDetailInfoView.setOnClickListener(null);
    tvNotDetailInfoView = null;
    llTaskView.setOnClickListener(null);
    llTaskView = null;
    llTeacherReviewView.setOnClickListener(null);
    llTeacherReviewView = null;
    llBearView.setOnClickListener(null);
    llBearView = null;
    llRemainCoursesView.setOnClickListener(null);
    llRemainCoursesView = null;
  }
}
