/*
 * Binds CoursePlayerActivity's seven view fields from the source view and routes clicks on the
 * close-page view to its onViewClick. unbind clears the fields, detaches that listener and can run
 * only once. The close view is kept in a field only so unbind can remove its listener.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.airbnb.lottie.LottieAnimationView;
import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.widget.CoursePlayerEndView;
import com.welravel.componentclassroom.widget.CoursePlayerStartView;
import com.welravel.componentclassroom.widget.CourseVideoView;

public class CoursePlayerActivity_ViewBinding implements Unbinder {
  private CoursePlayerActivity target;

  private View viewIvClosePage;

  @UiThread
  public CoursePlayerActivity_ViewBinding(CoursePlayerActivity target) {
    // Without an explicit source, views are looked up in the whole window's decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CoursePlayerActivity_ViewBinding(final CoursePlayerActivity target, View source) {
    this.target = target;

    target.mLottieAnimationView = Utils.findRequiredViewAsType(source, R.id.lottie_view, "field 'mLottieAnimationView'", LottieAnimationView.class);
    target.viewClassStart = Utils.findRequiredViewAsType(source, R.id.view_class_start, "field 'viewClassStart'", CoursePlayerStartView.class);
    target.viewClassEnd = Utils.findRequiredViewAsType(source, R.id.view_class_end, "field 'viewClassEnd'", CoursePlayerEndView.class);
    target.rlClassendGoon = Utils.findRequiredViewAsType(source, R.id.rl_classend_goon, "field 'rlClassendGoon'", RelativeLayout.class);
    target.playerView = Utils.findRequiredViewAsType(source, R.id.view_video, "field 'playerView'", CourseVideoView.class);
    target.flLottieBg = Utils.findRequiredViewAsType(source, R.id.fl_lottie_bg, "field 'flLottieBg'", FrameLayout.class);
    target.flContainer = Utils.findRequiredViewAsType(source, R.id.fl_container, "field 'flContainer'", FrameLayout.class);
    // Looked up without a type check, since it is used only as a click source; the message names
    // the method it feeds.
    viewIvClosePage = Utils.findRequiredView(source, R.id.iv_close_page, "method 'onViewClick'");
    // DebouncingOnClickListener drops further clicks until a reset posted to the main thread runs,
    // so a quick double tap calls onViewClick once.
    viewIvClosePage.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CoursePlayerActivity target = this.target;
    // A second unbind throws because target was set to null by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mLottieAnimationView = null;
    target.viewClassStart = null;
    target.viewClassEnd = null;
    target.rlClassendGoon = null;
    target.playerView = null;
    target.flLottieBg = null;
    target.flContainer = null;

    // Removing the listener drops the anonymous class's reference to the activity.
    viewIvClosePage.setOnClickListener(null);
    viewIvClosePage = null;
  }
}
