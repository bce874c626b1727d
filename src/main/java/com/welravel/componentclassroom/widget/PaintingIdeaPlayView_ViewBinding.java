/*
 * Connects PaintingIdeaPlayView's annotated fields and click handler to views found by id. The
 * constructor looks up each required view under source, stores it in the target's fields and
 * routes clicks on the voice icon to target.onClick. unbind reverses this by nulling the fields
 * and removing the click listener, after which the target's null checks skip its view work.
 */
package com.welravel.componentclassroom.widget;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.componentclassroom.R;

public class PaintingIdeaPlayView_ViewBinding implements Unbinder {
  private PaintingIdeaPlayView target;

  private View ivVoiceStatusView;

  @UiThread
  public PaintingIdeaPlayView_ViewBinding(PaintingIdeaPlayView target) {
    // With one argument the target itself is the search root; ButterKnife.bind(this, ideaView) in
    // PaintingIdeaPlayView reaches the two-argument form instead.
    this(target, target);
  }

  @UiThread
  public PaintingIdeaPlayView_ViewBinding(final PaintingIdeaPlayView target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.iv_voice_status, "field 'ivVoiceStatus' and method 'onClick'");
    target.ivVoiceStatus = Utils.castView(view, R.id.iv_voice_status, "field 'ivVoiceStatus'", ImageView.class);
    ivVoiceStatusView = view;
    // DebouncingOnClickListener ignores clicks until the main thread has handled the previous one,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.tvWorksTitle = Utils.findRequiredViewAsType(source, R.id.tv_works_title, "field 'tvWorksTitle'", TextView.class);
    target.tvCurrentProgress = Utils.findRequiredViewAsType(source, R.id.tv_current_progress, "field 'tvCurrentProgress'", TextView.class);
    target.seekbar = Utils.findRequiredViewAsType(source, R.id.my_idea_seekbar, "field 'seekbar'", SeekBar.class);
    target.tvTotalProgress = Utils.findRequiredViewAsType(source, R.id.tv_total_progress, "field 'tvTotalProgress'", TextView.class);
    target.rlVoice = Utils.findRequiredViewAsType(source, R.id.rl_voice, "field 'rlVoice'", RelativeLayout.class);
    target.rlMyIdea = Utils.findRequiredViewAsType(source, R.id.rl_my_idea, "field 'rlMyIdea'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaintingIdeaPlayView target = this.target;
    // A second unbind throws, since the first call sets target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivVoiceStatus = null;
    target.tvWorksTitle = null;
    target.tvCurrentProgress = null;
    target.seekbar = null;
    target.tvTotalProgress = null;
    target.rlVoice = null;
    target.rlMyIdea = null;

    // The listener is removed through the kept reference because target.ivVoiceStatus was already
    // nulled above.
    ivVoiceStatusView.setOnClickListener(null);
    ivVoiceStatusView = null;
  }
}
