/*
 * Connects the activity's annotated view fields and share click handler to views in its layout.
 * The constructor finds each view by id and assigns it, and it gives the two share views debounced
 * listeners that call onViewClick. unbind reverses every assignment. The target and the two
 * clickable views are kept so unbind can clear the fields and detach the listeners, and a second
 * unbind throws.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.widget.MyScrollView;
import com.welravel.componentclassroom.widget.check.PhotoViewPager;

/**
 * A non-null target marks the binding as live; unbind clears it.
 */
public class ConclusionDetailActivity_ViewBinding implements Unbinder {
  private ConclusionDetailActivity target;

  /**
   * Kept only so unbind can remove this view's click listener.
   */
  private View tvToolBarRightView;

  /**
   * The bottom share bar has no field on the activity, so this reference is the only way unbind
   * can reach it.
   */
  private View llConclusionBottomShareView;

  @UiThread
  public ConclusionDetailActivity_ViewBinding(ConclusionDetailActivity target) {
    // Binds against the window's decor view, so every id is searched across the whole activity
    // window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ConclusionDetailActivity_ViewBinding(final ConclusionDetailActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws, naming the quoted field, if the id is absent or the view has
    // the wrong type, so a layout missing any of these ids fails at binding time.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    View view;
    // tv_toolbar_right is both a field and a click target, so one lookup serves the cast, the
    // stored reference and the listener.
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right, "field 'tvToolBarRight' and method 'onViewClick'");
    target.tvToolBarRight = Utils.castView(view, R.id.tv_toolbar_right, "field 'tvToolBarRight'", TextView.class);
    tvToolBarRightView = view;
    // The debouncing listener lets rapid repeated clicks through only once, so a double tap calls
    // onViewClick a single time.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
    target.tvConclusionGoin = Utils.findRequiredViewAsType(source, R.id.tv_conclusion_goin, "field 'tvConclusionGoin'", TextView.class);
    target.ivConclusionGoin = Utils.findRequiredViewAsType(source, R.id.iv_conclusion_goin, "field 'ivConclusionGoin'", ImageView.class);
    // v_line is bound as a plain View, so no type check is needed.
    target.vline = Utils.findRequiredView(source, R.id.v_line, "field 'vline'");
    target.rlHead = Utils.findRequiredViewAsType(source, R.id.in_conclusion_head, "field 'rlHead'", RelativeLayout.class);
    target.tvUnitTime = Utils.findRequiredViewAsType(source, R.id.tv_conclusion_unittime, "field 'tvUnitTime'", TextView.class);
    target.tvTotalTime = Utils.findRequiredViewAsType(source, R.id.tv_conclusion_totaltime, "field 'tvTotalTime'", TextView.class);
    target.tvUnitCount = Utils.findRequiredViewAsType(source, R.id.tv_conclusion_unitcount, "field 'tvUnitCount'", TextView.class);
    target.tvToatlCount = Utils.findRequiredViewAsType(source, R.id.tv_conclusion_totalcount, "field 'tvToatlCount'", TextView.class);
    target.rlContent = Utils.findRequiredViewAsType(source, R.id.rl_conclusion_content, "field 'rlContent'", RelativeLayout.class);
    target.ivUserHead = Utils.findRequiredViewAsType(source, R.id.iv_conclusion_head, "field 'ivUserHead'", ImageView.class);
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_conclusion_user_name, "field 'tvUserName'", TextView.class);
    target.tvConclusionDes = Utils.findRequiredViewAsType(source, R.id.tv_conclusion_des, "field 'tvConclusionDes'", TextView.class);
    target.rlConclusionVideo = Utils.findRequiredViewAsType(source, R.id.rl_conclusion_video, "field 'rlConclusionVideo'", RecyclerView.class);
    target.rvComclusionMiddle = Utils.findRequiredViewAsType(source, R.id.rv_conclusion_middle, "field 'rvComclusionMiddle'", RecyclerView.class);
    target.photoViewPager = Utils.findRequiredViewAsType(source, R.id.pp_check_viewpager, "field 'photoViewPager'", PhotoViewPager.class);
    target.nsConclusionView = Utils.findRequiredViewAsType(source, R.id.ns_conclusion_view, "field 'nsConclusionView'", MyScrollView.class);
    // Looked up only to be wired to onViewClick; no activity field receives it.
    view = Utils.findRequiredView(source, R.id.ll_conclusion_bottom_share, "method 'onViewClick'");
    llConclusionBottomShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // Copying target to a local and then clearing the field makes a second call fail at the null
    // check.
    ConclusionDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clears every bound field so the activity keeps no view references after unbinding.
    target.toolbar = null;
    target.tvToolBarRight = null;
    target.toolBarTitle = null;
    target.tvConclusionGoin = null;
    target.ivConclusionGoin = null;
    target.vline = null;
    target.rlHead = null;
    target.tvUnitTime = null;
    target.tvTotalTime = null;
    target.tvUnitCount = null;
    target.tvToatlCount = null;
    target.rlContent = null;
    target.ivUserHead = null;
    target.tvUserName = null;
    target.tvConclusionDes = null;
    target.rlConclusionVideo = null;
    target.rvComclusionMiddle = null;
    target.photoViewPager = null;
    target.nsConclusionView = null;

    // Listeners are removed through the stored views, because the bottom bar cannot be reached
    // through any activity field.
    tvToolBarRightView.setOnClickListener(null);
    tvToolBarRightView = null;
    llConclusionBottomShareView.setOnClickListener(null);
    llConclusionBottomShareView = null;
  }
}
