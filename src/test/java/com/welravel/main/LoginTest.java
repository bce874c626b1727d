/*
 * Tests the login presenter directly. LoginMvpManager builds it around LoginView, which records
 * each callback as a string in calls, so each test compares that list with the expected callbacks
 * in order. sendCode and login each make one request and wait until calls is non-empty. sendCode
 * also removes its own success entry, so later checks see only login's answers. The last test then
 * drives the logout dialog by hand, with an RxBus subscriber collecting the logout event.
 */
package com.welravel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.os.Looper;

import com.google.gson.Gson;
import com.welravel.component.model.bean.LogOutBean;
import com.welravel.component.model.bean.LoginBean;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.MMKVUtil;
import com.welravel.main.mvp.manager.LoginMvpManager;
import com.welravel.main.mvp.presenter.ILoginPresenter;
import com.welravel.main.mvp.view.ILoginView;
import com.welravel.main.util.LogOutUtlis;
import com.welravel.writing.LocalServerApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.Await;
import standin.StandInState;

/**
 * Logging in by the SMS code: LoginPresenter, wired by LoginMvpManager to a view that records
 * what it is told, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
public class LoginTest {

    /** The login screen's side of the presenter: what the presenter called, in order. */
    public static class LoginView implements ILoginView {
        /**
         * Written by the presenter's callbacks and read by the test's polling; failure entries
         * carry the code and then the message.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * The bean from the latest loginSuccess, or null until one arrives.
         */
        LoginBean loginBean;

        @Override
        public void loginSuccess(LoginBean bean) {
            loginBean = bean;
            calls.add("loginSuccess");
        }

        @Override
        public void loginFailed(String msg, String code) {
            // Records the code before the message, for example "loginFailed 1 验证码错误".
            calls.add("loginFailed " + code + " " + msg);
        }

        @Override
        public void requestLogOutSuccess(LogOutBean responesBean, LoginBean loginBean) {
        }

        @Override
        public void sendSmsCodeSuccess() {
            calls.add("sendSmsCodeSuccess");
        }

        @Override
        public void sendSmsCodeFailed(String error) {
            calls.add("sendSmsCodeFailed " + error);
        }

        @Override
        public void sendVoiceCodeSuccess() {
        }

        @Override
        public void sendVoiceCodeFailed(String error) {
        }
    }

    private final LoginView view = new LoginView();
    private ILoginPresenter presenter;

    @Before
    public void setUp() {
        // UserManager is a singleton that keeps its user across tests, so each test starts logged
        // out.
        UserManager.getInstance().setUserEntity(null);
        // JUnit builds a new instance for each test, so both view and this presenter are fresh
        // each time.
        presenter = LoginMvpManager.createLoginPresenterDelegate(view);
    }

    /** Sends the code to the phone as the login screen does (area code and number). */
    private String sendCode(String phone) throws InterruptedException {
        presenter.sendSmsCode("+86" + phone);
        // Waits for any callback, then requires it to be the success; a failure shows up in the
        // assertion's message.
        Await.until("the answer to the code's request", () -> !view.calls.isEmpty());
        assertEquals("sendSmsCodeSuccess", view.calls.remove(0));
        // The code is read back from the server's record under the same +86 key that was sent.
        return StandInState.codeSentTo("+86" + phone);
    }

    private void login(String phone, String code) throws InterruptedException {
        // The phone is passed here without the area code, unlike sendSmsCode.
        presenter.login(phone, code);
        Await.until("the answer to the login", () -> !view.calls.isEmpty());
    }

    @Test
    public void loginWithTheSentCodeStoresTheNewUser() throws Exception {
        String code = sendCode("13900000001");

        // The number as the login field shows it.
        login("139 0000 0001", code);

        assertEquals("[loginSuccess]", view.calls.toString());
        // A new phone registers a user whose profile is still to be filled in.
        assertFalse(view.loginBean.isProfile());
        assertEquals("REGIST", view.loginBean.getUser().getType());
        assertTrue(UserManager.getInstance().isLogin());
        assertEquals("13900000001", UserManager.getInstance().getUserEntity().getMobile());
        // The token must be non-empty and equal to what MMKV holds under TOKEN_KEY.
        String token = view.loginBean.getToken();
        assertFalse(token.isEmpty());
        assertEquals(token, MMKVUtil.getInstance().getString("TOKEN_KEY"));
        // LastUserKey holds the login bean as JSON, and parsing it back with Gson must give the
        // same user id.
        LoginBean stored = new Gson().fromJson(MMKVUtil.getInstance().getString("LastUserKey"), LoginBean.class);
        assertEquals(view.loginBean.getUser().getId(), stored.getUser().getId());
    }

    @Test
    public void knownUserLogsInWithItsProfile() throws Exception {
        login("13800000001", sendCode("13800000001"));

        assertEquals("[loginSuccess]", view.calls.toString());
        assertTrue(view.loginBean.isProfile());
        assertEquals("小明", UserManager.getInstance().getUserEntity().getUsername());
    }

    @Test
    public void wrongOrUsedCodeGivesTheServersMessage() throws Exception {
        String code = sendCode("13900000002");
        // Chosen to differ from the sent code: 000000, or 111111 when 000000 was the code sent.
        String wrong = code.equals("000000") ? "111111" : "000000";

        login("13900000002", wrong);
        assertEquals("[loginFailed 1 验证码错误]", view.calls.toString());
        assertFalse(UserManager.getInstance().isLogin());

        // Clearing before each login leaves calls with only that login's answer; the middle login
        // uses the right code, and its answer is thrown away.
        view.calls.clear();
        login("13900000002", code);
        view.calls.clear();
        // A code logs in once.
        login("13900000002", code);
        // Reusing a code that already logged in is refused with code 1 and the server's message.
        assertEquals("[loginFailed 1 请先获取验证码]", view.calls.toString());
    }

    @Test
    public void closedAccountIsLoggedOutByTheDialog() throws Exception {
        login("13800000002", sendCode("13800000002"));
        // This number belongs to a closed account, and the server answers with code 100001 and its
        // message.
        assertEquals("[loginFailed 100001 该账号已注销]", view.calls.toString());

        // What the login screen does on 100001, for a user still stored from before.
        UserManager.getInstance().setUserEntity(new LoginBean().setToken("t").setUser(new LoginBean.UserBean().setId("1002")));
        // Collects each value posted on the "logout" event, so the test can see that exactly one
        // true was posted.
        List<Boolean> loggedOut = new ArrayList<>();
        RxBus.getDefault().register("logout", Boolean.class).subscribe(loggedOut::add);
        // A plain activity is enough to host the dialog.
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        LogOutUtlis.showLogOutDialog(activity, "LoginActivity");
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull(dialog);
        dialog.findViewById(R.id.tv_sure).performClick();
        // The logout's work is queued on the main looper; idling it lets that work finish before
        // the checks.
        shadowOf(Looper.getMainLooper()).idle();

        assertFalse(dialog.isShowing());
        assertFalse(UserManager.getInstance().isLogin());
        // Logging out also removes the stored last user.
        assertFalse(MMKVUtil.getInstance().containKey("LastUserKey"));
        assertEquals("[true]", loggedOut.toString());
    }
}
