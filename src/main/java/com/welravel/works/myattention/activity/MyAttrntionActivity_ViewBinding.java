/*
 * Wires MyAttrntionActivity's two view fields to their layout ids and clears them again on unbind.
 * The one-argument constructor searches from the window's decor view. unbind may run only once; a
 * second call throws IllegalStateException.
 */
package com.welravel.works.myattention.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welravel.works.R;

public class MyAttrntionActivity_ViewBinding implements Unbinder {
  private MyAttrntionActivity target;

  @UiThread
  public MyAttrntionActivity_ViewBinding(MyAttrntionActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MyAttrntionActivity_ViewBinding(MyAttrntionActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType fails if the id is missing or the view is not of the given class; the
    // quoted field name labels that error.
    target.tbMytab = Utils.findRequiredViewAsType(source, R.id.tb_mytab, "field 'tbMytab'", TabLayout.class);
    target.vpMyviewpager = Utils.findRequiredViewAsType(source, R.id.vp_myviewpager, "field 'vpMyviewpager'", ViewPager.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MyAttrntionActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tbMytab = null;
    target.vpMyviewpager = null;

  }
}
