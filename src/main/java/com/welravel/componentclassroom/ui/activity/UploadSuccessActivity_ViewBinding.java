/*
 * Connects UploadSuccessActivity's viewClassEnd field to its layout view, and clears it again on
 * unbind. The one-argument constructor searches the window's decor view. findRequiredViewAsType
 * fails if view_class_end is missing or is not a CoursePlayerEndView. unbind nulls the field and
 * throws if it is called a second time.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.widget.CoursePlayerEndView;

public class UploadSuccessActivity_ViewBinding implements Unbinder {
  private UploadSuccessActivity target;

  @UiThread
  public UploadSuccessActivity_ViewBinding(UploadSuccessActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public UploadSuccessActivity_ViewBinding(UploadSuccessActivity target, View source) {
    this.target = target;

    target.viewClassEnd = Utils.findRequiredViewAsType(source, R.id.view_class_end, "field 'viewClassEnd'", CoursePlayerEndView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    UploadSuccessActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The target is cleared before the field, so a second unbind fails at the check above.
    this.target = null;

    target.viewClassEnd = null;
  }
}
