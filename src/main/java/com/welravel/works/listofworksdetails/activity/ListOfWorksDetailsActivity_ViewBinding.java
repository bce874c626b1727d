/*
 * Connects the views in ListOfWorksDetailsActivity's layout to its fields with ButterKnife and
 * routes clicks to its onClick. The constructor looks up each view by id under the source view,
 * checks its type and stores it in the activity. Six views get a debouncing click listener that
 * forwards to target.onClick, so that method must tell them apart by view. References to those six
 * views are kept so that unbind can detach their listeners. unbind may run only once, and
 * afterwards the activity's bound fields are null.
 */
package com.welravel.works.listofworksdetails.activity;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.works.R;
import com.welravel.works.widget.MyListview;
import com.welravel.works.widget.SDAvatarListLayout;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import pl.droidsonroids.gif.GifImageView;

public class ListOfWorksDetailsActivity_ViewBinding implements Unbinder {
  /**
   * Cleared by unbind. When it is null, the binding has already been released.
   */
  private ListOfWorksDetailsActivity target;

  /**
   * Views that carry click listeners, held only so that unbind can remove them. Three of them have
   * no matching activity field.
   */
  private View stuImgView;
  private View shareView;
  private View stuBgView;
  private View brackView;
  private View rlCommentView;
  private View commentEditView;

  /**
   * Uses the window's decor view as the search root, so the activity's content must already be set
   * when this runs.
   */
  @UiThread
  public ListOfWorksDetailsActivity_ViewBinding(ListOfWorksDetailsActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Takes an explicit root view, and every lookup below searches only inside it.
   */
  @UiThread
  public ListOfWorksDetailsActivity_ViewBinding(final ListOfWorksDetailsActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing under the source view. The string names the
    // field and method for that error message.
    view = Utils.findRequiredView(source, R.id.stu_img, "field 'stuImg' and method 'onClick'");
    // castView throws if the found view is not an ImageView, so a layout change to another widget
    // type fails here rather than later.
    target.stuImg = Utils.castView(view, R.id.stu_img, "field 'stuImg'", ImageView.class);
    stuImgView = view;
    // Drops clicks that arrive before the main thread has processed the previous one. The check is
    // shared by every DebouncingOnClickListener, so rapid taps on different views are filtered
    // too.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // Views without click handlers are looked up and type-checked in one call.
    target.stuName = Utils.findRequiredViewAsType(source, R.id.stu_name, "field 'stuName'", TextView.class);
    target.stuId = Utils.findRequiredViewAsType(source, R.id.stu_id, "field 'stuId'", TextView.class);
    target.worksRelativelayout = Utils.findRequiredViewAsType(source, R.id.works_relativelayout, "field 'worksRelativelayout'", RelativeLayout.class);
    target.like_avatar_layout = Utils.findRequiredViewAsType(source, R.id.like_avatar_layout, "field 'like_avatar_layout'", SDAvatarListLayout.class);
    target.likesStuTv = Utils.findRequiredViewAsType(source, R.id.likes_stu_tv, "field 'likesStuTv'", TextView.class);
    target.iv_works_img = Utils.findRequiredViewAsType(source, R.id.iv_works_img, "field 'iv_works_img'", ImageView.class);
    target.iv_front_taskimgebox = Utils.findRequiredViewAsType(source, R.id.iv_front_taskimgebox, "field 'iv_front_taskimgebox'", ImageView.class);
    target.iv_photo_frame = Utils.findRequiredViewAsType(source, R.id.iv_photo_frame, "field 'iv_photo_frame'", RelativeLayout.class);
    target.likeb = Utils.findRequiredViewAsType(source, R.id.likeb, "field 'likeb'", GifImageView.class);
    view = Utils.findRequiredView(source, R.id.share, "field 'share' and method 'onClick'");
    target.share = Utils.castView(view, R.id.share, "field 'share'", ImageView.class);
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.iv_play_comment = Utils.findRequiredViewAsType(source, R.id.iv_play_comment, "field 'iv_play_comment'", ImageView.class);
    target.works_linian = Utils.findRequiredViewAsType(source, R.id.works_linian, "field 'works_linian'", ImageView.class);
    target.commentCont = Utils.findRequiredViewAsType(source, R.id.comment_cont, "field 'commentCont'", TextView.class);
    target.recycleView = Utils.findRequiredViewAsType(source, R.id.recycle_view, "field 'recycleView'", MyListview.class);
    target.te = Utils.findRequiredViewAsType(source, R.id.te, "field 'te'", ConstraintLayout.class);
    target.test = Utils.findRequiredViewAsType(source, R.id.test, "field 'test'", NestedScrollView.class);
    target.netError = Utils.findRequiredViewAsType(source, R.id.net_error, "field 'netError'", TextView.class);
    target.idea = Utils.findRequiredViewAsType(source, R.id.idea, "field 'idea'", TextView.class);
    target.ll_linian = Utils.findRequiredViewAsType(source, R.id.ll_linian, "field 'll_linian'", LinearLayout.class);
    target.srl_sub_list = Utils.findRequiredViewAsType(source, R.id.srl_sub_list, "field 'srl_sub_list'", SmartRefreshLayout.class);
    target.teacherImage = Utils.findRequiredViewAsType(source, R.id.teacher_image, "field 'teacherImage'", ImageView.class);
    target.teacherName = Utils.findRequiredViewAsType(source, R.id.teacher_name, "field 'teacherName'", TextView.class);
    target.teacherBg = Utils.findRequiredViewAsType(source, R.id.teacher_bg, "field 'teacherBg'", TextView.class);
    target.tv_comment_length = Utils.findRequiredViewAsType(source, R.id.tv_comment_length, "field 'tv_comment_length'", TextView.class);
    target.teacherView = Utils.findRequiredViewAsType(source, R.id.teacherView, "field 'teacherView'", ConstraintLayout.class);
    target.ll_teacher_comment = Utils.findRequiredViewAsType(source, R.id.ll_teacher_comment, "field 'll_teacher_comment'", ConstraintLayout.class);
    // Like stuImg and share, stu_bg is both a field and a click source.
    view = Utils.findRequiredView(source, R.id.stu_bg, "field 'stu_bg' and method 'onClick'");
    target.stu_bg = Utils.castView(view, R.id.stu_bg, "field 'stu_bg'", RelativeLayout.class);
    stuBgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.rl_like = Utils.findRequiredViewAsType(source, R.id.rl_like, "field 'rl_like'", RelativeLayout.class);
    target.iv_like = Utils.findRequiredViewAsType(source, R.id.iv_like, "field 'iv_like'", ImageView.class);
    // The back, comment area and comment edit views are only click sources, and the activity keeps
    // no field for them.
    view = Utils.findRequiredView(source, R.id.brack, "method 'onClick'");
    brackView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.rl_comment, "method 'onClick'");
    rlCommentView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.comment_edit, "method 'onClick'");
    commentEditView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ListOfWorksDetailsActivity target = this.target;
    // A second unbind fails fast instead of clearing an already released binding.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first means that even if a step below throws, the binding is already marked
    // as released.
    this.target = null;

    // Removes every activity reference to the layout's views.
    target.stuImg = null;
    target.stuName = null;
    target.stuId = null;
    target.worksRelativelayout = null;
    target.like_avatar_layout = null;
    target.likesStuTv = null;
    target.iv_works_img = null;
    target.iv_front_taskimgebox = null;
    target.iv_photo_frame = null;
    target.likeb = null;
    target.share = null;
    target.iv_play_comment = null;
    target.works_linian = null;
    target.commentCont = null;
    target.recycleView = null;
    target.te = null;
    target.test = null;
    target.netError = null;
    target.idea = null;
    target.ll_linian = null;
    target.srl_sub_list = null;
    target.teacherImage = null;
    target.teacherName = null;
    target.teacherBg = null;
    target.tv_comment_length = null;
    target.teacherView = null;
    target.ll_teacher_comment = null;
    target.stu_bg = null;
    target.rl_like = null;
    target.iv_like = null;

    // Removing the listeners breaks their link back to the activity, whose onClick they call.
    stuImgView.setOnClickListener(null);
    stuImgView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    stuBgView.setOnClickListener(null);
    stuBgView = null;
    brackView.setOnClickListener(null);
    brackView = null;
    rlCommentView.setOnClickListener(null);
    rlCommentView = null;
    commentEditView.setOnClickListener(null);
    commentEditView = null;
  }
}
