/*
 * Finds CourseDetailFragment's views by id in the given root and assigns them to its fields; any
 * missing or wrongly typed view makes the lookup throw. It also routes clicks on the download row
 * to target.onViewClick through a debouncing listener, which filters out repeat clicks that arrive
 * in quick succession. unbind may run only once: it clears every field, removes the click listener
 * and throws IllegalStateException if called again.
 */
package com.welravel.componentclassroom.ui.fragment;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.componentclassroom.R;

public class CourseDetailFragment_ViewBinding implements Unbinder {
  private CourseDetailFragment target;

  /**
   * Kept so unbind can remove the click listener from the same view after the fragment's field has
   * been cleared.
   */
  private View viewLlDownload;

  @UiThread
  public CourseDetailFragment_ViewBinding(final CourseDetailFragment target, View source) {
    this.target = target;

    View view;
    target.tvContentTitle = Utils.findRequiredViewAsType(source, R.id.tv_content_title, "field 'tvContentTitle'", TextView.class);
    target.rvContentFragment = Utils.findRequiredViewAsType(source, R.id.rv_content_fragment_step, "field 'rvContentFragment'", RecyclerView.class);
    target.pbDownload = Utils.findRequiredViewAsType(source, R.id.pb_download, "field 'pbDownload'", ProgressBar.class);
    target.rlDownloadNo = Utils.findRequiredViewAsType(source, R.id.rl_download_no, "field 'rlDownloadNo'", RelativeLayout.class);
    target.rlDownloadBg = Utils.findRequiredViewAsType(source, R.id.rl_download_bg, "field 'rlDownloadBg'", RelativeLayout.class);
    // Fetched as a plain View first so the same reference can be cast into the field, given the
    // listener and stored for unbind.
    view = Utils.findRequiredView(source, R.id.ll_download, "field 'llDownload' and method 'onViewClick'");
    target.llDownload = Utils.castView(view, R.id.ll_download, "field 'llDownload'", LinearLayout.class);
    viewLlDownload = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onViewClick(clicked);
      }
    });
    target.rlCourseProgress = Utils.findRequiredViewAsType(source, R.id.rl_course_progress_bg, "field 'rlCourseProgress'", RelativeLayout.class);
    target.pbDetailProgress = Utils.findRequiredViewAsType(source, R.id.pb_detail_progress, "field 'pbDetailProgress'", ProgressBar.class);
    target.tvProgress = Utils.findRequiredViewAsType(source, R.id.tv_progress_text, "field 'tvProgress'", TextView.class);
    target.ivCourseSuccess = Utils.findRequiredViewAsType(source, R.id.iv_course_success, "field 'ivCourseSuccess'", ImageView.class);
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CourseDetailFragment target = this.target;
    // A cleared target marks a second unbind call, which fails at once instead of touching fields
    // that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvContentTitle = null;
    target.rvContentFragment = null;
    target.pbDownload = null;
    target.rlDownloadNo = null;
    target.rlDownloadBg = null;
    target.llDownload = null;
    target.rlCourseProgress = null;
    target.pbDetailProgress = null;
    target.tvProgress = null;
    target.ivCourseSuccess = null;
    target.llContent = null;

    // Removing the listener drops the view's reference to the fragment, which the listener
    // captured.
    viewLlDownload.setOnClickListener(null);
    viewLlDownload = null;
  }
}
