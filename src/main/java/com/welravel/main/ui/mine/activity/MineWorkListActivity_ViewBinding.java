/*
 * Generated view binding that looks up the activity's tab strip, pager and close image in a root
 * view, stores them in its fields, and makes the close image call onViewClicked. unbind clears
 * those fields and the click listener, and may run only once.
 */
package com.welravel.main.ui.mine.activity;

import android.view.View;
import android.widget.ImageView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.viewpager.widget.ViewPager;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.google.android.material.tabs.TabLayout;
import com.welravel.main.R;

public class MineWorkListActivity_ViewBinding implements Unbinder {
  private MineWorkListActivity target;

  private View ivHomeFinishView;

  @UiThread
  public MineWorkListActivity_ViewBinding(MineWorkListActivity target) {
    // Uses the window's decor view as the search root, so the activity's content must already be
    // set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MineWorkListActivity_ViewBinding(final MineWorkListActivity target, View source) {
    this.target = target;

    View view;
    target.tabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tabLayout'", TabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.vp, "field 'mViewPager'", ViewPager.class);
    view = Utils.findRequiredView(source, R.id.iv_myhome_finish, "field 'ivHomeFinish' and method 'onViewClicked'");
    target.ivHomeFinish = Utils.castView(view, R.id.iv_myhome_finish, "field 'ivHomeFinish'", ImageView.class);
    ivHomeFinishView = view;
    // DebouncingOnClickListener drops clicks arriving in quick succession, so rapid taps on the
    // close image do not call finish repeatedly.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineWorkListActivity target = this.target;
    // A second unbind throws, because target was set to null by the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tabLayout = null;
    target.mViewPager = null;
    target.ivHomeFinish = null;

    ivHomeFinishView.setOnClickListener(null);
    ivHomeFinishView = null;
  }
}
