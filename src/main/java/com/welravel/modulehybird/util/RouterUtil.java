/*
 * Routes the app to native screens, login, the customer-service chat, the phone dialer, the WeChat
 * app or a WeChat mini program, and dispatches in-app link strings. Most screen openers check
 * UserManager's login state first and fall back to skipLoginActivity, which makes that method the
 * shared gate. Navigation goes through ARouter postcards, and FLAG_ACTIVITY_NEW_TASK is added when
 * the caller's Context is not an Activity, because Android needs a new task to start an activity
 * from such a context. parseUrlAndJump picks one of three paths: a mini program when an id is
 * given, registered events for app links, and Router's web handling for everything else.
 */
package com.welravel.modulehybird.util;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import androidx.fragment.app.FragmentActivity;

import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.welravel.component.base.BaseApp;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.AppUtils;
import com.welravel.component.util.CommonUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.modulehybird.R;
import com.welravel.modulehybird.event.Event;
import com.welravel.modulehybird.event.EventManager;
import com.welravel.modulehybird.event.FunEvent;
import com.welravel.modulehybird.event.OpenNativePageEvent;
import com.welravel.modulehybird.webview.Router;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.enumtype.SobotChatAvatarDisplayMode;
import com.sobot.chat.api.enumtype.SobotChatTitleDisplayMode;
import com.sobot.chat.api.model.Information;
import com.tbruyelle.rxpermissions2.Permission;
import com.tbruyelle.rxpermissions2.RxPermissions;
import com.tencent.mm.opensdk.modelbiz.WXLaunchMiniProgram;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.Map;

import io.reactivex.functions.Consumer;

public class RouterUtil {
    /**
     * 跳转在线客服界面
     *
     * @param context 上下文
     */
    public static void skipOnlineServices(Context context) {
        // Logged-out users go to login instead of the chat, because the chat identity below is
        // built from the logged-in user entity.
        if (UserManager.getInstance().isLogin()) {
            Information information = new Information();
            String headIcon = UserManager.getInstance().getUserHeadIcon();
            // An empty head icon falls back to a fixed image address, so the chat is always given
            // an avatar.
            information.setFace(TextUtils.isEmpty(headIcon) ? "https://www.baidu.com/img/bd_logo1.png" : headIcon);
            information.setApp_key("YOUR_SOBOT_APP_KEY");
            information.setUser_name(UserManager.getInstance().getUserEntity().getUsername());
            // The account id is used as the chat partner id, which ties the chat session to this
            // user.
            information.setPartnerid(UserManager.getInstance().getUserEntity().getId());
            //设置当前聊天头的样式
            SobotApi.setChatTitleDisplayMode(context, SobotChatTitleDisplayMode.Default, "", true);
            //隐藏客服头像 默认
            SobotApi.setChatAvatarDisplayMode(context, SobotChatAvatarDisplayMode.Default, "", false);

            // The title and avatar display modes are set before this call so the chat screen opens
            // with them applied.
            SobotApi.startSobotChat(context, information);
        } else {
            skipLoginActivity(context);
        }
    }

    /**
     * 跳转登录界面
     *
     * @param context 上下文
     */
    public static void skipLoginActivity(Context context) {
        Postcard postcard = ARouter.getInstance().build("/main/LoginActivity");
        // Only non-Activity callers get the stored channel id and the new-task flag. An Activity
        // caller opens login in its own task without the channel extra.
        if (!(context instanceof Activity)) {
            // The channel comes from the MMKV key "channelId". A missing or empty value adds no
            // extra.
            String channel = MMKVUtil.getInstance().getString("channelId");
            if (!TextUtils.isEmpty(channel)) {
                postcard.withString("channelId", channel);
            }
            postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        postcard.navigation(context);
    }

    /**
     * 跳转熊币详情的界面
     *
     * @param context 上下文
     */
    public static void skipBearBiDetaillActivity(Context context) {
        if (UserManager.getInstance().isLogin()) {
            Postcard postcard = ARouter.getInstance().build("/main/BearCoinDetaillActivity");
            if (!(context instanceof Activity)) {
                postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            postcard.navigation(context);
        } else {
            skipLoginActivity(context);
        }
    }

    /**
     * 跳转任务中心
     *
     * @param context 上下文
     */
    public static void skipTaskCenterActivity(Context context) {
        Postcard  postcard = ARouter.getInstance().build("/main/TaskCenterActivity");
        if (UserManager.getInstance().isLogin()) {
            if (!(context instanceof Activity)) {
                postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            postcard.navigation(context);
        } else {
            skipLoginActivity(context);
        }
    }

    /**
     * 跳转商城界面
     *
     * @param context 上下文
     */
    public static void skipShopActivity(Context context) {
        Postcard  postcard = ARouter.getInstance().build("/main/ShopActivity");
        if (UserManager.getInstance().isLogin()) {
            if (!(context instanceof Activity)) {
                postcard.withFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            }
            postcard.navigation(context);
        } else {
            skipLoginActivity(context);
        }
    }

    /**
     *  打开电话拨号界面
     * @param context 上下文
     * @param phoneNum  电话号码
     */
    @SuppressLint("CheckResult")
    public static void skipCallPhone(Context context, String phoneNum) {
        // The context must be a FragmentActivity for RxPermissions to host the request. Any other
        // Context throws ClassCastException at this cast.
        RxPermissions rxPermission = new RxPermissions((FragmentActivity) context);
        // requestEachCombined emits one combined Permission for all listed permissions. With only
        // CALL_PHONE listed, granted reflects that single permission.
        rxPermission.requestEachCombined(Manifest.permission.CALL_PHONE) //请求电话权限
                .subscribe(new Consumer<Permission>() {
                    @Override
                    public void accept(Permission permission) throws Exception {
                        if(permission.granted) {
                            // ACTION_DIAL opens the dialer with the number filled in but places no
                            // call. For example, phoneNum "123" becomes the data uri "tel:123".
                            Intent intent = new Intent(Intent.ACTION_DIAL);
                            Uri data = Uri.parse("tel:" + phoneNum);
                            intent.setData(data);
                            context.startActivity(intent);
                        }else {
                            ToastUtils.show(context.getString(R.string.public_no_callphone_permission));
                        }
                    }
                });
    }

    /**
     * 打开微信
     */
    public static void getWechatApi( Context context) {
        try {
            Intent intent = new Intent(Intent.ACTION_MAIN);
            // The explicit component targets WeChat's launcher activity. When WeChat is absent,
            // startActivity throws ActivityNotFoundException, and the catch below shows a toast
            // instead.
            ComponentName cmp = new ComponentName("com.tencent.mm", "com.tencent.mm.ui.LauncherUI");
            intent.addCategory(Intent.CATEGORY_LAUNCHER);
            // The new-task flag is always added, so any Context can launch WeChat.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setComponent(cmp);
            context.startActivity(intent);
        } catch (ActivityNotFoundException ignored) {
            ToastUtils.show(context.getString(R.string.public_no_instal_weixin));
        }
    }

    /**
     * 跳转我的课程
     *
     * @param context 传递的上下文
     */
    public static void skipMyCourse(Context context) {
        if (UserManager.getInstance().isLogin()){
            // Opens the main screen with check_index 1. navigation() is called without the
            // context, so the passed context is used only for the login fallback.
            ARouter.getInstance().build("/main/MainActivity").withInt("check_index", 1).navigation();
        }else {
            skipLoginActivity(context);
        }
    }

    /**
     * 跳转作业详情
     *
     * @param context
     * @param courseLevel
     * @param courseDate
     * @param taskId
     */
    public static void skipWorkDetail(Context context, String courseLevel, String courseDate, String taskId) {
        if (UserManager.getInstance().isLogin()) {
            // FLAG_ACTIVITY_NEW_TASK is added here whatever the context type, unlike the Activity
            // check in the other openers.
            ARouter.getInstance().build("/room/WorkDetailActivity").withString("taskId", taskId).withString("courseLevel", courseLevel)
                    .withString("courseDate", courseDate).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
        } else {
            skipLoginActivity(context);
        }
    }

    /*跳转学习中心-- 学员作品预览界面*/
    public static void skipWorkDetail(Context context, String commentId) {
        if (UserManager.getInstance().isLogin()) {
            // The preview screen receives the comment id under the key "show_works_review_id".
            ARouter.getInstance().build("/room/StudentPreviewActivity").withString("show_works_review_id", commentId)
                                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).navigation(context);
        } else {
            skipLoginActivity(context);
        }
    }

    public static void parseUrlAndJump(Context context, String href) {
        // Passes no mini-program id or path, so only the app-link branch or the web branch can
        // run.
        parseUrlAndJump(context, href, null, null);
    }

    /**
     * 解析DeepLink scheme
     *
     * @param href
     */
    public static void parseUrlAndJump(Context context, String href, String oriId, String path) {
        // A non-empty oriId wins over the href content. oriId is passed as openWechatMin's appId
        // and path as its username.
        if (!TextUtils.isEmpty(oriId)) {
            openWechatMin(context, href, oriId, path);
        } else if (!TextUtils.isEmpty(href) && AppUtils.isApp(href)) {
            // Handlers are registered under "open" and "fun" on each call, before createEvent
            // receives the link's type value.
            EventManager.getInstance().addEvent("open", new OpenNativePageEvent());
            EventManager.getInstance().addEvent("fun", new FunEvent());
            // The query parameters of href are parsed here. A null map or a missing "type" key
            // ends the call with no action.
            Map<String, String> map = CommonUtil.getParameterMap(href);
            if (map != null) {
                if (map.containsKey("type")) {
                    String action = map.get("type");
                    Event event = EventManager.getInstance().createEvent(action);
                    // An empty type value executes nothing.
                    if (!TextUtils.isEmpty(action)) {
                        event.setAction(action);
                        event.setUrl(href);
                        // The event gets the application context rather than the caller's context.
                        event.setContext(BaseApp.getApplication());
                        event.execute(href);
                    }
                }
            }
        } else {
            // Every other href, including an empty one, goes to Router. There, empty urls return
            // false, "tel:" urls open the dialer, and the rest open WebViewActivity.
            Router.getInstance().handleWebUrl(BaseApp.getApplication(), href);//外部跳转
        }
    }

    /** 打开指定的微信小程序
     * @param context 上下文
     * @param href 小程序页面路径
     * @param appId 唯一标识
     * @param username 原始Id
     */
    public static void openWechatMin(Context context, String href, String appId, String username) {
        // When AppUtils.isWeixinAvilible reports false, nothing happens and no message is shown.
        if (AppUtils.isWeixinAvilible(context)) {
            // The API instance is created for appId. username is the mini program's original id,
            // and href is the page path inside it.
            IWXAPI api = WXAPIFactory.createWXAPI(context, appId);
            WXLaunchMiniProgram.Req req = new WXLaunchMiniProgram.Req();
            req.userName = username; // 填小程序原始id
            req.path = href;  //拉起小程序页面的可带参路径，不填默认拉起小程序首页
            // The mini program is always launched as the release build.
            req.miniprogramType = WXLaunchMiniProgram.Req.MINIPTOGRAM_TYPE_RELEASE;// 可选打开 开发版，体验版和正式版
            api.sendReq(req);
        }
    }
}
