/*
 * Connects the activity's views to its fields and sends the clicks of six of them to the single
 * method onViewClicked. The constructor looks up each view by id; for clickable ones it keeps the
 * raw View in a field of its own so unbind can later remove the listener. Every listener calls the
 * same target method, which must tell the views apart by v's id. unbind nulls the activity's
 * fields first, then detaches and drops each listener. A second call throws.
 */
package com.welravel.works.mycenter;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welravel.works.R;

public class MyHomePageActivity_ViewBinding implements Unbinder {
  private MyHomePageActivity target;

  /**
   * Held apart from the activity's fields because unbind nulls those first and still needs these
   * views to remove their listeners.
   */
  private View ivBackView;

  private View ivShareView;

  private View ivFaceView;

  private View llClickView;

  private View tvShareView;

  private View ivBgBackView;

  @UiThread
  public MyHomePageActivity_ViewBinding(MyHomePageActivity target) {
    // Uses the window's decor view as the search root, so the activity's content view must already
    // be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyHomePageActivity_ViewBinding(final MyHomePageActivity target, View source) {
    this.target = target;

    View view;
    // The view is fetched untyped first and cast afterwards, so the same View object can both fill
    // the typed field and receive the listener.
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageView.class);
    ivBackView = view;
    // Butter Knife's DebouncingOnClickListener drops a click that arrives before its posted
    // re-enable runs on the main thread, so two quick taps on the same view reach onViewClicked
    // once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // The title, avatar, name, info, tab and pager views get fields only, with no listener, so
    // unbind has nothing to detach for them.
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onViewClicked'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.name, "field 'tvName'", TextView.class);
    target.tvInfo = Utils.findRequiredViewAsType(source, R.id.meta, "field 'tvInfo'", TextView.class);
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tl_layout, "field 'tablayout'", TabLayout.class);
    target.vp = Utils.findRequiredViewAsType(source, R.id.vp, "field 'vp'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_face, "field 'ivFace' and method 'onViewClicked'");
    target.ivFace = Utils.castView(view, R.id.iv_face, "field 'ivFace'", ImageView.class);
    ivFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_click, "field 'llClick' and method 'onViewClicked'");
    target.llClick = Utils.castView(view, R.id.ll_click, "field 'llClick'", LinearLayout.class);
    llClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tv_test = Utils.findRequiredViewAsType(source, R.id.tv_test, "field 'tv_test'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_share, "field 'tv_share' and method 'onViewClicked'");
    target.tv_share = Utils.castView(view, R.id.tv_share, "field 'tv_share'", TextView.class);
    tvShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    // iv_bg_back gets a click listener but no activity field, so only ivBgBackView keeps a
    // reference to it.
    view = Utils.findRequiredView(source, R.id.iv_bg_back, "method 'onViewClicked'");
    ivBgBackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MyHomePageActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The activity's fields are cleared before the listeners. That order is safe because the
    // listener removal below uses this binding's own View fields.
    target.ivBack = null;
    target.tvTitle = null;
    target.ivShare = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvInfo = null;
    target.tablayout = null;
    target.vp = null;
    target.ivFace = null;
    target.llClick = null;
    target.tv_test = null;
    target.tv_share = null;

    // Removing each listener breaks the link from the view to the anonymous listener, which holds
    // target.
    ivBackView.setOnClickListener(null);
    ivBackView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    ivFaceView.setOnClickListener(null);
    ivFaceView = null;
    llClickView.setOnClickListener(null);
    llClickView = null;
    tvShareView.setOnClickListener(null);
    tvShareView = null;
    ivBgBackView.setOnClickListener(null);
    ivBgBackView = null;
  }
}
