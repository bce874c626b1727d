/*
 * Runs the login screen with two paths. Shortly after creation it opens a one-key login page from
 * a third-party SDK; whenever that page fails, is dismissed or reports an error, it is closed and
 * the cl_test layout is shown instead. In the manual path the user picks an area code via
 * CountryActivity, requests an SMS code, which starts a 60-second resend countdown, and logs in
 * with phone and code. Both paths call the presenter, which answers through the @MVP_Itr
 * callbacks: loginSuccess sets up web-view storage and then refreshes data or opens profile
 * editing, and loginFailed handles one special code. A TextWatcher reformats the phone field and
 * keeps the button states current.
 */
package com.welravel.main.ui.mine.activity;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.Editable;
import android.text.InputFilter;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.chuanglan.shanyan_sdk.OneKeyLoginManager;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.base.BaseApp;
import com.welravel.component.constants.URLConstants;
import com.welravel.component.model.bean.LoginBean;
import com.welravel.component.rx.RxBus;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.util.AppUtils;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.util.NetWorkUtil;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.main.R;
import com.welravel.main.R2;
import com.welravel.main.mvp.manager.LoginMvpManager;
import com.welravel.main.mvp.presenter.ILoginPresenter;
import com.welravel.main.presenter.LoginPresenter;
import com.welravel.main.util.LogOutUtlis;
import com.welravel.main.util.StringUtil;
import com.welravel.main.util.UIConfigUtils;
import com.welravel.modulehybird.basewebview.util.WebViewUtils;
import com.welravel.modulehybird.webview.Router;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

import org.json.JSONException;
import org.json.JSONObject;

@Route(path = "/main/LoginActivity")
@MVP_V(key = "Login", packaged = "com.welravel.main.mvp", presenters = LoginPresenter.class)
public class LoginActivity extends BaseActivity {

    /**
     * Links the CountryActivity launch in onViewClicked to its result in onActivityResult.
     */
    private final int REQUEST_CODE = 1;
    @BindView(R2.id.et_phone_number)
    EditText etPhoneNumber;
    @BindView(R2.id.iv_wrong)
    ImageView ivWrong;
    @BindView(R2.id.tv_sms_code)
    TextView tvSmsCode;
    @BindView(R2.id.et_verificat_code)
    EditText etVerificatCode;
    @BindView(R2.id.v_line)
    View vLine;
    @BindView(R2.id.tv_get_verificat_code)
    TextView tvGetVerificatCode;
    @BindView(R2.id.tv_login)
    TextView btnLogin;
    /**
     * Holds the resend countdown from sendSms; onDestroy disposes it so ticks stop touching views
     * after the screen is gone.
     */
    private Disposable mDisposable;
    private Disposable mShanYanLoginDispoable;
    private ILoginPresenter mPresenter;
    /**
     * True while no countdown is running; it starts true so typing a phone number can enable the
     * get-code button before the first send.
     */
    private boolean isHighFlag = true;
    //神策埋点使用的渠道id
    private String channelId;
    //是否展示闪验View
    private boolean isshowShanYanView;

    /**
     * Made visible each time the one-key path fails or is closed, and after the special login
     * failure code.
     */
    @BindView(R2.id.cl_test)
    ConstraintLayout cl_test;

    /**
     * Set in loginSuccess just before WebViewUtils.initLocalStorageData uses it.
     */
    private String BASE_H5_URL;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created before onekeyLogin runs, since the one-key result callback
        // sends its token through it.
        mPresenter = LoginMvpManager.createLoginPresenterDelegate(this);
        initView();
        initLinstener();
        onekeyLogin();
    }

    /**
     * 闪验一键登录
     */
    @SuppressLint("CheckResult")
    private void onekeyLogin() {
        // The timer delays the SDK calls until after onCreate returns: first the auth page theme
        // is set, then the page is opened with one callback for opening it and one for the login
        // result.
        mShanYanLoginDispoable = Observable.timer(50, TimeUnit.MICROSECONDS, AndroidSchedulers.mainThread())
                .subscribe(counter -> {
                    //设置授权页面UI
                    OneKeyLoginManager.getInstance().setAuthThemeConfig(UIConfigUtils.getCJSConfig(LoginActivity.this, () -> {
                        // This callback from the UI config closes the auth page and falls back to
                        // the cl_test layout.
                        OneKeyLoginManager.getInstance().finishAuthActivity();
                        cl_test.setVisibility(View.VISIBLE);
                    }));
                    //闪验拉起授权页
                    OneKeyLoginManager.getInstance().openLoginAuth(false, (code, result) -> {
                        // Any open status other than 1000 closes the auth page and shows the
                        // fallback; every status is logged either way.
                        if (code != 1000) {
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            cl_test.setVisibility(View.VISIBLE);
                        }
                        LoggerUtil.e("msb", "闪验拉起授权，getOpenLoginAuthStatus code = " + code + " result = " + result);
                    }, (jCode, result) -> {
                        LoggerUtil.e("msb", "闪验拉起授权，getOneKeyLoginStatus code = " + jCode + " result = " + result);
                        // Result code 1000 carries a JSON payload with the token; any other code
                        // closes the page and shows the fallback.
                        if (jCode == 1000) {
                            isshowShanYanView = true;
                            OneKeyLoginManager.getInstance().setLoadingVisibility(false);
                            // With no network the page stays up for one second so the toast can be
                            // seen, then closes, and the fallback is shown right away.
                            if (!NetWorkUtil.isNetworkAvailable(LoginActivity.this)) {
                                Toast.makeText(BaseApp.getApplication(), "一键登录失败", Toast.LENGTH_SHORT).show();
                                //延迟一秒关闭授权界面
                                Observable.timer(1, TimeUnit.SECONDS, AndroidSchedulers.mainThread())
                                        .subscribe(aLong -> OneKeyLoginManager.getInstance().finishAuthActivity());
                                cl_test.setVisibility(View.VISIBLE);
                                return;
                            }
                            LoggerUtil.e("msb", "闪验登录获取token");
                            if (mPresenter != null) {
                                try {
                                    // The token is read from the "token" key of the result JSON
                                    // and cast to String for the presenter.
                                    JSONObject object = new JSONObject(result);
                                    Object token = object.get("token");
                                    LoadingUtils.getInstance().showLoading(LoginActivity.this);
                                    // Same presenter login method as the SMS form, with "88" as
                                    // the second argument where the form passes the verification
                                    // code.
                                    mPresenter.login((String) token, "88");
                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    // A malformed result closes the auth page, but cl_test is left
                                    // as it was.
                                    OneKeyLoginManager.getInstance().finishAuthActivity();
                                }
                            }
                        } else {
                            OneKeyLoginManager.getInstance().finishAuthActivity();
                            cl_test.setVisibility(View.VISIBLE);
                        }
                    });
                }, error -> {
                    // A timer error only closes the auth page.
                    OneKeyLoginManager.getInstance().finishAuthActivity();
                });
    }

    private void initView() {
        // When the launching intent has no "channelId", every analytics call guarded by
        // TextUtils.isEmpty(channelId) is skipped.
        channelId = getIntent().getStringExtra("channelId");
        // The flag is removed once the toast shows, so the notice appears once per time the flag
        // is set.
        boolean needLogout = MMKVUtil.getInstance().getBoolean("NeedLogout");
        if (needLogout) {
            ToastUtils.show("您的账号登录过多设备，为了保证账号安全，当前设备已经被登出");
            MMKVUtil.getInstance().removeKey("NeedLogout");
        }
        vLine.setVisibility(View.GONE);
    }

    @Override
    public int initLayoutResId() {
        return R.layout.main_activity_login;
    }

    private void initLinstener() {
        etPhoneNumber.addTextChangedListener(new MyTextChange(etPhoneNumber));
        etVerificatCode.addTextChangedListener(new MyTextChange(etVerificatCode));
        // Starts at a 13-character cap; onActivityResult keeps it for the _86 code and lifts it
        // for other codes.
        etPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});
    }

    @Override
    protected void setToolbar() {
        settingToolbar(R.id.toolbar, R.id.toolbar_title, R.mipmap.main_icon_x);
    }

    @Override
    public boolean isSupportSwipeBack() {
        return false;
    }

    @OnClick({R2.id.tv_sms_code, R2.id.tv_get_verificat_code, R2.id.iv_wrong, R2.id.tv_privacy_protocol,
            R2.id.tv_user_register_proto, R2.id.tv_children, R2.id.tv_login})
    public void onViewClicked(View view) {
        int id = view.getId();
        if (id == R.id.tv_sms_code) {
            startActivityForResult(CountryActivity.buildIntent(this), REQUEST_CODE);

        } else if (id == R.id.tv_get_verificat_code) {
            // Spaces are stripped and the area code text is prepended, so code "C" with field "12
            // 34" gives "C1234".
            String phone = etPhoneNumber.getText().toString().trim().replace(" ", "");
            String smsCode = tvSmsCode.getText().toString();
            String phoneNum = smsCode + phone;
            // Only the _86 code checks the number with StringUtil.isMobileNO; other codes send
            // whatever was typed.
            if (!smsCode.equals(getString(R.string._86))) {
                // The countdown starts before the request, so the button stays locked for the full
                // 60 seconds even if sending fails.
                sendSms();
                LoadingUtils.getInstance().showLoading(LoginActivity.this, "");
                mPresenter.sendSmsCode(phoneNum);
            } else if (StringUtil.isMobileNO(phone)) {
                sendSms();
                LoadingUtils.getInstance().showLoading(LoginActivity.this, "");
                mPresenter.sendSmsCode(phoneNum);
            } else {
                ToastUtils.show(getString(R.string.phone_no_null));
            }

        } else if (id == R.id.iv_wrong) {
            etPhoneNumber.setText("");
        } else if (id == R.id.tv_privacy_protocol) {
            Router.getInstance().handleWebUrl(this, URLConstants.PRIVACY_PROTOCOL_URL);
        } else if (id == R.id.tv_user_register_proto) {
            Router.getInstance().handleWebUrl(this, URLConstants.REGISTER_PROTOCOL_URL);
        } else if (id == R.id.tv_children) {
            Router.getInstance().handleWebUrl(this, URLConstants.CHILDREN_PROTOCOL_URL);
        } else if (id == R.id.tv_login) {
            AppUtils.hideKeyboard(this);
            // This path passes the trimmed field text, which can still hold spaces added by the
            // watcher, and does not prepend the area code.
            String phoneNumber = etPhoneNumber.getText().toString().trim();
            if (TextUtils.isEmpty(phoneNumber)) {
                ToastUtils.show(getString(R.string.phone_no_null));
                return;
            }
            String codeNumber = etVerificatCode.getText().toString().trim();
            if (TextUtils.isEmpty(codeNumber)) {
                ToastUtils.show(getString(R.string.null_code));
                return;
            }
            LoadingUtils.getInstance().showLoading(LoginActivity.this, "");
            mPresenter.login(phoneNumber, etVerificatCode.getText().toString().trim());
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Cancelling the country screen or returning no data leaves the current code and filters
        // as they were.
        if (requestCode == REQUEST_CODE && data != null && resultCode == RESULT_OK) {
            String phoneCode = data.getStringExtra(CountryActivity.COUNTRY_KEY);
            if (getString(R.string._86).equals(phoneCode)) {
                String phone = etPhoneNumber.getText().toString().trim().replace(" ", "");
                // Switching to _86 truncates the field to its first 11 digits and keeps the
                // cursor at the end.
                if (phone.length() > 11) {
                    etPhoneNumber.setText(phone.substring(0, 11));
                    // setText runs the watcher, which may reformat the text; the selection is then
                    // set to the end of the trimmed text.
                    etPhoneNumber.setSelection(etPhoneNumber.getText().toString().trim().length());
                }
                etPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(13)});

            } else {
                // Codes other than _86 get no practical length limit.
                etPhoneNumber.setFilters(new InputFilter[]{new InputFilter.LengthFilter(Integer.MAX_VALUE)});
            }
            tvSmsCode.setText(phoneCode);

        }
    }

    @MVP_Itr
    public void sendSmsCodeSuccess() {
        LoadingUtils.getInstance().dismiss();
        ToastUtils.show(getString(R.string.sending_sms_code));
        if (!TextUtils.isEmpty(channelId)) {
            SensorsDataEvent.addInputVerificationCode(channelId, null, "APP", "是");
            LoggerUtil.e("mj-----------------","神策埋点验证码"+channelId);
        }
        // Focus and an always-visible soft keyboard move the user straight to typing the received
        // code.
        etVerificatCode.setFocusable(true);
        etVerificatCode.setFocusableInTouchMode(true);
        etVerificatCode.requestFocus();
        getWindow().setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_ALWAYS_VISIBLE);
    }

    @MVP_Itr
    public void sendSmsCodeFailed(String msg) {
        LoadingUtils.getInstance().dismiss();
        if (!TextUtils.isEmpty(channelId)) {
            SensorsDataEvent.addInputVerificationCode(channelId, msg, "APP", "否");
            LoggerUtil.e("mj-----------------","神策埋点验证码失败"+channelId);
        }
        // A blank server message falls back to a fixed failure text.
        ToastUtils.show(TextUtils.isEmpty(msg) ? "验证码发送失败" : msg);
    }

    @SuppressLint("CheckResult")
    @MVP_Itr
    public void loginSuccess(LoginBean bean) {
        LoadingUtils.getInstance().dismiss();
        // Closes the one-key page too, since success can come from either path.
        OneKeyLoginManager.getInstance().finishAuthActivity();

        // A non-empty "base_type" in storage selects the stored "base_h5url"; otherwise the
        // built-in address is used.
        if (!TextUtils.isEmpty(MMKVUtil.getInstance().getString("base_type"))) {
            BASE_H5_URL = MMKVUtil.getInstance().getString("base_h5url");
        } else {
            BASE_H5_URL = "https://h5.app.example/h5/";
        }
        WebViewUtils.initLocalStorageData(this, BASE_H5_URL);
        ToastUtils.show(getString(R.string.login_success));
        // A null bean goes to profile editing, the same as one without a profile.
        if (null != bean && bean.isProfile()) {
            RxBus.getDefault().posts(true, "refreshMyCourseData", "loginSuccess");
        } else {
            startActivity(ModifyUserInfoActivity.buildIntent(this, "Login"));
        }
        finish();
    }

    @MVP_Itr
    public void loginFailed(String msg, String code) {
        LoadingUtils.getInstance().dismiss();
        // Code "100001" closes the one-key page if it had been shown, opens the logout dialog and
        // reveals cl_test; any other code only shows a toast.
        if ("100001".equals(code)) {
            if (isshowShanYanView) {
                OneKeyLoginManager.getInstance().finishAuthActivity();
            }
            LogOutUtlis.showLogOutDialog(LoginActivity.this, "LoginActivity");
            cl_test.setVisibility(View.VISIBLE);
        } else {
            ToastUtils.show(TextUtils.isEmpty(msg) ? "登录失败" : msg);
        }
    }

    public static Intent buildIntent(Context context) {
        return new Intent(context, LoginActivity.class);
    }

    @SuppressLint("CheckResult")
    private void sendSms() {
        // take(60) with map(60 - n - 1) emits 59, 58 … 0, one per second starting at once; the
        // button is disabled on subscribe.
        mDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
                .take(60)
                .map(aLong -> Math.abs(60 - aLong - 1))
                .observeOn(AndroidSchedulers.mainThread())
                .doOnSubscribe(disposable -> tvGetVerificatCode.setEnabled(false))
                .subscribe(seconds -> {
                    // Only the last tick (0) clears the lock, restores the button label and
                    // re-runs smsCodeStyle with true.
                    isHighFlag = seconds < 1;
                    tvGetVerificatCode.setText(seconds < 1 ? getString(R.string.get_verificat_code) : getString(R.string.verificat_code_again, seconds));
                    smsCodeStyle(seconds < 1);
                }, Throwable::printStackTrace);
    }

    private void smsCodeStyle(boolean isEnable) {
        // The button is enabled only when enabling is allowed and the space-free number has at
        // least 11 digits for the _86 code or 6 for any other, e.g. 10 digits under _86 stays
        // grey.
        String phone = etPhoneNumber.getText().toString().replace(" ", "");
        int number;
        if (getString(R.string._86).equals(tvSmsCode.getText().toString())) {
            number = 11;
        } else {
            number = 6;
        }
        tvGetVerificatCode.setEnabled(isEnable && phone.length() >= number);
        if (isEnable && phone.length() >= number) {
            tvGetVerificatCode.setTextColor(getResources().getColor(R.color.public_c_FF9C31));
            // This analytics event fires each time the button turns active, which can be on every
            // keystroke once the length is reached.
            if (!TextUtils.isEmpty(channelId)) {
                SensorsDataEvent.addInputPhoneNmber("APP", channelId);
                LoggerUtil.e("mj-----------------","神策埋点手机号"+channelId);
            }
        } else {
            tvGetVerificatCode.setTextColor(getResources().getColor(R.color.public_c_999999));
        }
    }

    private void btnStyle() {
        String phone = etPhoneNumber.getText().toString().trim();
        String code = etVerificatCode.getText().toString().trim();

        // Login is clickable only when both fields have text; onViewClicked checks again because
        // it can also run while the button looks inactive.
        if (TextUtils.isEmpty(phone) || TextUtils.isEmpty(code)) {
            btnLogin.setClickable(false);
            btnLogin.setBackground(getResources().getDrawable(R.drawable.main_shape_grey_small_radius));
        } else {
            btnLogin.setClickable(true);
            btnLogin.setBackground(getResources().getDrawable(R.drawable.main_rectangle_ff92d639));
        }
    }

    /**
     * One instance per field; mEditText tells the callbacks which field changed, so reformatting
     * and the clear icon apply only to the phone field.
     */
    private class MyTextChange implements TextWatcher {

        private EditText mEditText;

        MyTextChange(EditText editText) {
            mEditText = editText;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {

        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            if (mEditText.getId() == R.id.et_phone_number) {
                try {
                    // A null or empty formatted result skips the rewrite, and so does text already
                    // in its formatted form.
                    String content = StringUtil.formatPhone(s);
                    if (TextUtils.isEmpty(content)) return;
                    // setText re-enters this callback; the equality check ends that recursion once
                    // the text is already formatted.
                    if (!content.equals(s.toString())) {
                        // The cursor goes just after the changed character, skips past an inserted
                        // space when typing or before it when deleting, and moves back one on a
                        // single-character delete.
                        int index = start + 1;
                        if (content.charAt(start) == ' ') {
                            if (before == 0) {
                                index++;
                            } else {
                                index--;
                            }
                        } else {
                            if (before == 1) {
                                index--;
                            }
                        }
                        etPhoneNumber.setText(content);
                        etPhoneNumber.setSelection(index);
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The login button style follows every change to either field.
            btnStyle();
            if (mEditText.getId() == R.id.et_phone_number) {
                ivWrong.setVisibility(TextUtils.isEmpty(s.toString()) ? View.GONE : View.VISIBLE);
                // While the countdown runs, edits to the number leave the get-code button locked.
                if (isHighFlag) {
                    smsCodeStyle(!TextUtils.isEmpty(s.toString()));
                }
            }

        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Nulling the presenter lets the one-key result callback skip its login call after the
        // screen is destroyed.
        mPresenter = null;
        if (mDisposable != null) {
            mDisposable.dispose();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
