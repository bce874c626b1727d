/*
 * Binds a ModifyUserInfoActivity to its views. Four views (babyNickname, tvAccountId,
 * tvAccountIdLayout, mLayoutOfAccountId) are plain lookups. Twelve views get debounced click
 * listeners that all forward to the activity's onViewClicked(View), and eleven of those are also
 * stored in activity fields. tv_modify_avatar is a click target only. Unbind nulls the fifteen
 * activity fields and then detaches the twelve listeners through the references kept here.
 */
package com.welravel.main.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.main.R;

public class ModifyUserInfoActivity_ViewBinding implements Unbinder {
  private ModifyUserInfoActivity target;

  /**
   * Twelve references kept only so unbind can detach the click listeners; each matches one
   * clickable view set up in the constructor.
   */
  private View avatarView;
  private View babyBirthView;
  private View babyBirthButtonView;
  private View babyNicknameClearView;
  private View gradeNumberButtonView;
  private View gradeNumberView;
  private View boyRadioView;
  private View radioBoyLayoutView;
  private View girlRadioView;
  private View radioGirlLayoutView;
  private View saveView;
  private View modifyAvatarView;

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(ModifyUserInfoActivity target) {
    // Decor-view root: the content view must already be set, since any missing ID makes its lookup
    // throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ModifyUserInfoActivity_ViewBinding(final ModifyUserInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws with this description if iv_avatar is absent, then castView checks
    // that it is an ImageView; the same two-step pattern repeats for every view that is both a
    // field and a click target.
    view = Utils.findRequiredView(source, R.id.iv_avatar, "field 'ivAvatar' and method 'onViewClicked'");
    target.ivAvatar = Utils.castView(view, R.id.iv_avatar, "field 'ivAvatar'", ImageView.class);
    avatarView = view;
    // Debounced, so rapid repeated taps on the avatar collapse instead of each reaching
    // onViewClicked.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Both baby_birth and baby_birth_button below route to the same handler, so onViewClicked must
    // handle either view.
    view = Utils.findRequiredView(source, R.id.baby_birth, "field 'babyBirth' and method 'onViewClicked'");
    target.babyBirth = Utils.castView(view, R.id.baby_birth, "field 'babyBirth'", TextView.class);
    babyBirthView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.baby_birth_button, "field 'babyBirthBtn' and method 'onViewClicked'");
    target.babyBirthBtn = Utils.castView(view, R.id.baby_birth_button, "field 'babyBirthBtn'", ImageView.class);
    babyBirthButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // The nickname field is looked up without a listener; only baby_nickname_clear below takes
    // clicks.
    target.babyNickname = Utils.findRequiredViewAsType(source, R.id.baby_nickname, "field 'babyNickname'", EditText.class);
    view = Utils.findRequiredView(source, R.id.baby_nickname_clear, "field 'babyNicknameBtn' and method 'onViewClicked'");
    target.babyNicknameBtn = Utils.castView(view, R.id.baby_nickname_clear, "field 'babyNicknameBtn'", ImageView.class);
    babyNicknameClearView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // grade_number_button and grade_number, like the birth pair, are two separate click targets
    // feeding the same handler.
    view = Utils.findRequiredView(source, R.id.grade_number_button, "field 'gradeNumberBtn' and method 'onViewClicked'");
    target.gradeNumberBtn = Utils.castView(view, R.id.grade_number_button, "field 'gradeNumberBtn'", ImageView.class);
    gradeNumberButtonView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.grade_number, "field 'gradeNumber' and method 'onViewClicked'");
    target.gradeNumber = Utils.castView(view, R.id.grade_number, "field 'gradeNumber'", TextView.class);
    gradeNumberView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // tvAccountId is bound without a listener.
    target.tvAccountId = Utils.findRequiredViewAsType(source, R.id.account_id, "field 'tvAccountId'", TextView.class);
    // rb_boy and ll_radio_boy each get their own listener, so a tap on either reaches
    // onViewClicked and the handler must deal with both; the girl pair below is bound the same
    // way.
    view = Utils.findRequiredView(source, R.id.rb_boy, "field 'rbBoy' and method 'onViewClicked'");
    target.rbBoy = Utils.castView(view, R.id.rb_boy, "field 'rbBoy'", RadioButton.class);
    boyRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_radio_boy, "field 'llRadioBoy' and method 'onViewClicked'");
    target.llRadioBoy = Utils.castView(view, R.id.ll_radio_boy, "field 'llRadioBoy'", LinearLayout.class);
    radioBoyLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.rb_girl, "field 'rbGirl' and method 'onViewClicked'");
    target.rbGirl = Utils.castView(view, R.id.rb_girl, "field 'rbGirl'", RadioButton.class);
    girlRadioView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_radio_girl, "field 'llRadioGirl' and method 'onViewClicked'");
    target.llRadioGirl = Utils.castView(view, R.id.ll_radio_girl, "field 'llRadioGirl'", LinearLayout.class);
    radioGirlLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // btn_save is stored as a TextView, so the layout must hold a TextView or subclass under that
    // ID or castView throws.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'btnSave' and method 'onViewClicked'");
    target.btnSave = Utils.castView(view, R.id.btn_save, "field 'btnSave'", TextView.class);
    saveView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // Two lookups with no listener; R.id.tv_account_id feeds tvAccountIdLayout, while
    // R.id.account_id above feeds tvAccountId.
    target.tvAccountIdLayout = Utils.findRequiredViewAsType(source, R.id.tv_account_id, "field 'tvAccountIdLayout'", TextView.class);
    target.mLayoutOfAccountId = Utils.findRequiredViewAsType(source, R.id.ll_account_id, "field 'mLayoutOfAccountId'", LinearLayout.class);
    // Only a click target: no activity field receives this view, but modifyAvatarView keeps it for
    // unbind.
    view = Utils.findRequiredView(source, R.id.tv_modify_avatar, "method 'onViewClicked'");
    modifyAvatarView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ModifyUserInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first turns any repeat unbind into the exception above, before the listener
    // views below, already null, could be touched.
    this.target = null;

    target.ivAvatar = null;
    target.babyBirth = null;
    target.babyBirthBtn = null;
    target.babyNickname = null;
    target.babyNicknameBtn = null;
    target.gradeNumberBtn = null;
    target.gradeNumber = null;
    target.tvAccountId = null;
    target.rbBoy = null;
    target.llRadioBoy = null;
    target.rbGirl = null;
    target.llRadioGirl = null;
    target.btnSave = null;
    target.tvAccountIdLayout = null;
    target.mLayoutOfAccountId = null;

    // Each listener is removed before its reference is dropped; otherwise the views would keep the
    // anonymous listeners, and through them the activity, reachable.
    avatarView.setOnClickListener(null);
    avatarView = null;
    babyBirthView.setOnClickListener(null);
    babyBirthView = null;
    babyBirthButtonView.setOnClickListener(null);
    babyBirthButtonView = null;
    babyNicknameClearView.setOnClickListener(null);
    babyNicknameClearView = null;
    gradeNumberButtonView.setOnClickListener(null);
    gradeNumberButtonView = null;
    gradeNumberView.setOnClickListener(null);
    gradeNumberView = null;
    boyRadioView.setOnClickListener(null);
    boyRadioView = null;
    radioBoyLayoutView.setOnClickListener(null);
    radioBoyLayoutView = null;
    girlRadioView.setOnClickListener(null);
    girlRadioView = null;
    radioGirlLayoutView.setOnClickListener(null);
    radioGirlLayoutView = null;
    saveView.setOnClickListener(null);
    saveView = null;
    modifyAvatarView.setOnClickListener(null);
    modifyAvatarView = null;
  }
}
