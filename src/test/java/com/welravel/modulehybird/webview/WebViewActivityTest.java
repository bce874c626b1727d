/*
 * Each test opens WebViewActivity with a local server page in the URL extra, stands in for the
 * page's JS by passing links to the WebViewClient's shouldOverrideUrlLoading, and checks what
 * native code does. Results are read from the activities the app started, from toasts, dialogs,
 * menu items and the clipboard, and from the server's state. open keeps the controller so that
 * tearDown can destroy the activity. login stores a server session and a user, so that login-only
 * calls succeed.
 */
package com.welravel.modulehybird.webview;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.Menu;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import java.time.Duration;
import java.util.function.BooleanSupplier;
import android.webkit.WebView;

import androidx.fragment.app.DialogFragment;

import com.welravel.component.constants.Constants;
import com.welravel.component.constants.RouteKeys;
import com.google.gson.JsonObject;
import com.welravel.component.model.bean.ShareInfoTypeBean;
import com.welravel.component.share.ShareInfo;
import com.welravel.component.share.WechatView;
import com.welravel.component.model.bean.LoginBean;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.util.ShareImage;
import com.welravel.componentclassroom.ui.activity.StudentPreviewActivity;
import com.welravel.main.ui.app.MainActivity;
import com.welravel.main.ui.mine.activity.LoginActivity;
import com.welravel.modulehybird.R;
import com.welravel.writing.LocalServerApp;
import com.welravel.writing.SplashActivity;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.jpush.android.api.JPushInterface;

import io.reactivex.plugins.RxJavaPlugins;

import standin.Await;
import standin.StandInState;

/**
 * The H5 page: WebViewActivity opened by its route, its page from the stand-in server, and the
 * page's calls to native code (app links that the page opens).
 */
@RunWith(RobolectricTestRunner.class)
@Config(application = LocalServerApp.class)
public class WebViewActivityTest {

    /**
     * Controller of the last activity that open built; it stays null when a test opened none, and
     * tearDown skips it then.
     */
    private ActivityController<WebViewActivity> controller;

    @After
    public void tearDown() {
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        UserManager.getInstance().setUserEntity(null);
        RxJavaPlugins.reset();
    }

    /** Logs user 1001 in as the login does: a session of the server, kept by the app. */
    private static void login() {
        // The session token goes under TOKEN_KEY in MMKV; the user entity carries only the id
        // 1001.
        MMKVUtil.getInstance().putString("TOKEN_KEY", LocalServerApp.server().openSession("1001"));
        UserManager.getInstance().setUserEntity(new LoginBean().setUser(new LoginBean.UserBean().setId("1001")));
    }

    private static String page(String name) {
        // Appends the name to the server's h5 path; for example, page("invite") is url() +
        // "h5/invite".
        return LocalServerApp.server().url() + "h5/" + name;
    }

    private static Intent nextStarted() {
        // getNextStartedActivity removes the intent it returns, so each call yields the next
        // started screen, or null when none is left.
        return shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private WebViewActivity open(Intent intent) {
        controller = Robolectric.buildActivity(WebViewActivity.class, intent).setup();
        return controller.get();
    }

    private static WebView webView(WebViewActivity activity) {
        // The activity's first fragment is taken to be its WebViewFragment.
        return ((WebViewFragment) activity.getSupportFragmentManager().getFragments().get(0)).getWebView();
    }

    /** The page opens an app link, as the page's JS does to call native code. */
    private static boolean call(WebViewActivity activity, String link) {
        WebView webView = webView(activity);
        // The client's answer is returned: true means native code took the link, false means the
        // WebView loads it itself.
        return shadowOf(webView).getWebViewClient().shouldOverrideUrlLoading(webView, link);
    }

    @Test
    public void startAdOpensItsPageFromTheServer() throws Exception {
        // The flag is stored before the splash is built; the test then waits for the start ad.
        MMKVUtil.getInstance().putBoolean("PRIVACY_PROTOCOL", true);
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        // The ad image loads asynchronously, and a non-null drawable shows it has arrived.
        Await.until("the start ad", () -> ((ImageView) splash.get().findViewById(com.welravel.writing.R.id.iv_adv)).getDrawable() != null);

        splash.get().findViewById(com.welravel.writing.R.id.iv_adv).performClick();
        Intent intent = nextStarted();
        // The splash is destroyed once its intent is taken, before the web page is built from that
        // intent.
        splash.pause().stop().destroy();
        assertEquals(WebViewActivity.class.getName(), intent.getComponent().getClassName());
        WebViewActivity activity = open(intent);

        // The ad leads to the server's invite page.
        assertEquals(page("invite"), shadowOf(webView(activity)).getLastLoadedUrl());
    }

    @Test
    public void closeCallFinishesThePage() {
        WebViewActivity activity = open(new Intent().putExtra(RouteKeys.URL.name(), page("invite")));

        assertTrue(call(activity, "writing://app?type=fun&method=closewebview"));

        assertTrue(activity.isFinishing());
    }

    @Test
    public void unknownCallsAreIgnored() {
        WebViewActivity activity = open(new Intent().putExtra(RouteKeys.URL.name(), page("invite")));

        // Unknown methods, types and page names are still consumed (true), but nothing is started
        // and the page stays open.
        assertTrue(call(activity, "writing://app?type=fun&method=nosuchmethod"));
        assertTrue(call(activity, "writing://app?type=nosuchtype&method=closewebview"));
        // edituser is a page name that no operation is registered for.
        assertTrue(call(activity, "writing://app?type=open&page=edituser"));

        assertFalse(activity.isFinishing());
        assertNull(nextStarted());
    }

    @Test
    public void webLinksStayInTheWebView() {
        WebViewActivity activity = open(new Intent().putExtra(RouteKeys.URL.name(), page("invite")));

        // An http link returns false, so it loads inside the same WebView.
        assertFalse(call(activity, page("coupon")));
    }

    @Test
    public void myCourseCallOpensMainAtMyCoursesOrLoginFirst() {
        WebViewActivity activity = open(new Intent().putExtra(RouteKeys.URL.name(), page("invite")));

        // Logged out, the call starts LoginActivity; after login the same call starts MainActivity
        // at tab index 1.
        call(activity, "writing://app?type=open&page=mycourse");
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());

        login();
        call(activity, "writing://app?type=open&page=mycourse");
        Intent main = nextStarted();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        assertEquals(1, main.getIntExtra("check_index", 0));
    }

    @Test
    public void alipayOrderAnswersUnpaid() throws Exception {
        login();
        WebViewActivity activity = open(new Intent().putExtra(RouteKeys.URL.name(), page("invite")));

        // In this test, radio "2" is the Alipay case and the next test uses "1" for WeChat; the
        // server answers that the order is unpaid, which shows as the 订单支付失败 toast.
        call(activity, "writing://app?type=fun&method=otherpay&json="
                + Uri.encode("{\"id\":\"5001\",\"couponId\":\"6001\",\"radio\":\"2\",\"regtype\":\"FIRST_ORDER\"}"));
        Await.until("the toast 订单支付失败", () -> "订单支付失败".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("订单支付失败", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void wechatPayWithoutWechatSaysItIsNotInstalled() throws Exception {
        login();
        WebViewActivity activity = open(new Intent().putExtra(RouteKeys.URL.name(), page("invite")));

        call(activity, "writing://app?type=fun&method=otherpay&json=" + Uri.encode("{\"id\":\"5001\",\"radio\":\"1\"}"));
        // No WeChat app is installed on the test device, so the pay call ends in the not-installed
        // toast.
        Await.until("the toast that WeChat is not installed", () -> activity.getString(R.string.public_no_instal_weixin).equals(ShadowToast.getTextOfLatestToast()));

        assertEquals(activity.getString(R.string.public_no_instal_weixin), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void orderCheckFailsForAnotherUsersOrderAndWithoutLogin() throws Exception {
        WebViewActivity activity = open(new Intent().putExtra(RouteKeys.URL.name(), page("invite")));

        // Logged out, the check toasts 请先登录; logged in, order 5002 belongs to another user and the
        // check toasts 订单不存在.
        call(activity, "writing://app?type=fun&method=otherpay&json=" + Uri.encode("{\"id\":\"5001\",\"radio\":\"2\"}"));
        Await.until("the toast 请先登录", () -> "请先登录".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        login();
        call(activity, "writing://app?type=fun&method=otherpay&json=" + Uri.encode("{\"id\":\"5002\",\"radio\":\"2\"}"));
        Await.until("the toast 订单不存在", () -> "订单不存在".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("订单不存在", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void shareMenuIsOffOnBlackListedPages() throws Exception {
        Menu menu = open(new Intent().putExtra(RouteKeys.URL.name(), page("invite"))).toolbar.getMenu();
        // The menu is enabled only after the server answers, so the test polls the current
        // activity's menu.
        Await.until("the share menu on", () -> controller.get().toolbar.getMenu().findItem(R.id.menu_share).isEnabled());
        assertTrue(menu.findItem(R.id.menu_share).isEnabled());
        // This activity is destroyed here because open replaces controller, and tearDown only
        // destroys the second activity.
        controller.pause().stop().destroy();

        // The tracker is taken before open so that it covers the share check that this activity
        // starts.
        BooleanSupplier answered = Await.ioTasksEnded();
        // This address is on the server's black list, so once the answer arrives the share item
        // stays disabled.
        menu = open(new Intent().putExtra(RouteKeys.URL.name(), "http://blocked.example/page")).toolbar.getMenu();
        Await.until("the answer whether the page may be shared", answered);
        assertFalse(menu.findItem(R.id.menu_share).isEnabled());
    }

    @Test
    public void rulesCallShowsThePayRules() {
        WebViewActivity activity = open(new Intent().putExtra(RouteKeys.URL.name(), page("invite")));

        call(activity, "writing://app?type=fun&method=showShareButton&isShow=1&showRule=1");
        // The menu update is posted to the main looper, and idling it for 100 ms lets the rules
        // item become visible.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertTrue(activity.toolbar.getMenu().findItem(R.id.menu_rules).isVisible());
        call(activity, "writing://app?type=fun&method=openRuleView");
        shadowOf(Looper.getMainLooper()).idle();

        // openRuleView adds the rules dialog fragment under the tag payRulesDialog.
        DialogFragment rules = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("payRulesDialog");
        assertTrue(rules.getDialog().isShowing());
    }

    @Test
    public void openWechatCallCopiesTheIdAndOpensWechat() {
        WebViewActivity activity = open(new Intent().putExtra(RouteKeys.URL.name(), page("addTeacher")));

        // With type 0, the id is copied to the clipboard and WeChat's launcher activity is
        // started.
        call(activity, "writing://app?type=fun&method=openWechat&json=" + Uri.encode("{\"type\":0,\"id\":\"teacher-wx\",\"name\":\"写字课\"}"));

        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("teacher-wx", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("com.tencent.mm.ui.LauncherUI", nextStarted().getComponent().getClassName());
    }

    @Test
    public void browserCallOpensTheUrlInANewPage() {
        WebViewActivity activity = open(new Intent().putExtra(RouteKeys.URL.name(), page("invite")));

        // browser opens the url in a new WebViewActivity, passed through the URL extra, and the
        // current page stays as it is.
        call(activity, "writing://app?type=fun&method=browser&json=" + Uri.encode("{\"url\":\"" + page("coupon") + "\"}"));

        Intent next = nextStarted();
        assertEquals(WebViewActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(page("coupon"), next.getStringExtra(RouteKeys.URL.name()));
    }

    @Test
    public void posterToMomentsWithoutWechatSaysItIsNotInstalled() throws Exception {
        WebViewActivity activity = open(new Intent().putExtra(RouteKeys.URL.name(), page("invite")));
        // The poster is sent as a data URL of a PNG inside the json parameter.
        String png = "data:image/png;base64,iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAIAAACQd1PeAAAADElEQVR4nGNgYPgPAAEDAQAIicLsAAAAAElFTkSuQmCC";

        call(activity, "writing://app?type=fun&method=sharePosteToWechatMoments&json=" + Uri.encode(png));
        Await.until("the toast 未安装微信客户端", () -> "未安装微信客户端".equals(ShadowToast.getTextOfLatestToast()));

        assertEquals("未安装微信客户端", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void reviewCallFromAPageOrAPushOpensThatReview() throws Exception {
        login();
        // The same link is used from a page and from a push, and both should lead to review tc2.
        String link = "writing://app?type=open&page=commetdetail&commentId=tc2";
        call(open(new Intent().putExtra(RouteKeys.URL.name(), page("invite"))), link);
        // The preview is built from the intent the call started; the teacher's name arrives from
        // the server asynchronously.
        StudentPreviewActivity preview = Robolectric.buildActivity(StudentPreviewActivity.class, nextStarted()).setup().get();
        Await.until("the teacher's review", () -> "王老师".equals(preview.mTeacherName.getText().toString()));
        assertEquals("王老师", preview.mTeacherName.getText().toString());

        Application app = RuntimeEnvironment.getApplication();
        // The push carries the link in its url extra, and the screen it starts gets tc2 under
        // SHOW_WORKS_REVIEW_ID.
        app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).addCategory(app.getPackageName())
                .putExtra(JPushInterface.EXTRA_EXTRA, "{\"url\":\"" + link + "\"}"));
        Await.until("the screen that the push opens", () -> shadowOf(app).peekNextStartedActivity() != null);
        assertEquals("tc2", nextStarted().getStringExtra(Constants.SHOW_WORKS_REVIEW_ID));
    }

    @Test
    public void shareCallGivesTheShareBoardThePagesTitleAndAddress() throws Exception {
        login();
        WebViewActivity activity = open(new Intent().putExtra(RouteKeys.URL.name(), page("invite")));

        // showShareButton with a json title and url sets the share data; choosing the share item
        // then opens a dialog whose WechatView holds that data.
        call(activity, "writing://app?type=fun&method=showShareButton&isShow=1&json="
                + Uri.encode("{\"title\":\"邀请有礼\",\"url\":\"" + page("invite") + "\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        activity.onOptionsItemSelected(activity.toolbar.getMenu().findItem(R.id.menu_share));
        shadowOf(Looper.getMainLooper()).idle();

        // find walks the dialog's view tree to reach the WechatView inside it.
        WechatView wechat = find(ShadowDialog.getLatestDialog().getWindow().getDecorView(), WechatView.class);
        assertEquals("邀请有礼", wechat.mData.shareTitle);
        assertEquals(page("invite"), wechat.mData.webUrl);
    }

    /** The loading dialog that the poster shows, once shown after the one before; null before. */
    private static Dialog loadingAfter(Dialog before) {
        Dialog latest = ShadowDialog.getLatestDialog();
        // The latest dialog is compared by identity with the one from before, so only a loading
        // dialog shown after that point counts.
        return latest != before && latest != null && latest.findViewById(R.id.loading) != null ? latest : null;
    }

    @Test
    public void posterWhosePictureFailsToLoadClosesItsLoading() throws Exception {
        // The copy of the INVITE share type gets a picture path that the server does not have, and
        // it is added as type GONE, which the page then asks for.
        JsonObject gone = StandInState.data().getAsJsonObject("shareTypes").getAsJsonObject("INVITE").deepCopy();
        gone.addProperty("sharePicIn", "files/gone.png");
        StandInState.data().getAsJsonObject("shareTypes").add("GONE", gone);
        login();
        WebViewActivity activity = open(new Intent().putExtra(RouteKeys.URL.name(), page("invite")));
        call(activity, "writing://app?type=fun&method=showShareButton&isShow=1&json="
                + Uri.encode("{\"type\":\"GONE\",\"title\":\"邀请有礼\",\"url\":\"" + page("invite") + "\"}"));
        shadowOf(Looper.getMainLooper()).idle();
        // The dialog is recorded after the idle, so dialogs that showShareButton raised are not
        // taken for the poster's loading.
        Dialog before = ShadowDialog.getLatestDialog();

        activity.onOptionsItemSelected(activity.toolbar.getMenu().findItem(R.id.menu_share));
        Await.until("the poster's loading closed", () -> loadingAfter(before) != null && !loadingAfter(before).isShowing());

        assertFalse(loadingAfter(before).isShowing());
    }

    /** No screen calls ShareImage.shareImage, so the test calls it on the page as a caller would. */
    @Test
    public void sharePosterGoesIntoTheShareInfoAndAFailedPictureClosesItsLoading() throws Exception {
        login();
        WebViewActivity activity = open(new Intent().putExtra(RouteKeys.URL.name(), page("invite")));
        ShareInfo info = new ShareInfo();
        ShareImage poster = new ShareImage();
        poster.setContext(activity);
        poster.setShareInfo(info);
        String files = LocalServerApp.server().url() + "files/";
        poster.setShareInfoTypeBean(new ShareInfoTypeBean().setSharePicOut(files + "splash_phone.png")
                .setShareLogo(files + "head.png").setShareColour("#333333"));

        // shareImage builds the poster from the outer picture, logo and colour, and stores the
        // bitmap in info once it is drawn.
        poster.shareImage(activity);
        Await.until("the poster", () -> info.bitmap != null);
        assertTrue(info.bitmap.getWidth() > 0 && info.bitmap.getHeight() > 0);

        Dialog before = ShadowDialog.getLatestDialog();
        // The same ShareImage is reused with a missing picture; its loading dialog must close even
        // though no poster is drawn.
        poster.setShareInfoTypeBean(new ShareInfoTypeBean().setSharePicOut(files + "gone.png")
                .setShareLogo(files + "head.png").setShareColour("#333333"));
        poster.shareImage(activity);
        Await.until("the poster's loading closed", () -> loadingAfter(before) != null && !loadingAfter(before).isShowing());
        assertFalse(loadingAfter(before).isShowing());
    }

    /**
     * Depth-first search that checks the view itself before its children and returns the first
     * match, or null if none matches.
     */
    private static <T extends View> T find(View view, Class<T> type) {
        if (type.isInstance(view)) {
            return type.cast(view);
        }
        // The loop condition also stops at views that are not ViewGroups, so leaf views have no
        // children to search.
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            T found = find(((ViewGroup) view).getChildAt(i), type);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
