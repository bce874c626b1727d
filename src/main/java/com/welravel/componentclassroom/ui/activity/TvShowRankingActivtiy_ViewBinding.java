/*
 * Binds six views of TvShowRankingActivtiy under a root view, failing at once when an id is
 * missing or has another type. The back button and the upload row get debounced listeners that
 * call onViewClicked, and they are kept so unbind can detach them; unbind nulls everything and
 * throws if called twice.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.google.android.material.appbar.AppBarLayout;
import com.welravel.component.widget.EmptyLottieView;

import com.welravel.componentclassroom.R;

public class TvShowRankingActivtiy_ViewBinding implements Unbinder {
  private TvShowRankingActivtiy target;

  /**
   * Both view fields exist only for unbind, to remove listeners that hold the activity.
   */
  private View ivBackView;

  private View llUploadView;

  @UiThread
  public TvShowRankingActivtiy_ViewBinding(TvShowRankingActivtiy target) {
    // The decor view holds the content only after setContentView, so construct this after it.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TvShowRankingActivtiy_ViewBinding(final TvShowRankingActivtiy target, View source) {
    this.target = target;

    View view;
    // appBarLayout comes from title_bar_layout and must be an AppBarLayout there.
    target.appBarLayout = Utils.findRequiredViewAsType(source, R.id.title_bar_layout, "field 'appBarLayout'", AppBarLayout.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", RecyclerView.class);
    view = Utils.findRequiredView(source, R.id.iv_back, "field 'ivBack' and method 'onViewClicked'");
    target.ivBack = Utils.castView(view, R.id.iv_back, "field 'ivBack'", ImageButton.class);
    ivBackView = view;
    // A tap that comes before the main thread runs again is dropped, so a double tap calls
    // onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'tvTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_upload, "field 'llUpload' and method 'onViewClicked'");
    target.llUpload = Utils.castView(view, R.id.ll_upload, "field 'llUpload'", LinearLayout.class);
    llUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Both clickable views share onViewClicked, which gets the tapped view to tell them apart.
        target.onViewClicked(v);
      }
    });
    target.mEmptyLottieView = Utils.findRequiredViewAsType(source, R.id.empty, "field 'mEmptyLottieView'", EmptyLottieView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TvShowRankingActivtiy target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first is what makes a second unbind throw above.
    this.target = null;

    target.appBarLayout = null;
    target.recycleView = null;
    target.ivBack = null;
    target.tvTitle = null;
    target.llUpload = null;
    target.mEmptyLottieView = null;

    ivBackView.setOnClickListener(null);
    ivBackView = null;
    llUploadView.setOnClickListener(null);
    llUploadView = null;
  }
}
