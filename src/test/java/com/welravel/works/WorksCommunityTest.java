/*
 * Drives the works community screens under Robolectric against the local server's data, which
 * StandInState.data() exposes as a mutable JSON object. Tests read that object to derive expected
 * counts, and some add works or likes to it, then trim it back in a finally block. setUp registers
 * the login route and clears the user and token so every test starts logged out, and login() opens
 * a server session for child 1001. Helpers open screens, lay out a RecyclerView at a fixed
 * 1080-pixel width so its rows bind, and find rows by work id. Waits go through Await.until
 * because server replies arrive off the main thread.
 */
package com.welravel.works;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.app.Application;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.Looper;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.launcher.ARouter;
import com.google.android.material.tabs.TabLayout;
import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.welravel.component.model.bean.LoginBean;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.MMKVUtil;
import com.welravel.works.adapter.WorksListAdapter;
import com.welravel.works.bean.WorksBean;
import com.welravel.works.fragment.LikeFragment;
import com.welravel.works.fragment.PeopleFragment;
import com.welravel.works.fragment.WorksFragment;
import com.welravel.works.listofworks.activity.ListOfWorksActivity;
import com.welravel.works.listofworks.activity.ViewImageActivity;
import com.welravel.works.listofworks.adapter.ListOfWorksAdapter;
import com.welravel.works.listofworks.scroll.ListOfWorksItem;
import com.welravel.works.listofworksdetails.activity.ListOfWorksDetailsActivity;
import com.welravel.works.myattention.activity.MyAttrntionActivity;
import com.welravel.works.mycenter.MyHomePageActivity;
import com.welravel.writing.LocalServerApp;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

import java.io.File;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import standin.Await;
import standin.StandInState;

/**
 * The works community on the stand-in server: the works wall, a work's details with its comments
 * and likes, a child's home page and the follows screen.
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
public class WorksCommunityTest {

    /** The screen that the login route opens, until the login screen joins the build. */
    public static class LoginTarget extends Activity {
    }

    /** Hosts a fragment as the app's main screen does. */
    public static class Host extends AppCompatActivity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            // The theme must be set before super.onCreate, or AppCompat refuses to build its decor
            // and throws for a non-AppCompat theme.
            setTheme(androidx.appcompat.R.style.Theme_AppCompat_Light_NoActionBar);
            super.onCreate(savedInstanceState);
        }
    }

    /**
     * Robolectric's own reads any name that resolves as a numeric address, so the OSS SDK would
     * take the stand-in server's host name for an IP; this one takes only numbers.
     */
    @Implements(className = "libcore.net.InetAddressUtils", isInAndroidSdk = false)
    public static class ShadowNumericAddress {
        @Implementation
        protected static InetAddress parseNumericAddressNoThrow(String address) {
            try {
                return address.matches("[0-9.]+|.*:.*") ? InetAddress.getByName(address) : null;
            } catch (UnknownHostException e) {
                // Returning null here keeps the method from throwing, the same answer it gives for
                // non-numeric input.
                return null;
            }
        }
    }

    @Before
    public void setUp() {
        // Puts the login path into ARouter's table as an ACTIVITY route in group "main", so
        // navigating there in a test starts LoginTarget and nextStarted() can see it.
        ARouter.getInstance().addRouteGroup(atlas -> atlas.put("/main/LoginActivity",
                RouteMeta.build(RouteType.ACTIVITY, LoginTarget.class, "/main/LoginActivity", "main", null, -1, Integer.MIN_VALUE)));
        // Both the user entity and the stored token are cleared so an earlier test's login cannot
        // leak into this one.
        UserManager.getInstance().setUserEntity(null);
        MMKVUtil.getInstance().removeKey("TOKEN_KEY");
    }

    /** The child 1001 (小明) logs in. */
    private static void login() {
        // The same session token is stored under TOKEN_KEY in MMKV and embedded in the LoginBean
        // built from JSON.
        String token = LocalServerApp.server().openSession("1001");
        MMKVUtil.getInstance().putString("TOKEN_KEY", token);
        UserManager.getInstance().setUserEntity(new Gson().fromJson("{\"id\":\"1001\",\"token\":\"" + token
                + "\",\"user\":{\"id\":\"1001\",\"username\":\"小明\",\"head\":\"\"}}", LoginBean.class));
    }

    /** Clicks the view, and lets ButterKnife take the next click. */
    private static void click(View view) {
        view.performClick();
        // Idling runs the main-looper tasks that the click posted, so their effects are in place
        // when this helper returns.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextStarted() {
        // Each call pops one intent from the shadow's queue of started activities, and it returns
        // null once the queue is empty.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String text(View root, int id) {
        // Throws if the id is missing or the view is not a TextView, which surfaces a wrong layout
        // as a failing test.
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /** The work 2001 of 小红, as the works list hands it to the details screen. */
    private static WorksBean.ContentBean work2001() {
        WorksBean.ContentBean bean = new WorksBean.ContentBean();
        bean.id = "2001";
        bean.studentId = "1002";
        bean.username = "小红";
        bean.like = "0";
        bean.likeCount = 1;
        bean.commentCount = 1;
        // The picture URL is built from the server's base URL so the details screen loads it from
        // the local server; width and height are strings, 600 by 400.
        bean.taskImage = LocalServerApp.server().url() + "files/work_1.png";
        bean.taskImageWidth = "600";
        bean.taskImageHeight = "400";
        return bean;
    }

    private static ListOfWorksDetailsActivity openDetails(WorksBean.ContentBean bean) throws InterruptedException {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ListOfWorksDetailsActivity.class).putExtra("bean", bean);
        ListOfWorksDetailsActivity activity = Robolectric.buildActivity(ListOfWorksDetailsActivity.class, intent).setup().get();
        // Waits until the comment-count text starts with that prefix, taken as the sign that the
        // comment request has returned.
        Await.until("the work's comments", () -> text(activity.getWindow().getDecorView(), R.id.comment_cont).startsWith("共"));
        return activity;
    }

    /** Types the comment in the comment dialog and sends it by the keyboard's send key. */
    private static void comment(ListOfWorksDetailsActivity activity, String words) {
        click(activity.findViewById(R.id.comment_edit));
        // The click on the comment field is expected to show a dialog fragment under this tag.
        // When logged out, the click starts the login screen instead, so this lookup is only for
        // logged-in tests.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("sendMsgDialog");
        EditText edit = ((androidx.fragment.app.DialogFragment) dialog).getDialog().findViewById(R.id.dialog_edit);
        edit.setText(words);
        // Calls the editor-action path directly with IME_ACTION_SEND, as the keyboard's send key
        // would, since no keyboard exists under Robolectric.
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
    }

    /** The works wall's first tab: its list of recommended works. */
    private static RecyclerView recommended(Activity host) {
        // The search starts at the view pager, so it returns the first rv_list in that subtree
        // rather than any other list in the window.
        return host.findViewById(R.id.viewpager).findViewById(R.id.rv_list);
    }

    /** Opens the works wall and lays out its recommended list once the server's works are in. */
    private static RecyclerView openWall() throws InterruptedException {
        // The expected row count is read from the server data before the screen opens, so the wait
        // ends only when every work is on the list.
        int count = StandInState.data().getAsJsonArray("works").size();
        Host host = Robolectric.buildActivity(Host.class).setup().get();
        // commitNow attaches the fragment synchronously, so its views exist before the polling
        // starts.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WorksFragment()).commitNow();
        // The pager's page may not exist yet, so a null list is checked before its adapter is
        // read.
        Await.until("the works wall's works", () -> recommended(host) != null && recommended(host).getAdapter().getItemCount() == count);
        RecyclerView list = recommended(host);
        layout(list);
        return list;
    }

    private static void layout(RecyclerView list) {
        // A 4000-pixel-tall viewport binds far more rows than a phone screen would, so the tests
        // can reach rows further down the list.
        layout(list, 4000);
    }

    private static void layout(RecyclerView list, int height) {
        // Pending adapter updates posted to the main looper run first, so the measure and layout
        // below see the current data.
        shadowOf(Looper.getMainLooper()).idle();
        // EXACTLY specs pin the list at 1080 by height pixels. Layout then binds the rows that
        // fit, which findViewHolderForAdapterPosition needs, since it returns null for unbound
        // positions.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(height, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1080, height);
    }

    /** The position of the work in the list. */
    private static int position(RecyclerView list, String id) {
        // The adapter's data is searched rather than its views, so works scrolled off-screen are
        // found too; an unknown id fails the test.
        List<WorksBean.ContentBean> works = ((WorksListAdapter) list.getAdapter()).getData();
        for (int i = 0; i < works.size(); i++) {
            if (id.equals(works.get(i).getId())) {
                return i;
            }
        }
        throw new AssertionError("no work " + id);
    }

    private static String zan(RecyclerView list, int position) {
        return text(list.findViewHolderForAdapterPosition(position).itemView, R.id.tv_zan);
    }

    @Test
    public void theWorksWallShowsTheServersWorksNewestFirstAndOpensTheList() throws Exception {
        RecyclerView list = openWall();
        int mine = position(list, "2003");
        int lele = position(list, "2002");
        int hong = position(list, "2001");

        // The works are expected newest first, so work 2003 comes before 2002, which comes before
        // 2001.
        assertTrue(mine < lele && lele < hong);
        assertEquals("小明", text(list.findViewHolderForAdapterPosition(mine).itemView, R.id.tv_name));
        assertEquals("乐乐", text(list.findViewHolderForAdapterPosition(lele).itemView, R.id.tv_name));
        assertEquals("小红", text(list.findViewHolderForAdapterPosition(hong).itemView, R.id.tv_name));
        assertEquals("1", zan(list, hong));

        // Entering from a row passes the list from that row onward. For example, with 5 rows and
        // 2002 at index 1, the extra holds 4 works, starting with 2002.
        list.findViewHolderForAdapterPosition(lele).itemView.findViewById(R.id.rl_enter_detail).performClick();
        Intent opened = nextStarted();
        assertEquals(ListOfWorksActivity.class.getName(), opened.getComponent().getClassName());
        ArrayList<WorksBean.ContentBean> from = opened.getParcelableArrayListExtra("list");
        assertEquals("2002", from.get(0).getId());
        assertEquals(list.getAdapter().getItemCount() - lele, from.size());
    }

    @Test
    public void likingRaisesTheCountAndCancellingLowersIt() throws Exception {
        login();
        RecyclerView list = openWall();
        int of2001 = position(list, "2001");

        // The like goes to the server, and the toast is polled for. String.valueOf turns a missing
        // toast into "null", so the check stays false instead of throwing.
        list.findViewHolderForAdapterPosition(of2001).itemView.findViewById(R.id.ll_zan_wrap).performClick();
        Await.until("the toast 点赞成功", () -> "点赞成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        layout(list);
        assertEquals("2", zan(list, of2001));
        // A second wall reloads from the server, so this checks the server kept the like; the
        // position is reused because the data and its order are unchanged.
        assertEquals("2", zan(openWall(), of2001));

        // The row as the list shows it now: the other works' rows may have taken its old view.
        layout(list);
        list.findViewHolderForAdapterPosition(of2001).itemView.findViewById(R.id.ll_zan_wrap).performClick();
        Await.until("the toast 取消点赞成功", () -> "取消点赞成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        layout(list);
        assertEquals("1", zan(list, of2001));
        assertEquals("1", zan(openWall(), of2001));
    }

    /** A work of the student as the server keeps it, with no likes or comments. */
    private static JsonObject newWork(String id, String studentId, long ctime, String taskImage,
            String taskImageBox, String width, String height) {
        // ctime is stored as a string of epoch milliseconds; the wall orders works newest first by
        // it. Likes and comments start as empty arrays.
        JsonObject work = new JsonObject();
        work.addProperty("id", id);
        work.addProperty("studentId", studentId);
        work.addProperty("courseId", "201");
        work.addProperty("ctime", String.valueOf(ctime));
        work.addProperty("taskImage", taskImage);
        work.addProperty("taskImageBox", taskImageBox);
        work.addProperty("taskImageWidth", width);
        work.addProperty("taskImageHeight", height);
        work.addProperty("taskSound", "");
        work.addProperty("taskSoundSecond", 0);
        work.addProperty("taskVideo", "");
        work.add("likes", new JsonArray());
        work.add("comments", new JsonArray());
        return work;
    }

    /** The insertions that the list's adapter reports from now on, each as "start+count". */
    private static List<String> insertions(RecyclerView list) {
        // The observer sees only insertions after this call. For example, four rows appended after
        // ten existing ones are recorded as "10+4".
        List<String> inserted = new ArrayList<>();
        list.getAdapter().registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                inserted.add(positionStart + "+" + itemCount);
            }
        });
        return inserted;
    }

    /**
     * Serves work_1.png (60 x 40) to each request once answer is counted down, as a slow network
     * does; served counts the pictures sent.
     */
    private static ServerSocket slowPictures(CountDownLatch answer, CountDownLatch served) throws Exception {
        byte[] picture;
        try (InputStream in = WorksCommunityTest.class.getResourceAsStream("/files/work_1.png")) {
            picture = in.readAllBytes();
        }
        // Port 0 picks any free port, with a backlog of 50, bound to loopback; callers build URLs
        // from getLocalPort().
        ServerSocket server = new ServerSocket(0, 50, InetAddress.getByName("127.0.0.1"));
        // Connections are handled one at a time until the socket is closed. Closing makes accept
        // throw; the exception is caught, and the loop then sees isClosed and ends.
        Thread accepting = new Thread(() -> {
            while (!server.isClosed()) {
                try (Socket socket = server.accept()) {
                    InputStream request = socket.getInputStream();
                    // The int acts as a shift register of the last four bytes read; older bytes
                    // shift off the top. The bytes \r, \n, \r, \n give 0x0d, 0x0d0a, 0x0d0a0d and
                    // then 0x0d0a0d0a, the blank line that ends the HTTP headers.
                    for (int last = 0, c; (c = request.read()) != -1; last = last << 8 | c) {
                        if ((last << 8 | c) == 0x0d0a0d0a) {
                            break;
                        }
                    }
                    // The response is held here until the test counts down answer, so the test can
                    // scroll while the picture is still pending.
                    answer.await();
                    OutputStream out = socket.getOutputStream();
                    // Content-Length and Connection: close let the client read exactly the
                    // picture, and the socket closes when the try block ends.
                    out.write(("HTTP/1.1 200 OK\r\nContent-Type: image/png\r\nContent-Length: " + picture.length
                            + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.US_ASCII));
                    out.write(picture);
                    out.flush();
                    // Counted only after the bytes are flushed, so a waiting test knows the full
                    // picture was sent.
                    served.countDown();
                } catch (Exception e) {
                    // The server closed, or the app gave up the request.
                }
            }
        });
        // As a daemon, the thread cannot keep the JVM alive if a test ends without closing the
        // server.
        accepting.setDaemon(true);
        accepting.start();
        return server;
    }

    @Test
    public void aLatePictureStaysOffTheWorkThatTookItsRowAndTheNextPageIsAppended() throws Exception {
        CountDownLatch answer = new CountDownLatch(1);
        // answer releases the held responses, and served signals that the first picture has been
        // written.
        CountDownLatch served = new CountDownLatch(1);
        ServerSocket pictures = slowPictures(answer, served);
        JsonArray works = StandInState.data().getAsJsonArray("works");
        // The size before seeding is remembered so the finally block can trim the array back to
        // it.
        int seeded = works.size();
        // The newest work's picture, of a size the server doesn't know, comes slowly; thirteen
        // upright framed works (400 x 600) fill the first page and make a second.
        works.add(newWork("late", "1002", 1900000000000L, "",
                "http://127.0.0.1:" + pictures.getLocalPort() + "/late.png", "", ""));
        // The ctimes 1800000000001 to 1800000000013 are all older than the late work's
        // 1900000000000, so the late work comes first and u13 to u1 follow it.
        for (int i = 1; i <= 13; i++) {
            works.add(newWork("u" + i, "1002", 1800000000000L + i, "", "files/work_2.png", "400", "600"));
        }
        try {
            Host host = Robolectric.buildActivity(Host.class).setup().get();
            host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new WorksFragment()).commitNow();
            // With the seeded works plus 14 new ones, the first page is full at ten rows, which
            // leaves more for a second page.
            Await.until("the works wall's first page", () -> recommended(host) != null && recommended(host).getAdapter().getItemCount() == 10);
            RecyclerView list = recommended(host);
            // A 400-pixel viewport binds only a few rows, so scrolling recycles holders into new
            // positions.
            layout(list, 400);
            // The holder object and its ImageView are kept; after scrolling, the same objects get
            // rebound to another work.
            RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(position(list, "late"));
            ImageView picture = row.itemView.findViewById(R.id.iv_front_taskimgebox);

            // Scrolled down until the late work's row shows another work.
            for (int i = 0; i < 40 && (row.getAdapterPosition() == RecyclerView.NO_POSITION
                    || "late".equals(((WorksListAdapter) list.getAdapter()).getData().get(row.getAdapterPosition()).getId())); i++) {
                list.scrollBy(0, 150);
                layout(list, 400);
            }
            // Fails if 40 steps never rebound the holder to another work.
            assertTrue(row.getAdapterPosition() != RecyclerView.NO_POSITION);
            // The height is captured before the picture arrives, so any change it causes
            // afterwards can be detected.
            int height = picture.getLayoutParams().height;
            answer.countDown();
            assertTrue(served.await(1, TimeUnit.MINUTES));
            // About one second of real sleep, matched by looper time, gives the image loader's
            // background thread and its main-looper callbacks time to deliver.
            for (int i = 0; i < 50; i++) {
                Thread.sleep(20);
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            }

            // The late picture must not resize the view, which now shows another work.
            assertEquals(height, picture.getLayoutParams().height);

            // Registered after the first page, so only the load-more insertion is recorded.
            List<String> inserted = insertions(list);
            ((SmartRefreshLayout) host.findViewById(R.id.viewpager).findViewById(R.id.srl_sub_list)).autoLoadMore();
            Await.until("the works wall's second page", () -> list.getAdapter().getItemCount() == works.size());
            // One insertion of every remaining work at position 10. For example, if works held 17
            // entries, the only record is "10+7".
            assertEquals(Collections.singletonList("10+" + (works.size() - 10)), inserted);
        } finally {
            // Counting down again releases a server thread still blocked when the test failed
            // early, and close ends the accept loop.
            answer.countDown();
            pictures.close();
            // Removing from the end drops exactly the works this test added.
            while (works.size() > seeded) {
                works.remove(works.size() - 1);
            }
        }
    }

    @Test
    public void aLikeInAChildsLikedWorksShowsOnTheTappedRow() throws Exception {
        JsonArray likes = work(StandInState.data(), "2001").getAsJsonArray("likes");
        // deepCopy keeps the original likes unchanged, so the finally block can restore them
        // exactly.
        JsonArray before = likes.deepCopy();
        // 1004 liked w1 and, here, 2001 too: the liked works list w1 first, then 2001.
        likes.add("1004");
        try {
            login();
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyHomePageActivity.class).putExtra("studentId", "1004");
            MyHomePageActivity home = Robolectric.buildActivity(MyHomePageActivity.class, intent).setup().get();
            // The second fragment of the home page is cast to LikeFragment; any other layout fails
            // here.
            LikeFragment liked = (LikeFragment) home.getSupportFragmentManager().getFragments().get(1);
            RecyclerView list = liked.getView().findViewById(R.id.rv_list);
            Await.until("1004's liked works", () -> list.getAdapter().getItemCount() == 2);
            layout(list);
            int of2001 = position(list, "2001");
            assertEquals(1, of2001);
            // Two likes before the click, one of them being 1004's.
            assertEquals("2", zan(list, of2001));

            list.findViewHolderForAdapterPosition(of2001).itemView.findViewById(R.id.ll_zan_wrap).performClick();
            Await.until("the toast 点赞成功", () -> "点赞成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
            layout(list);

            // The click adds child 1001's like, and the tapped row shows the new count of 3.
            assertEquals("3", zan(list, of2001));
        } finally {
            // Replacing the property with the copy removes both the added 1004 entry and the like
            // made during the test.
            work(StandInState.data(), "2001").add("likes", before);
        }
    }

    private static JsonObject work(JsonObject data, String id) {
        for (com.google.gson.JsonElement work : data.getAsJsonArray("works")) {
            // Linear search by id; a missing work fails the test with an AssertionError.
            if (id.equals(work.getAsJsonObject().get("id").getAsString())) {
                return work.getAsJsonObject();
            }
        }
        throw new AssertionError("no work " + id);
    }

    @Test
    public void aPostedCommentIsListedAndComesBackFromTheServer() throws Exception {
        login();
        ListOfWorksDetailsActivity activity = openDetails(work2001());
        ListView comments = activity.findViewById(R.id.recycle_view);
        int before = comments.getAdapter().getCount();
        // The nanoTime suffix makes the text unique, so a comment left on the server by an earlier
        // run cannot satisfy the checks.
        String words = "我也喜欢这幅画 " + System.nanoTime();

        comment(activity, words);
        Await.until("the posted comment", () -> comments.getAdapter().getCount() == before + 1);

        // Index 0 is expected to hold the newest comment.
        assertEquals(words, text(comments.getAdapter().getView(0, null, comments), R.id.stu_comment));
        // A fresh details screen fetches the comments again from the server, so this checks the
        // comment was stored there.
        ListOfWorksDetailsActivity again = openDetails(work2001());
        ListView fromServer = again.findViewById(R.id.recycle_view);
        assertEquals(before + 1, fromServer.getAdapter().getCount());
        assertEquals(words, text(fromServer.getAdapter().getView(0, null, fromServer), R.id.stu_comment));
        assertEquals("小明", text(fromServer.getAdapter().getView(0, null, fromServer), R.id.stu_name));
    }

    /** The works that the list's rows show, in order. */
    private static List<String> rows(ListOfWorksActivity list) {
        List<String> ids = new ArrayList<>();
        // Each row wraps a work, and the ids are collected in adapter order for comparison.
        for (ListOfWorksItem row : ((ListOfWorksAdapter) ((RecyclerView) list.findViewById(R.id.recycle_view)).getAdapter()).getData()) {
            ids.add(row.getData().getId());
        }
        return ids;
    }

    @Test
    public void likingAndCommentingInAWorksDetailsLeaveTheListsRowsInPlace() throws Exception {
        login();
        RecyclerView wall = openWall();
        wall.findViewHolderForAdapterPosition(position(wall, "2002")).itemView.findViewById(R.id.rl_enter_detail).performClick();
        ListOfWorksActivity list = Robolectric.buildActivity(ListOfWorksActivity.class, nextStarted()).setup().get();
        List<String> before = rows(list);
        RecyclerView shown = list.findViewById(R.id.recycle_view);
        layout(shown);
        click(shown.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.iv_comment));
        // The details screen is started for a result, and the intent is kept to feed that result
        // back below.
        Intent opened = shadowOf(list).getNextStartedActivityForResult().intent;
        ListOfWorksDetailsActivity details = Robolectric.buildActivity(ListOfWorksDetailsActivity.class, opened).setup().get();
        Await.until("the work's comments", () -> text(details.getWindow().getDecorView(), R.id.comment_cont).startsWith("共"));

        String likes = text(details.getWindow().getDecorView(), R.id.likes_stu_tv);
        click(details.findViewById(R.id.rl_like));
        // Waits until the likes text differs from its value before the click.
        Await.until("the like shown", () -> !likes.equals(text(details.getWindow().getDecorView(), R.id.likes_stu_tv)));
        comment(details, "画得真好");
        Await.until("the toast 评论成功", () -> "评论成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));
        details.finish();
        // Hands the details screen's result code and intent to the list screen, as a finished
        // activity's result would return; the rows must keep their order afterwards.
        shadowOf(list).receiveResult(opened, shadowOf(details).getResultCode(), shadowOf(details).getResultIntent());

        assertEquals(before, rows(list));
    }

    @Test
    public void theFirstCommentOnAWorkNoOneLikedOpensItsDetails() throws Exception {
        login();
        RecyclerView wall = openWall();
        wall.findViewHolderForAdapterPosition(position(wall, "2002")).itemView.findViewById(R.id.rl_enter_detail).performClick();
        ListOfWorksActivity list = Robolectric.buildActivity(ListOfWorksActivity.class, nextStarted()).setup().get();
        RecyclerView shown = list.findViewById(R.id.recycle_view);
        layout(shown);
        // The row's send button opens the same tagged comment dialog that the details screen uses.
        click(shown.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.send));
        Fragment dialog = list.getSupportFragmentManager().findFragmentByTag("sendMsgDialog");
        EditText edit = ((androidx.fragment.app.DialogFragment) dialog).getDialog().findViewById(R.id.dialog_edit);
        edit.setText("画得真好");
        edit.onEditorAction(EditorInfo.IME_ACTION_SEND);
        // Lays out on each poll so the row rebinds, and isShown reflects the latest data.
        Await.until("the comment listed", () -> {
            layout(shown);
            return shown.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_item1).isShown();
        });

        click(shown.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.comment_item1));
        // Tapping the new comment must start an activity for a result.
        assertNotNull(shadowOf(list).getNextStartedActivityForResult());
    }

    @Test
    public void anEmptyCommentIsRefusedAndNotListed() throws Exception {
        login();
        ListOfWorksDetailsActivity activity = openDetails(work2001());
        ListView comments = activity.findViewById(R.id.recycle_view);
        int before = comments.getAdapter().getCount();

        // Whitespace-only text must be refused just as empty text is.
        comment(activity, "  ");
        Await.until("the toast 评论内容不能为空", () -> "评论内容不能为空".equals(String.valueOf(ShadowToast.getTextOfLatestToast())));

        assertEquals(before, comments.getAdapter().getCount());
        // Reloading from the server confirms that nothing was stored.
        ListView fromServer = openDetails(work2001()).findViewById(R.id.recycle_view);
        assertEquals(before, fromServer.getAdapter().getCount());
    }

    @Test
    public void aLoggedOutLikeOrCommentOpensTheLogin() throws Exception {
        // No login() call here, so the user cleared in setUp stays logged out.
        ListOfWorksDetailsActivity activity = openDetails(work2001());

        click(activity.findViewById(R.id.rl_like));
        // The route added in setUp sends both actions to LoginTarget.
        assertEquals(LoginTarget.class.getName(), nextStarted().getComponent().getClassName());
        click(activity.findViewById(R.id.comment_edit));
        assertEquals(LoginTarget.class.getName(), nextStarted().getComponent().getClassName());
        // Going to login must not close the details screen.
        assertFalse(activity.isFinishing());
    }

    @Test
    public void theImageViewerOpensFromTheDetailsAndSharesTheWorkWithItsCode() throws Exception {
        login();
        ListOfWorksDetailsActivity details = openDetails(work2001());
        click(details.findViewById(R.id.stu_bg));
        Intent opened = nextStarted();
        assertEquals(ViewImageActivity.class.getName(), opened.getComponent().getClassName());

        ViewImageActivity viewer = Robolectric.buildActivity(ViewImageActivity.class, opened).setup().get();
        click(viewer.findViewById(R.id.iv_share));
        // Waits until the dialog is showing and the code image has its drawable.
        Await.until("the share board with the work's code", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing()
                && ((android.widget.ImageView) viewer.findViewById(R.id.iv_code)).getDrawable() != null);

        Dialog board = ShadowDialog.getLatestDialog();
        assertNotNull(board.getWindow().getDecorView().findViewById(R.id.iv_icon));
    }

    @Test
    @Config(shadows = ShadowNumericAddress.class)
    public void theHomePageShowsTheChildAndTheOwnerUploadsAWallBackground() throws Exception {
        login();
        // Camera and storage permissions are granted up front, so the album flow is not held by a
        // permission request.
        shadowOf((Application) RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyHomePageActivity.class).putExtra("studentId", "1001");
        MyHomePageActivity home = Robolectric.buildActivity(MyHomePageActivity.class, intent).setup().get();
        Await.until("the home page of 小明", () -> "小明".equals(text(home.getWindow().getDecorView(), R.id.name)));
        // The expected count of child 1001's works is derived from the server data.
        int works = 0;
        for (com.google.gson.JsonElement work : StandInState.data().getAsJsonArray("works")) {
            works += "1001".equals(work.getAsJsonObject().get("studentId").getAsString()) ? 1 : 0;
        }
        assertEquals("作品 " + works, ((TabLayout) home.findViewById(R.id.tl_layout)).getTabAt(0).getText().toString());

        click(home.findViewById(R.id.ll_click));
        click(ShadowDialog.getLatestDialog().findViewById(R.id.open_album));
        Intent pick = shadowOf(home).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_GET_CONTENT, pick.getAction());
        // The picked file is copied into the cache directory; REPLACE_EXISTING lets a rerun
        // overwrite it.
        File picked = new File(RuntimeEnvironment.getApplication().getCacheDir(), "wall.png");
        Files.copy(getClass().getResourceAsStream("/files/work_1.png"), picked.toPath(),
                java.nio.file.StandardCopyOption.REPLACE_EXISTING);
        // Returns the file Uri as the picker's OK result, starting the upload.
        shadowOf(home).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));

        // The server base URL is read from MMKV under base_url and used to query the server
        // directly.
        String base = MMKVUtil.getInstance().getString("base_url");
        Await.until("the wall background uploaded", () -> !homePage(base).get("wallBackground").getAsString().isEmpty());
        // The uploaded image is downloaded from its URL and must equal the picked file byte for
        // byte.
        try (InputStream wall = new URL(homePage(base).get("wallBackground").getAsString()).openStream()) {
            assertTrue(java.util.Arrays.equals(Files.readAllBytes(picked.toPath()), wall.readAllBytes()));
        }
        MyHomePageActivity again = Robolectric.buildActivity(MyHomePageActivity.class, intent).setup().get();
        Await.until("the home page of 小明", () -> "小明".equals(text(again.getWindow().getDecorView(), R.id.name)));
        // On a fresh open of the same page, ll_click must be gone.
        assertEquals(View.GONE, again.findViewById(R.id.ll_click).getVisibility());
    }

    @Test
    public void aChildsHomePageShowsAnUprightWorkAtTheScreensWidthAndAppendsItsNextPage() throws Exception {
        JsonArray works = StandInState.data().getAsJsonArray("works");
        int seeded = works.size();
        // 乐乐's newest work is upright (400 x 600, without a frame); twelve more make a second page.
        works.add(newWork("h0", "1003", 1800000000000L, "files/work_2.png", "", "400", "600"));
        for (int i = 1; i <= 12; i++) {
            works.add(newWork("h" + i, "1003", 1700000000000L + i, "files/work_3.png", "", "500", "500"));
        }
        try {
            Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyHomePageActivity.class).putExtra("studentId", "1003");
            MyHomePageActivity home = Robolectric.buildActivity(MyHomePageActivity.class, intent).setup().get();
            // The first fragment of the home page is cast to PeopleFragment.
            PeopleFragment people = (PeopleFragment) home.getSupportFragmentManager().getFragments().get(0);
            RecyclerView list = people.getView().findViewById(R.id.recycle_view);
            Await.until("乐乐's first page of works", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 10);
            layout(list);
            ImageView upright = list.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.image);
            Await.until("the upright work's picture", () -> {
                Drawable shown = upright.getDrawable();
                // height times 2 equal to width times 3 means a 2:3 shape, as with 400 by 600; for
                // example, a width of 1080 gives 1620.
                return shown != null && shown.getIntrinsicHeight() * 2 == shown.getIntrinsicWidth() * 3;
            });
            assertEquals(home.getResources().getDisplayMetrics().widthPixels, upright.getDrawable().getIntrinsicWidth());

            List<String> inserted = insertions(list);
            ((SmartRefreshLayout) people.getView().findViewById(R.id.srl_sub_list)).autoLoadMore();
            // 14 rows: the 13 added works plus the one work of 1003 already in the data.
            Await.until("乐乐's second page of works", () -> list.getAdapter().getItemCount() == 14);
            // The second page arrives as one insertion of four rows after the first ten.
            assertEquals(Collections.singletonList("10+4"), inserted);
        } finally {
            while (works.size() > seeded) {
                works.remove(works.size() - 1);
            }
        }
    }

    /** The home page of 1001 as another client reads it from the server. */
    private static JsonObject homePage(String base) {
        // Reads the server's user-detail endpoint for 1001 with a plain URL connection,
        // independent of the app's own client, and returns its data object.
        try (InputStream in = new URL(base + "u/v2/user/task/user/detail?userId=1001").openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8))
                    .getAsJsonObject().getAsJsonObject("data");
        } catch (java.io.IOException e) {
            // Wrapping the exception as unchecked lets this helper run inside the Await lambda.
            throw new java.io.UncheckedIOException(e);
        }
    }

    @Test
    public void theFollowsScreenListsFollowsAndTellsThereAreNoFans() throws Exception {
        MyAttrntionActivity activity = Robolectric.buildActivity(MyAttrntionActivity.class).setup().get();
        // Runs pending main-looper work so the tabs and fragment lists are populated before the
        // checks.
        shadowOf(Looper.getMainLooper()).idle();
        TabLayout tabs = activity.findViewById(R.id.tb_mytab);

        assertEquals("关注", tabs.getTabAt(0).getText().toString());
        assertEquals("粉丝", tabs.getTabAt(1).getText().toString());
        androidx.fragment.app.FragmentManager fragments = activity.getSupportFragmentManager();
        View follows = fragments.getFragments().get(0).getView();
        // The follows tab must list at least one follow.
        assertTrue(((RecyclerView) follows.findViewById(R.id.rv_list)).getAdapter().getItemCount() > 0);
        View fans = fragments.getFragments().get(1).getView();
        // The empty-state text must match exactly, including its trailing space.
        assertEquals("您还没有粉丝哦 ", text(fans, R.id.tv_net_empty_tips));
    }
}
