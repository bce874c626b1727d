/*
 * Works the login screen through its views: fields are filled with setText and buttons are pressed
 * with performClick. Each test then waits with Await.until for the asynchronous outcome. The SMS
 * code is read back from StandInState, keyed by the phone number with +86 in front, so a test can
 * type the code the server issued. Each test starts and ends with no user in UserManager.
 */
package com.welravel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.widget.EditText;

import com.welravel.component.user.UserManager;
import com.welravel.component.util.MMKVUtil;
import com.welravel.main.ui.mine.activity.LoginActivity;
import com.welravel.main.ui.mine.activity.ModifyUserInfoActivity;
import com.welravel.writing.LocalServerApp;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import standin.Await;
import standin.StandInState;

/**
 * The login screen as a user works it: the phone, the code that the stand-in server sent, login.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
public class LoginActivityTest {

    /** The user stays with the process: the next test starts logged out. */
    @After
    public void logOut() {
        UserManager.getInstance().setUserEntity(null);
    }

    private LoginActivity activity;

    @Before
    public void setUp() {
        // Clearing the user before building the activity makes the screen open logged out,
        // whatever an earlier class left behind.
        UserManager.getInstance().setUserEntity(null);
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private void type(int field, String text) {
        ((EditText) activity.findViewById(field)).setText(text);
    }

    /** Asks for the code for the phone; answers the code that the server sent. */
    private String askCode(String phone) throws InterruptedException {
        type(R.id.et_phone_number, phone);
        activity.findViewById(R.id.tv_get_verificat_code).performClick();
        // The code goes out through the server asynchronously, and codeSentTo returns null until
        // then.
        Await.until("the SMS code", () -> StandInState.codeSentTo("+86" + phone) != null);
        // The key carries +86 because the screen sends the area code in front of the number.
        return StandInState.codeSentTo("+86" + phone);
    }

    @Test
    public void sendButtonIsOffUntilTheWholeNumber() {
        // Seven digits are not a whole number, so the send button stays off; the empty field keeps
        // it off too.
        type(R.id.et_phone_number, "1390000");
        assertFalse(activity.findViewById(R.id.tv_get_verificat_code).isEnabled());
        type(R.id.et_phone_number, "");
        assertFalse(activity.findViewById(R.id.tv_get_verificat_code).isEnabled());

        type(R.id.et_phone_number, "13900000101");
        // Eleven digits are regrouped by the field as 3-4-4 with spaces, and only then is the
        // button enabled.
        assertEquals("139 0000 0101", ((EditText) activity.findViewById(R.id.et_phone_number)).getText().toString());
        assertTrue(activity.findViewById(R.id.tv_get_verificat_code).isEnabled());
    }

    @Test
    public void theSentCodeLogsANewUserInAndOpensTheProfile() throws Exception {
        // The number is not among the server's users, so this login registers a new user.
        type(R.id.et_verificat_code, askCode("13900000102"));
        activity.findViewById(R.id.tv_login).performClick();
        Await.until("the login", () -> UserManager.getInstance().isLogin());

        assertEquals("13900000102", UserManager.getInstance().getUserEntity().getMobile());
        // The session token must be both in the login bean and in MMKV under TOKEN_KEY.
        assertEquals(UserManager.getInstance().getLoginBean().getToken(), MMKVUtil.getInstance().getString("TOKEN_KEY"));
        // A new user fills in the child's profile first.
        assertEquals(ModifyUserInfoActivity.class.getName(), MainScreens.nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void aWrongCodeShowsTheServersMessage() throws Exception {
        String code = askCode("13900000103");
        // Picks a code sure to differ from the sent one: 000000, or 111111 when 000000 was the
        // code sent.
        type(R.id.et_verificat_code, code.equals("000000") ? "111111" : "000000");
        activity.findViewById(R.id.tv_login).performClick();
        // The toast appears only after the server answers, so the test polls the latest toast's
        // text.
        Await.until("the toast 验证码错误", () -> "验证码错误".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        assertFalse(UserManager.getInstance().isLogin());
        // A failed login leaves the user logged out and the screen open.
        assertFalse(activity.isFinishing());
    }
}
