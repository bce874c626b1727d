/*
 * Binds four views of VideoPreviewActivity under a root view, failing at once when an id is
 * missing or has another type. The next-page and take-again texts get debounced listeners that
 * call onViewClicked, and they are kept so unbind can detach them; unbind nulls everything and
 * throws on a second call.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welravel.componentclassroom.widget.CustomWorkVideoView;

import com.welravel.componentclassroom.R;

public class VideoPreviewActivity_ViewBinding implements Unbinder {
  private VideoPreviewActivity target;

  /**
   * Held only so unbind can remove this view's listener, which holds the activity.
   */
  private View tvTakeAgainView;

  private View tvNextPageView;

  @UiThread
  public VideoPreviewActivity_ViewBinding(VideoPreviewActivity target) {
    // Needs setContentView to have run, since the views are looked up in the decor view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VideoPreviewActivity_ViewBinding(final VideoPreviewActivity target, View source) {
    this.target = target;

    View view;
    target.rlVideoView = Utils.findRequiredViewAsType(source, R.id.rl_video, "field 'rlVideoView'", RelativeLayout.class);
    // videoPlayer must be the project's CustomWorkVideoView at video_player, or the cast fails
    // here.
    target.videoPlayer = Utils.findRequiredViewAsType(source, R.id.video_player, "field 'videoPlayer'", CustomWorkVideoView.class);
    view = Utils.findRequiredView(source, R.id.tv_next_page, "field 'tvNextPage' and method 'onViewClicked'");
    target.tvNextPage = Utils.castView(view, R.id.tv_next_page, "field 'tvNextPage'", TextView.class);
    tvNextPageView = view;
    // Debounced: a second tap before the main thread runs again is dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_take_again, "field 'tvTakeAgain' and method 'onViewClicked'");
    target.tvTakeAgain = Utils.castView(view, R.id.tv_take_again, "field 'tvTakeAgain'", TextView.class);
    tvTakeAgainView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    VideoPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // With target nulled, a repeated unbind throws at the check above.
    this.target = null;

    target.rlVideoView = null;
    target.videoPlayer = null;
    target.tvNextPage = null;
    target.tvTakeAgain = null;

    tvTakeAgainView.setOnClickListener(null);
    tvTakeAgainView = null;
    tvNextPageView.setOnClickListener(null);
    tvNextPageView = null;
  }
}
