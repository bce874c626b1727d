/*
 * Finds LearnersFragment's three views by id in the given root and assigns them to its fields; a
 * missing or wrongly typed view makes the lookup throw. unbind clears those fields and throws
 * IllegalStateException on a second call, because the target reference is emptied the first time.
 */
package com.welravel.componentclassroom.ui.fragment;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.welravel.componentclassroom.R;

public class LearnersFragment_ViewBinding implements Unbinder {
  private LearnersFragment target;

  @UiThread
  public LearnersFragment_ViewBinding(LearnersFragment target, View source) {
    this.target = target;

    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.rlviewRoomLearner = Utils.findRequiredViewAsType(source, R.id.rlview_room_learner, "field 'rlviewRoomLearner'", RecyclerView.class);
    target.llRoomLearn = Utils.findRequiredViewAsType(source, R.id.ll_room_learn, "field 'llRoomLearn'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LearnersFragment target = this.target;
    // A null target means the bindings were already cleared by an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentTitle = null;
    target.rlviewRoomLearner = null;
    target.llRoomLearn = null;
  }
}
