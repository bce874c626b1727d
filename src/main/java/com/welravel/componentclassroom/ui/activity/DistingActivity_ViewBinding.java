/*
 * Binds DistingActivity's views from its layout into the activity's fields, and sends clicks on
 * two of them to onViewClicked; unbind undoes all of it. The constructor looks up each required
 * view by ID and casts it to the field's type. It also keeps the two clickable views in its own
 * fields, so unbind can still remove their listeners after it has cleared the activity's fields.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.widget.EditMenuView;
import com.welravel.componentclassroom.widget.crop.CropView;

public class DistingActivity_ViewBinding implements Unbinder {
  private DistingActivity target;

  private View llDisTipView;

  private View tvToolbarRight2View;

  /**
   * Searches the window's decor view, so it finds the views only after the activity's content view
   * has been set.
   */
  @UiThread
  public DistingActivity_ViewBinding(DistingActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public DistingActivity_ViewBinding(final DistingActivity target, View source) {
    this.target = target;

    View view;
    // Each lookup throws an exception if the ID is missing or the view has another type; the
    // quoted text names the field in that error.
    target.mViewCorrectMenu = Utils.findRequiredViewAsType(source, R.id.view_dis_emv, "field 'mViewCorrectMenu'", EditMenuView.class);
    target.flDisContainer = Utils.findRequiredViewAsType(source, R.id.fl_dis_container, "field 'flDisContainer'", FrameLayout.class);
    target.mViewCropview = Utils.findRequiredViewAsType(source, R.id.view_dis_cpv, "field 'mViewCropview'", CropView.class);
    // Fetched as a plain View first because the same view fills the field and receives the click
    // listener.
    view = Utils.findRequiredView(source, R.id.ll_dis_tip, "field 'llDisTip' and method 'onViewClicked'");
    target.llDisTip = Utils.castView(view, R.id.ll_dis_tip, "field 'llDisTip'", LinearLayout.class);
    llDisTipView = view;
    // Debounced listener. It captures target, which is why unbind must remove it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.mIvDisTip = Utils.findRequiredViewAsType(source, R.id.iv_dis_tip, "field 'mIvDisTip'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.tv_toolbar_right2, "field 'tvToolbarRight2' and method 'onViewClicked'");
    target.tvToolbarRight2 = Utils.castView(view, R.id.tv_toolbar_right2, "field 'tvToolbarRight2'", TextView.class);
    tvToolbarRight2View = view;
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
    DistingActivity target = this.target;
    // Clearing target first makes a second unbind call fail here, before it can touch fields that
    // are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mViewCorrectMenu = null;
    target.flDisContainer = null;
    target.mViewCropview = null;
    target.llDisTip = null;
    target.mIvDisTip = null;
    target.tvToolbarRight2 = null;

    llDisTipView.setOnClickListener(null);
    llDisTipView = null;
    tvToolbarRight2View.setOnClickListener(null);
    tvToolbarRight2View = null;
  }
}
