/*
 * ButterKnife binding for CourseDetailActivity_: the constructor finds four required views in the
 * given source, the window's decor view by default, and assigns them to the activity's fields.
 * unbind clears them and runs only once.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.componentclassroom.R;

import net.lucode.hackware.magicindicator.MagicIndicator;

public class CourseDetailActivity__ViewBinding implements Unbinder {
  private CourseDetailActivity_ target;

  @UiThread
  public CourseDetailActivity__ViewBinding(CourseDetailActivity_ target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CourseDetailActivity__ViewBinding(CourseDetailActivity_ target, View source) {
    this.target = target;

    // findRequiredViewAsType throws with the quoted field name in its message when the id is
    // missing or the view has another type.
    target.mIndicator = Utils.findRequiredViewAsType(source, R.id.view_indicator, "field 'mIndicator'", MagicIndicator.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", FrameLayout.class);
    target.mViewLine = Utils.findRequiredView(source, R.id.v_line, "field 'mViewLine'");
    target.toolBarTitle = Utils.findRequiredViewAsType(source, R.id.toolbar_title, "field 'toolBarTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailActivity_ target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields makes any later unbind call throw IllegalStateException.
    this.target = null;

    target.mIndicator = null;
    target.mViewPager = null;
    target.mViewLine = null;
    target.toolBarTitle = null;
  }
}
