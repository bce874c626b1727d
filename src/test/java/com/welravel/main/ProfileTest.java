/*
 * Checks that the child's profile screen saves its edits to the local server and shows them again
 * when it is reopened. The test logs user 1003 in by storing a server session token and setting
 * the user in UserManager. It then edits the name, sex and birthday, saves, and waits for the
 * saved user to reach UserManager. It compares the server's stored fields and a freshly opened
 * screen against the edits.
 */
package com.welravel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.os.Looper;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.TextView;

import com.welravel.component.model.bean.LoginBean;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.MMKVUtil;
import com.welravel.main.ui.mine.activity.ModifyUserInfoActivity;
import com.welravel.writing.LocalServerApp;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.Await;
import standin.StandInState;

/**
 * The child's profile: what the profile screen saves on the stand-in server and shows again.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
public class ProfileTest {

    /** The user stays with the process: the next test starts logged out. */
    @After
    public void logOut() {
        UserManager.getInstance().setUserEntity(null);
    }

    /**
     * Runs the activity through setup (create, start, resume), so the screen reads the current
     * UserManager user as it opens.
     */
    private static ModifyUserInfoActivity open() {
        return Robolectric.buildActivity(ModifyUserInfoActivity.class,
                ModifyUserInfoActivity.buildIntent(RuntimeEnvironment.getApplication(), "Mine")).setup().get();
    }

    @Test
    public void nameSexAndBirthdayAreSavedAndComeBack() throws Exception {
        // User 1003 of data.json as its login left it.
        MMKVUtil.getInstance().putString("TOKEN_KEY", LocalServerApp.server().openSession("1003"));
        // The token goes into MMKV under TOKEN_KEY first, so the screen's requests carry the
        // session of user 1003; the user entity starts as a boy named 小华.
        UserManager.getInstance().setUserEntity(new LoginBean().setId("1003").setUser(new LoginBean.UserBean().setId("1003")
                .setMobile("13800000003").setUsername("小华").setHead("files/head.png").setSex("BOY")
                .setBirthday("1462032000").setGrade("GRADE_ONE")));
        ModifyUserInfoActivity activity = open();

        ((EditText) activity.findViewById(R.id.baby_nickname)).setText("华华");
        activity.findViewById(R.id.ll_radio_girl).performClick();
        // ButterKnife takes one click a frame.
        shadowOf(Looper.getMainLooper()).idle();
        activity.findViewById(R.id.baby_birth).performClick();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        // DatePicker months are zero-based, so month 2 with day 15 is 15 March 2017, which the
        // label shows as 2017年03月15日.
        picker.getDatePicker().updateDate(2017, 2, 15);
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Idling the main looper runs the dialog's callback, which writes the label checked next.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("2017年03月15日", ((TextView) activity.findViewById(R.id.baby_birth)).getText().toString());
        activity.findViewById(R.id.btn_save).performClick();
        // The save answers asynchronously, so the test polls until UserManager holds the new
        // username before reading the server.
        Await.until("the saved profile", () -> "华华".equals(UserManager.getInstance().getUserEntity().getUsername()));

        assertEquals("华华", StandInState.userField("1003", "username"));
        assertEquals("GIRL", StandInState.userField("1003", "sex"));
        assertTrue(activity.isFinishing());
        // A new activity is built rather than reusing the old views, so its values can only come
        // from the saved user.
        ModifyUserInfoActivity again = open();
        assertEquals("华华", ((EditText) again.findViewById(R.id.baby_nickname)).getText().toString());
        assertTrue(((RadioButton) again.findViewById(R.id.rb_girl)).isChecked());
        assertEquals("2017年03月15日", ((TextView) again.findViewById(R.id.baby_birth)).getText().toString());
    }
}
