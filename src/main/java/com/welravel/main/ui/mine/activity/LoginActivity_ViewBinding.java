/*
 * Connects a LoginActivity's fields to its views and routes clicks from seven views through
 * debounced listeners into one onViewClicked(View). That method receives the clicked view and must
 * tell the seven apart from that argument. Four clickable views are also stored in activity
 * fields, and three (tv_privacy_protocol, tv_user_register_proto, tv_children) are click targets
 * only. The remaining four fields are plain lookups. Each clickable view is also held in a private
 * field here, so unbind can remove its listener after the activity's fields are nulled.
 */
package com.welravel.main.ui.mine.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.welravel.main.R;

public class LoginActivity_ViewBinding implements Unbinder {
  private LoginActivity target;

  /**
   * One field per clickable view, set in the constructor and used only by unbind to detach that
   * view's listener.
   */
  private View smsCodeView;
  private View getVerificatCodeView;
  private View wrongView;
  private View loginView;
  private View privacyProtocolView;
  private View userRegisterProtoView;
  private View childrenView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the root, so it must be called after the activity's content
    // view is set or the required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    // Reused for each clickable view: it is found once, cast into the activity field where there
    // is one, remembered in a private field, then given its listener.
    View view;
    view = Utils.findRequiredView(source, R.id.tv_sms_code, "field 'tvSmsCode' and method 'onViewClicked'");
    target.tvSmsCode = Utils.castView(view, R.id.tv_sms_code, "field 'tvSmsCode'", TextView.class);
    smsCodeView = view;
    // The anonymous listener captures the final target parameter rather than this.target, and it
    // stays on the view until unbind removes it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    target.etPhoneNumber = Utils.findRequiredViewAsType(source, R.id.et_phone_number, "field 'etPhoneNumber'", EditText.class);
    target.etVerificatCode = Utils.findRequiredViewAsType(source, R.id.et_verificat_code, "field 'etVerificatCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_verificat_code, "field 'tvGetVerificatCode' and method 'onViewClicked'");
    target.tvGetVerificatCode = Utils.castView(view, R.id.tv_get_verificat_code, "field 'tvGetVerificatCode'", TextView.class);
    getVerificatCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_wrong, "field 'ivWrong' and method 'onViewClicked'");
    target.ivWrong = Utils.castView(view, R.id.iv_wrong, "field 'ivWrong'", ImageView.class);
    wrongView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'btnLogin' and method 'onViewClicked'");
    target.btnLogin = Utils.castView(view, R.id.tv_login, "field 'btnLogin'", TextView.class);
    loginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    // vLine is taken as a plain View, so no cast or type check is done.
    target.vLine = Utils.findRequiredView(source, R.id.v_line, "field 'vLine'");
    target.cl_test = Utils.findRequiredViewAsType(source, R.id.cl_test, "field 'cl_test'", ConstraintLayout.class);
    // Bound only for clicks: the description names no field and the found view is not stored in
    // the activity.
    view = Utils.findRequiredView(source, R.id.tv_privacy_protocol, "method 'onViewClicked'");
    privacyProtocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_user_register_proto, "method 'onViewClicked'");
    userRegisterProtoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onViewClicked(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_children, "method 'onViewClicked'");
    childrenView = view;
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
    LoginActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before anything else makes a second call throw above rather than dereference
    // the listener views below, which are already null by then.
    this.target = null;

    target.tvSmsCode = null;
    target.etPhoneNumber = null;
    target.etVerificatCode = null;
    target.tvGetVerificatCode = null;
    target.ivWrong = null;
    target.btnLogin = null;
    target.vLine = null;
    target.cl_test = null;

    // Removing the listeners means the views no longer reach the activity through the target that
    // each listener captured.
    smsCodeView.setOnClickListener(null);
    smsCodeView = null;
    getVerificatCodeView.setOnClickListener(null);
    getVerificatCodeView = null;
    wrongView.setOnClickListener(null);
    wrongView = null;
    loginView.setOnClickListener(null);
    loginView = null;
    privacyProtocolView.setOnClickListener(null);
    privacyProtocolView = null;
    userRegisterProtoView.setOnClickListener(null);
    userRegisterProtoView = null;
    childrenView.setOnClickListener(null);
    childrenView = null;
  }
}
