/*
 * Fills LearningReportActivity's view fields from its layout. Clicks on the WeChat, WeChat-circle,
 * save-image and toolbar views all go to the activity's single onClick, which must tell them apart
 * by the view it receives. The constructor looks up twenty-five fields by ID and unbind clears
 * them. The four clickable views are also kept here so their listeners can be removed after the
 * fields are cleared. A missing or mistyped view stops binding at the first failing lookup.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.widget.CustomWorkVideoView;
import com.welravel.componentclassroom.widget.OvalImageView;

public class LearningReportActivity_ViewBinding implements Unbinder {
  private LearningReportActivity target;

  /**
   * Kept only for unbind, which removes this view's listener after the activity's own field has
   * already been set to null.
   */
  private View rlWechatView;

  private View rlWechatCircleView;

  private View rlSaveImageView;

  private View tvToolBarRightView;

  /**
   * Uses the window's decor view as the search root, so the layout must already be attached.
   */
  @UiThread
  public LearningReportActivity_ViewBinding(LearningReportActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearningReportActivity_ViewBinding(final LearningReportActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the ID is missing or the view is not of the given class; the quoted
    // text names the field in that error.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.mIvDraw = Utils.findRequiredViewAsType(source, R.id.iv_draw, "field 'mIvDraw'", OvalImageView.class);
    target.mTvLearnDay = Utils.findRequiredViewAsType(source, R.id.tv_learn_day, "field 'mTvLearnDay'", TextView.class);
    target.mTvInteractNum = Utils.findRequiredViewAsType(source, R.id.tv_interact_num, "field 'mTvInteractNum'", TextView.class);
    target.mTvWorksNum = Utils.findRequiredViewAsType(source, R.id.tv_works_num, "field 'mTvWorksNum'", TextView.class);
    target.mIvHead = Utils.findRequiredViewAsType(source, R.id.iv_head, "field 'mIvHead'", ImageView.class);
    target.mTvTaskTitle = Utils.findRequiredViewAsType(source, R.id.tv_task_title, "field 'mTvTaskTitle'", TextView.class);
    target.constraintLayout = Utils.findRequiredViewAsType(source, R.id.con_root_view, "field 'constraintLayout'", ConstraintLayout.class);
    target.mIvCircle = Utils.findRequiredViewAsType(source, R.id.iv_circle, "field 'mIvCircle'", ImageView.class);
    // This field is filled with a ConstraintLayout, so its declared type in the activity has to
    // accept that class.
    target.mIvTopBorder = Utils.findRequiredViewAsType(source, R.id.iv_top_border, "field 'mIvTopBorder'", ConstraintLayout.class);
    target.mClVideo = Utils.findRequiredViewAsType(source, R.id.cl_video, "field 'mClVideo'", ConstraintLayout.class);
    target.mIvCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'mIvCode'", ImageView.class);
    // The description names both the field and onClick, because this one view is used for the
    // assignment and for the listener.
    view = Utils.findRequiredView(source, R.id.rl_wechat, "field 'rlWechat' and method 'onClick'");
    target.rlWechat = Utils.castView(view, R.id.rl_wechat, "field 'rlWechat'", RelativeLayout.class);
    rlWechatView = view;
    // All four listeners call the same target.onClick, so the activity picks its action from the
    // clicked view's ID.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_wechat_circle, "field 'rlWechatCircle' and method 'onClick'");
    target.rlWechatCircle = Utils.castView(view, R.id.rl_wechat_circle, "field 'rlWechatCircle'", RelativeLayout.class);
    rlWechatCircleView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_save_image, "field 'rlSaveImage' and method 'onClick'");
    target.rlSaveImage = Utils.castView(view, R.id.rl_save_image, "field 'rlSaveImage'", RelativeLayout.class);
    rlSaveImageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.clCode = Utils.findRequiredViewAsType(source, R.id.cl_code, "field 'clCode'", ConstraintLayout.class);
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.work_video_view, "field 'videoPlayer'", CustomWorkVideoView.class);
    target.ivOriginalImage = Utils.findRequiredViewAsType(source, R.id.iv_original_image, "field 'ivOriginalImage'", ImageView.class);
    target.clTopBorder = Utils.findRequiredViewAsType(source, R.id.cl_top_border, "field 'clTopBorder'", ConstraintLayout.class);
    // Bound from the tv_toolbar_right2 ID even though the field is named tvToolBarRight.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right2, "field 'tvToolBarRight' and method 'onClick'");
    target.tvToolBarRight = Utils.castView(view, R.id.tv_toolbar_right2, "field 'tvToolBarRight'", TextView.class);
    tvToolBarRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.ivWecricleGoin = Utils.findRequiredViewAsType(source, R.id.iv_wecricle_goin, "field 'ivWecricleGoin'", ImageView.class);
    target.ivWechatGoin = Utils.findRequiredViewAsType(source, R.id.iv_wechat_goin, "field 'ivWechatGoin'", ImageView.class);
    target.ivHeader = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivHeader'", ImageView.class);
    target.mUserNameView = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mUserNameView'", TextView.class);
    target.mCourseContentView = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mCourseContentView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearningReportActivity target = this.target;
    // Nulling target before clearing the fields makes a repeated unbind fail at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.toolbar = null;
    target.mIvDraw = null;
    target.mTvLearnDay = null;
    target.mTvInteractNum = null;
    target.mTvWorksNum = null;
    target.mIvHead = null;
    target.mTvTaskTitle = null;
    target.constraintLayout = null;
    target.mIvCircle = null;
    target.mIvTopBorder = null;
    target.mClVideo = null;
    target.mIvCode = null;
    target.rlWechat = null;
    target.rlWechatCircle = null;
    target.rlSaveImage = null;
    target.clCode = null;
    target.videoPlayer = null;
    target.ivOriginalImage = null;
    target.clTopBorder = null;
    target.tvToolBarRight = null;
    target.ivWecricleGoin = null;
    target.ivWechatGoin = null;
    target.ivHeader = null;
    target.mUserNameView = null;
    target.mCourseContentView = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so these views
    // no longer hold a reference to it.
    rlWechatView.setOnClickListener(null);
    rlWechatView = null;
    rlWechatCircleView.setOnClickListener(null);
    rlWechatCircleView = null;
    rlSaveImageView.setOnClickListener(null);
    rlSaveImageView = null;
    tvToolBarRightView.setOnClickListener(null);
    tvToolBarRightView = null;
  }
}
