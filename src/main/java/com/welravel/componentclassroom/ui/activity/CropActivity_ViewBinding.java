/*
 * Connects CropActivity's three view fields to the views in the window's decor view. The
 * constructor looks each view up by id and casts it to the field's type. ButterKnife's Utils fails
 * at bind time if a view is missing. unbind nulls the fields and the target, so a second unbind
 * throws IllegalStateException.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.widget.CropActionLayout;
import com.welravel.componentclassroom.widget.crop.CropView;

public class CropActivity_ViewBinding implements Unbinder {
  private CropActivity target;

  @UiThread
  public CropActivity_ViewBinding(CropActivity target) {
    // The one-argument form searches the whole window, so it needs the content view to be set
    // already.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CropActivity_ViewBinding(CropActivity target, View source) {
    this.target = target;

    target.mCropMenu = Utils.findRequiredViewAsType(source, R.id.crop_action_cal, "field 'mCropMenu'", CropActionLayout.class);
    target.mConfirmIv = Utils.findRequiredViewAsType(source, R.id.crop_confirm_iv, "field 'mConfirmIv'", ImageView.class);
    target.mCropview = Utils.findRequiredViewAsType(source, R.id.crop_cpv, "field 'mCropview'", CropView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CropActivity target = this.target;
    // target doubles as the "still bound" flag, which is why it is cleared before the fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCropMenu = null;
    target.mConfirmIv = null;
    target.mCropview = null;
  }
}
