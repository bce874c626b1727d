/*
 * Binds CameraActivity's views for the ButterKnife Unbinder contract. The constructor looks up
 * each view by id under a root view, stores it in a field of the activity, and hooks five
 * clickable views to the activity's onViewClicked. Those five views are also kept here so unbind
 * can detach their listeners. Build the binding once after the layout exists, and call unbind
 * once; a second unbind throws.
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
import com.google.android.material.tabs.TabLayout;
import com.otaliastudios.cameraview.CameraView;

import com.welravel.componentclassroom.R;

public class CameraActivity_ViewBinding implements Unbinder {
  private CameraActivity target;

  /**
   * Held only so unbind can remove the close button's click listener, which captures the activity.
   */
  private View ivCloseCameraView;

  private View ivFlashlightView;

  private View tvOpenAlbumView;

  private View ivTakePhotoView;

  private View turnCameraView;

  @UiThread
  public CameraActivity_ViewBinding(CameraActivity target) {
    // Uses the window's decor view as the root, so it finds the views only once setContentView has
    // run; called earlier, the first required lookup throws.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CameraActivity_ViewBinding(final CameraActivity target, View source) {
    this.target = target;

    View view;
    // Fails with an exception naming the field when the id is absent or the view is not a
    // CameraView, so a layout change shows up here rather than as a later null.
    target.camera = Utils.findRequiredViewAsType(source, R.id.camera, "field 'camera'", CameraView.class);
    view = Utils.findRequiredView(source, R.id.iv_take_photo, "field 'ivTakePhoto' and method 'onViewClicked'");
    target.ivTakePhoto = Utils.castView(view, R.id.iv_take_photo, "field 'ivTakePhoto'", ImageView.class);
    ivTakePhotoView = view;
    // The debouncing listener drops a second click that lands before the main thread has run
    // again, so a quick double tap on this button calls onViewClicked once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All five buttons route to the same onViewClicked, which has to tell them apart by the
        // view it receives.
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_open_album, "field 'openAlbum' and method 'onViewClicked'");
    target.openAlbum = Utils.castView(view, R.id.tv_open_album, "field 'openAlbum'", TextView.class);
    tvOpenAlbumView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.constrainCamera = Utils.findRequiredViewAsType(source, R.id.constrain_camera, "field 'constrainCamera'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_close_camera, "field 'ivCloseCamera' and method 'onViewClicked'");
    target.ivCloseCamera = Utils.castView(view, R.id.iv_close_camera, "field 'ivCloseCamera'", ImageView.class);
    ivCloseCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_flashlight, "field 'ivFlash' and method 'onViewClicked'");
    target.ivFlash = Utils.castView(view, R.id.iv_flashlight, "field 'ivFlash'", ImageView.class);
    ivFlashlightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.tablayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'tablayout'", TabLayout.class);
    target.tvTimer = Utils.findRequiredViewAsType(source, R.id.tv_timer, "field 'tvTimer'", TextView.class);
    target.rlCameraView = Utils.findRequiredViewAsType(source, R.id.rl_camera_view, "field 'rlCameraView'", ConstraintLayout.class);
    view = Utils.findRequiredView(source, R.id.turn_camera, "field 'turnCamera' and method 'onViewClicked'");
    target.turnCamera = Utils.castView(view, R.id.turn_camera, "field 'turnCamera'", TextView.class);
    turnCameraView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onViewClicked(v);
      }
    });
    target.rlTab = Utils.findRequiredViewAsType(source, R.id.rl_tab, "field 'rlTab'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CameraActivity target = this.target;
    // Reading target into a local and nulling the field first makes a second unbind hit this check
    // instead of clearing fields on an already released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.camera = null;
    target.ivTakePhoto = null;
    target.openAlbum = null;
    target.constrainCamera = null;
    target.ivCloseCamera = null;
    target.ivFlash = null;
    target.tablayout = null;
    target.tvTimer = null;
    target.rlCameraView = null;
    target.turnCamera = null;
    target.rlTab = null;

    // Removing each listener breaks the path from the view back to the activity through the
    // anonymous listener, which holds target.
    ivCloseCameraView.setOnClickListener(null);
    ivCloseCameraView = null;
    ivFlashlightView.setOnClickListener(null);
    ivFlashlightView = null;
    tvOpenAlbumView.setOnClickListener(null);
    tvOpenAlbumView = null;
    ivTakePhotoView.setOnClickListener(null);
    ivTakePhotoView = null;
    turnCameraView.setOnClickListener(null);
    turnCameraView = null;
  }
}
