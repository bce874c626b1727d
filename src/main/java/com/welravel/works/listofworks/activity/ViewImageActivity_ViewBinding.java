/*
 * Finds the image viewer's views by resource id, fills the activity's fields, and attaches click
 * listeners to four of them. Each listener forwards to the activity's single onClick. The
 * constructor must run before the activity uses its fields. Unbind clears the fields, detaches the
 * listeners and works only once.
 */
package com.welravel.works.listofworks.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.works.R;
import com.welravel.works.widget.MyImageView;

public class ViewImageActivity_ViewBinding implements Unbinder {
  private ViewImageActivity target;

  /**
   * These keep the clickable views so unbind can remove their listeners after the activity's
   * fields are already null.
   */
  private View ivWorksNewView;

  private View ivSaveView;

  private View ivShareView;

  private View rlFinishView;

  @UiThread
  public ViewImageActivity_ViewBinding(ViewImageActivity target) {
    // Searches the whole window's view tree, which must already contain the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ViewImageActivity_ViewBinding(final ViewImageActivity target, View source) {
    this.target = target;

    View view;
    target.ivWorksOld = Utils.findRequiredViewAsType(source, R.id.iv_works_old, "field 'ivWorksOld'", ImageView.class);
    target.ivPhotoFrame = Utils.findRequiredViewAsType(source, R.id.iv_photo_frame, "field 'ivPhotoFrame'", RelativeLayout.class);
    target.rlWorksOld = Utils.findRequiredViewAsType(source, R.id.rl_works_old, "field 'rlWorksOld'", RelativeLayout.class);
    // The view is looked up and cast in separate steps so the same instance both fills the field
    // and gets the listener. The message names both uses for the error thrown when the view is
    // missing.
    view = Utils.findRequiredView(source, R.id.iv_works_new, "field 'ivWorksNew' and method 'onClick'");
    target.ivWorksNew = Utils.castView(view, R.id.iv_works_new, "field 'ivWorksNew'", MyImageView.class);
    ivWorksNewView = view;
    // The debouncing listener drops a second click that arrives before the first has been handled
    // on the main thread, so a quick double tap fires once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // All four listeners call the same onClick, which branches on the view id.
        target.onClick(p0);
      }
    });
    target.ivAvatar = Utils.findRequiredViewAsType(source, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", TextView.class);
    target.ivCode = Utils.findRequiredViewAsType(source, R.id.iv_code, "field 'ivCode'", ImageView.class);
    target.rlCode = Utils.findRequiredViewAsType(source, R.id.rl_code, "field 'rlCode'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.iv_save, "field 'ivSave' and method 'onClick'");
    target.ivSave = Utils.castView(view, R.id.iv_save, "field 'ivSave'", TextView.class);
    ivSaveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", TextView.class);
    ivShareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rlRootview = Utils.findRequiredViewAsType(source, R.id.rl_rootview, "field 'rlRootview'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.rl_finish, "field 'rl_finish' and method 'onClick'");
    target.rl_finish = Utils.castView(view, R.id.rl_finish, "field 'rl_finish'", RelativeLayout.class);
    rlFinishView = view;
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
    ViewImageActivity target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.ivWorksOld = null;
    target.ivPhotoFrame = null;
    target.rlWorksOld = null;
    target.ivWorksNew = null;
    target.ivAvatar = null;
    target.tvName = null;
    target.tvContent = null;
    target.ivCode = null;
    target.rlCode = null;
    target.ivSave = null;
    target.ivShare = null;
    target.rlRootview = null;
    target.rl_finish = null;

    // Listeners are removed through the views stored here, since the activity's fields were nulled
    // just above.
    ivWorksNewView.setOnClickListener(null);
    ivWorksNewView = null;
    ivSaveView.setOnClickListener(null);
    ivSaveView = null;
    ivShareView.setOnClickListener(null);
    ivShareView = null;
    rlFinishView.setOnClickListener(null);
    rlFinishView = null;
  }
}
