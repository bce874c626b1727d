/*
 * Each test signs in as child 1001, builds a ChapterLessonInfo from JSON with Gson, and opens
 * ConclusionDetailActivity with it as the "chapterLessonInfo" extra. Loading happens after setup
 * returns, so each test waits with Await.until before checking anything. The first test reads the
 * rows of the middle list. The second uses unit u9 and checks that the loading dialog closes and
 * that the toolbar's right button starts no screen.
 */
package com.welravel.componentclassroom;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;

import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.welravel.componentclassroom.model.bean.ChapterLessonInfo;
import com.welravel.componentclassroom.model.bean.ConclusionBean;
import com.welravel.componentclassroom.ui.activity.ConclusionDetailActivity;
import com.welravel.writing.LocalServerApp;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;

import standin.Await;

/**
 * A unit's conclusion: its courses' words and poems, the child's works and the unit's knowledge.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
public class ConclusionDetailTest {

    @Test
    public void theConclusionShowsItsWordsPoemsWorksAndKnowledge() throws Exception {
        Room.signIn("1001");
        // Only planId, type and unitId come from the JSON, and every other field keeps Gson's
        // default.
        ChapterLessonInfo unit = new Gson().fromJson("{\"planId\":\"p1\",\"type\":1,\"unitId\":\"u1\"}", ChapterLessonInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConclusionDetailActivity.class).putExtra("chapterLessonInfo", unit);
        ConclusionDetailActivity activity = Robolectric.buildActivity(ConclusionDetailActivity.class, intent).setup().get();
        RecyclerView rows = activity.findViewById(R.id.rv_conclusion_middle);
        // The rows come after setup returns, so reading the adapter before this wait would find no
        // data.
        Await.until("the conclusion's rows", () -> rows.getAdapter().getItemCount() > 0);

        List<String> shown = new ArrayList<>();
        for (Object row : ((BaseQuickAdapter<?, ?>) rows.getAdapter()).getData()) {
            ConclusionBean bean = (ConclusionBean) row;
            // Rows of item type 0 are named by their title and the others by their type string, so
            // the expected list alternates title and type: "横的写法" is a type-0 row and "AI_WRITE_1"
            // follows it.
            shown.add(bean.getItemType() == 0 ? bean.getTitle() : bean.getTypeString());
        }
        assertEquals(List.of("横的写法", "AI_WRITE_1", "古诗", "AI_WRITE_5", "作品展示", "AI_WRITE_8", "学到的知识", "AI_WRITE_7"), shown);
    }

    @Test
    public void aConclusionTheServerLacksClosesItsLoadingAndSharesNothing() throws Exception {
        Room.signIn("1001");
        ChapterLessonInfo unit = new Gson().fromJson("{\"planId\":\"p1\",\"type\":1,\"unitId\":\"u9\"}", ChapterLessonInfo.class);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ConclusionDetailActivity.class).putExtra("chapterLessonInfo", unit);
        ConclusionDetailActivity activity = Robolectric.buildActivity(ConclusionDetailActivity.class, intent).setup().get();
        // No rows ever appear for this unit, so the dialog closing is the only sign that the load
        // has ended.
        Await.until("the loading dialog closed", () -> !ShadowDialog.getLatestDialog().isShowing());

        activity.findViewById(R.id.tv_toolbar_right).performClick();
        // Runs the main-thread work that the click posted, so any screen it starts is recorded
        // before the check.
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(shadowOf(activity).getNextStartedActivity());
    }
}
