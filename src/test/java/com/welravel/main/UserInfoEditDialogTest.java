/*
 * Checks that the grade chooser opens with the given grade selected, moves the check to the row
 * the user taps, and reports that grade on confirm. The selection is passed to the listener, which
 * here appends it to a list.
 */
package com.welravel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.widget.RadioButton;

import com.welravel.main.widget.UserInfoEditDialog;
import com.welravel.writing.LocalServerApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The grade chooser of the child's profile.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
public class UserInfoEditDialogTest {

    @Test
    public void opensOnTheGradeGivenAndReportsTheOneChosen() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        List<String> chosen = new ArrayList<>();
        // The dialog is built with GRADE_ONE, so radio one is checked when it first shows.
        UserInfoEditDialog dialog = new UserInfoEditDialog(activity, "GRADE_ONE");
        dialog.setOnSelectListener(chosen::add);
        dialog.show();
        RadioButton one = dialog.findViewById(R.id.grade_select_one_radio);
        RadioButton three = dialog.findViewById(R.id.grade_select_three_radio);
        assertTrue(one.isChecked());

        // Tapping the row's layout, not the radio button, moves the check, so only one grade stays
        // checked.
        dialog.findViewById(R.id.grade_select_three_layout).performClick();
        assertTrue(three.isChecked());
        assertFalse(one.isChecked());
        // Confirming sends GRADE_THREE to the listener once and closes the dialog.
        dialog.findViewById(R.id.grade_select_sure).performClick();

        assertEquals("[GRADE_THREE]", chosen.toString());
        assertFalse(dialog.isShowing());
    }
}
