/*
 * Binds fourteen views of PicturePreviewActivity under a root view, failing at once when an id is
 * missing or holds another view type. Five of them, the start, stop, skip, refresh and upload
 * controls, get debounced listeners that call onViewClicked and are kept here so unbind can detach
 * them. unbind nulls the activity's fields and listeners and throws on a second call.
 */
package com.welravel.componentclassroom.ui.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;
import com.welravel.componentclassroom.widget.PaintingIdeaPlayView;

import com.welravel.componentclassroom.R;

public class PicturePreviewActivity_ViewBinding implements Unbinder {
  /**
   * Null once unbind has run, which is how a repeated unbind is detected.
   */
  private PicturePreviewActivity target;

  /**
   * Each of these five fields exists only so unbind can clear the click listener on that view,
   * which would otherwise keep the activity reachable.
   */
  private View ivStartRecordView;

  private View tvSkipRecordView;

  private View ivStopRecordView;

  private View ivRefreshView;

  private View ivUploadView;

  @UiThread
  public PicturePreviewActivity_ViewBinding(PicturePreviewActivity target) {
    // Resolves views from the decor view, so it needs setContentView to have run first.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PicturePreviewActivity_ViewBinding(final PicturePreviewActivity target, View source) {
    this.target = target;

    View view;
    target.imageView = Utils.findRequiredViewAsType(source, R.id.image_view, "field 'imageView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.iv_start_record, "field 'ivStartRecord' and method 'onViewClicked'");
    target.ivStartRecord = Utils.castView(view, R.id.iv_start_record, "field 'ivStartRecord'", ImageView.class);
    ivStartRecordView = view;
    // The debounce drops a tap that comes before the main thread runs again, so two fast taps on
    // this button call onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five controls share onViewClicked, which gets the tapped view to tell them apart.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_skip_record, "field 'tvSkipRecord' and method 'onViewClicked'");
    target.tvSkipRecord = Utils.castView(view, R.id.tv_skip_record, "field 'tvSkipRecord'", TextView.class);
    tvSkipRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tvDuration = Utils.findRequiredViewAsType(source, R.id.tv_duration, "field 'tvDuration'", TextView.class);
    target.tvExpress = Utils.findRequiredViewAsType(source, R.id.tv_express, "field 'tvExpress'", TextView.class);
    view = Utils.findRequiredView(source, R.id.iv_upload, "field 'ivUpload' and method 'onViewClicked'");
    // ivUpload is cast to RelativeLayout, not ImageView, so the view at iv_upload must be a
    // RelativeLayout or this cast throws.
    target.ivUpload = Utils.castView(view, R.id.iv_upload, "field 'ivUpload'", RelativeLayout.class);
    ivUploadView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_stop_record, "field 'ivStopRecord' and method 'onViewClicked'");
    target.ivStopRecord = Utils.castView(view, R.id.iv_stop_record, "field 'ivStopRecord'", ImageView.class);
    ivStopRecordView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_refresh, "field 'ivRefresh' and method 'onViewClicked'");
    // Likewise ivRefresh must be a RelativeLayout in the layout.
    target.ivRefresh = Utils.castView(view, R.id.iv_refresh, "field 'ivRefresh'", RelativeLayout.class);
    ivRefreshView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.clClickRecord = Utils.findRequiredViewAsType(source, R.id.cl_click_record, "field 'clClickRecord'", ConstraintLayout.class);
    target.gifLeft = Utils.findRequiredViewAsType(source, R.id.gif_left, "field 'gifLeft'", ImageView.class);
    target.gifRight = Utils.findRequiredViewAsType(source, R.id.gif_right, "field 'gifRight'", ImageView.class);
    // The id is pp_idea_play_view_, trailing underscore included; the view there must be a
    // PaintingIdeaPlayView.
    target.ideaPlayView = Utils.findRequiredViewAsType(source, R.id.pp_idea_play_view_, "field 'ideaPlayView'", PaintingIdeaPlayView.class);
    target.constrainAudio = Utils.findRequiredViewAsType(source, R.id.cl_audio, "field 'constrainAudio'", ConstraintLayout.class);
    target.constrainUploadCourse = Utils.findRequiredViewAsType(source, R.id.cl_upload_course, "field 'constrainUploadCourse'", ConstraintLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PicturePreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the rest means any second call fails at the check above instead of
    // touching a released activity.
    this.target = null;

    target.imageView = null;
    target.ivStartRecord = null;
    target.tvSkipRecord = null;
    target.tvDuration = null;
    target.tvExpress = null;
    target.ivUpload = null;
    target.ivStopRecord = null;
    target.ivRefresh = null;
    target.clClickRecord = null;
    target.gifLeft = null;
    target.gifRight = null;
    target.ideaPlayView = null;
    target.constrainAudio = null;
    target.constrainUploadCourse = null;

    // Listeners are removed in a different order than they were set; the order has no effect,
    // since each view is handled on its own.
    ivStartRecordView.setOnClickListener(null);
    ivStartRecordView = null;
    tvSkipRecordView.setOnClickListener(null);
    tvSkipRecordView = null;
    ivStopRecordView.setOnClickListener(null);
    ivStopRecordView = null;
    ivRefreshView.setOnClickListener(null);
    ivRefreshView = null;
    ivUploadView.setOnClickListener(null);
    ivUploadView = null;
  }
}
