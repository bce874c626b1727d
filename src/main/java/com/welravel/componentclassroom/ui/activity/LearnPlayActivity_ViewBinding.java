/*
 * Looks up the single LearnsPlayView that LearnPlayActivity requires and assigns it to the
 * activity's field. unbind clears that field and refuses a second call.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.componentclassroom.R;
import com.welravel.componentclassroom.widget.LearnsPlayView;

public class LearnPlayActivity_ViewBinding implements Unbinder {
  private LearnPlayActivity target;

  /**
   * Searches the whole decor view, so call it after the content view has been set.
   */
  @UiThread
  public LearnPlayActivity_ViewBinding(LearnPlayActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LearnPlayActivity_ViewBinding(LearnPlayActivity target, View source) {
    this.target = target;

    target.lpLearnsPlay = Utils.findRequiredViewAsType(source, R.id.lp_learns_play, "field 'lpLearnsPlay'", LearnsPlayView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnPlayActivity target = this.target;
    // Nulling target first makes a repeated unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.lpLearnsPlay = null;
  }
}
