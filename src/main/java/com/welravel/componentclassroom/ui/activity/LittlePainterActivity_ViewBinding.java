/*
 * Looks up LittlePainterActivity's required CoursePlayerStartView and assigns it to
 * viewClassStart. unbind sets that field back to null and throws if it is called twice.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.widget.CoursePlayerStartView;

public class LittlePainterActivity_ViewBinding implements Unbinder {
  private LittlePainterActivity target;

  /**
   * Searches the decor view, so the content view must be set first.
   */
  @UiThread
  public LittlePainterActivity_ViewBinding(LittlePainterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LittlePainterActivity_ViewBinding(LittlePainterActivity target, View source) {
    this.target = target;

    // Throws if view_class_start is missing or is not a CoursePlayerStartView, so the activity's
    // field is non-null after binding.
    target.viewClassStart = Utils.findRequiredViewAsType(source, R.id.view_class_start, "field 'viewClassStart'", CoursePlayerStartView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LittlePainterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.viewClassStart = null;
  }
}
