/*
 * Checks the area-code chooser: waits for its list to load, lays the list out, then checks the row
 * count, the title, one row's code and the spacing left for headers. Finally it taps a row and
 * reads the activity's result through its Robolectric shadow.
 */
package com.welravel.main;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.welravel.main.ui.mine.activity.CountryActivity;
import com.welravel.writing.LocalServerApp;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

import standin.Await;

/**
 * The area-code chooser that the login screen opens for a result.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
public class CountryActivityTest {

    @Test
    public void listsTheAreaCodesAndReturnsTheOneTapped() throws Exception {
        CountryActivity activity = Robolectric.buildActivity(CountryActivity.class).setup().get();
        RecyclerView list = activity.findViewById(R.id.recycle_view);
        // The list is read from the app's assets off the main thread.
        Await.until("the area codes", () -> list.getAdapter().getItemCount() > 0);
        // measure(0, 0) passes UNSPECIFIED specs, and the layout then gives the list 480 by 2000
        // pixels, so its rows become child views with positions.
        list.measure(0, 0);
        list.layout(0, 0, 480, 2000);

        assertEquals(11, list.getAdapter().getItemCount());
        assertEquals(activity.getString(R.string.country_title), ((TextView) activity.findViewById(R.id.toolbar_title)).getText().toString());
        // Adapter position 1 is the second code in the list, and its row must read +852.
        RecyclerView.ViewHolder hongKong = list.findViewHolderForAdapterPosition(1);
        assertEquals("+852", ((TextView) hongKong.itemView.findViewById(R.id.tv_sms_code)).getText().toString());
        // The first row of each category leaves room for its header above it.
        assertTrue(list.findViewHolderForAdapterPosition(0).itemView.getTop() > 0);
        // Rows 0 and 1 touch with no gap, so no header space is expected between them; only row 0
        // is pushed down.
        assertEquals(list.findViewHolderForAdapterPosition(0).itemView.getBottom(), hongKong.itemView.getTop());

        hongKong.itemView.performClick();

        ShadowActivity shadow = shadowOf(activity);
        // The tap must set RESULT_OK, put the code under COUNTRY_KEY and finish the screen; the
        // shadow records the result without a real caller.
        assertEquals(Activity.RESULT_OK, shadow.getResultCode());
        assertEquals("+852", shadow.getResultIntent().getStringExtra(CountryActivity.COUNTRY_KEY));
        assertTrue(activity.isFinishing());
    }
}
