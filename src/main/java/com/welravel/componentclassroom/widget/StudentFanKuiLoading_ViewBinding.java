/*
 * Connects five views of a StudentFanKuiLoading layout to its onClick through debouncing click
 * listeners, and undoes that in unbind. The constructor looks up each view by id, keeps it in a
 * field and sets a listener that forwards the clicked view; unbind clears the target and all five
 * listeners, and it can run only once.
 */
package com.welravel.componentclassroom.widget;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.componentclassroom.R;

public class StudentFanKuiLoading_ViewBinding implements Unbinder {
  private StudentFanKuiLoading target;

  private View view2131493279;

  private View view2131494185;

  private View view2131494168;

  private View view2131494292;

  private View view2131494229;

  @UiThread
  public StudentFanKuiLoading_ViewBinding(final StudentFanKuiLoading target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source, so source must contain all five
    // views. Setting a listener here replaces any listener set earlier on the same view.
    view = Utils.findRequiredView(source, R.id.iv_loading_brack, "method 'onClick'");
    view2131493279 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_commit, "method 'onClick'");
    view2131494185 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_bumanyi, "method 'onClick'");
    view2131494168 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_yiban, "method 'onClick'");
    view2131494292 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_manyi, "method 'onClick'");
    view2131494229 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind fails here because target was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // Removing each listener drops the reference that the view held to the target.
    view2131493279.setOnClickListener(null);
    view2131493279 = null;
    view2131494185.setOnClickListener(null);
    view2131494185 = null;
    view2131494168.setOnClickListener(null);
    view2131494168 = null;
    view2131494292.setOnClickListener(null);
    view2131494292 = null;
    view2131494229.setOnClickListener(null);
    view2131494229 = null;
  }
}
