/*
 * Handles JPush callbacks: it binds the registration ID to the analytics profile, logs incoming
 * notifications, and routes notification taps. A tap goes first to trackAppOpenNotification, which
 * reports the "sf_" fields in the extras JSON, and then to handleSFPushMessage. That method reads
 * the nested "sf_data" JSON, or falls back to a top-level "url" key. Both paths end in parseUrl,
 * which either runs a registered EventManager event for in-app links or hands the URL to the web
 * Router. The static helpers use the application context from BaseApp rather than the callback
 * context.
 */
package com.welravel.main.push;

import android.content.Context;
import android.net.Uri;
import android.text.TextUtils;

import cn.jpush.android.api.NotificationMessage;
import cn.jpush.android.service.JPushMessageReceiver;

import com.welravel.component.base.BaseApp;
import com.welravel.component.sensorsdata.SensorsDataEvent;
import com.welravel.component.util.AppUtils;
import com.welravel.component.util.CommonUtil;
import com.welravel.component.util.LoggerUtil;
import com.welravel.modulehybird.event.Event;
import com.welravel.modulehybird.event.EventManager;
import com.welravel.modulehybird.event.FunEvent;
import com.welravel.modulehybird.event.OpenNativePageEvent;
import com.welravel.modulehybird.webview.Router;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自定义推送接收器
 */
public class MessageReceiver extends JPushMessageReceiver {

    /**
     * Holds the context of the latest notification-open callback; it is overwritten on every tap,
     * before the null check.
     */
    private Context mContext;

    @Override
    public void onRegister(Context context, String registrationId) {
        // The base receiver runs first; then the new registration ID is bound as the push ID on
        // the analytics user profile.
        super.onRegister(context, registrationId);
        //绑定PushId
        SensorsDataEvent.profilePushId(registrationId);

    }

    @Override
    public void onNotifyMessageArrived(Context context, NotificationMessage message) {
        super.onNotifyMessageArrived(context, message);
        // Only logs the arrival; no routing happens until the user opens the notification.
        LoggerUtil.e("msb", "onNotifyMessageArrived = " + message.toString());
    }

    /**
     * 通知点击
     *
     * @param context
     * @param message
     */
    @Override
    public void onNotifyMessageOpened(Context context, NotificationMessage message) {
        mContext = context;
        // A null message stops here, after mContext has already been stored.
        if (message == null) {
            return;
        }
        LoggerUtil.e("msb", "onNotifyMessageOpened = " + message.toString());
        //上传数据：推送内容
        trackAppOpenNotification(message.notificationExtras, message.notificationTitle, message.notificationContent);

        // The extras string is passed on unchanged, as an Object; handleSFPushMessage calls
        // toString on it and URI-decodes it.
        Object obj = message.notificationExtras;
        handleSFPushMessage(obj);
    }

    /**
     * 埋点上传推送内容
     *
     * @param notificationExtras
     */
    public static void trackAppOpenNotification(String notificationExtras, String title, String content) {
        try {

            // Empty or null extras send no event. Keys missing from the JSON arrive as empty
            // strings, because optString returns "" for them. Extras that are not valid JSON are
            // caught below and only printed.
            if (!TextUtils.isEmpty(notificationExtras)) {
                JSONObject jsonObject = new JSONObject(notificationExtras);

                SensorsDataEvent.addSFPushEvent(jsonObject.optString("sf_link_url"),//跳转地址
                        title,
                        content,
                        jsonObject.optString("sf_plan_id"),//计划ID
                        jsonObject.optString("sf_audience_id"),//群组ID
                        jsonObject.optString("sf_plan_strategy_id"),//策略ID
                        jsonObject.optString("sf_plan_type"),//计划类型
                        jsonObject.optString("sf_strategy_unit_id"),//策略单元ID
                        jsonObject.optString("sf_enter_plan_time"),//进计划时间
                        jsonObject.optString("sf_channel_id"),//渠道ID
                        jsonObject.optString("sf_channel_category"),//渠道类型
                        jsonObject.optString("sf_channel_service_name")//渠道厂商名字
                );
            }

        } catch (JSONException exception) {
            exception.printStackTrace();
        }
    }

    /**
     * 消息解析
     *
     * @param obj
     */
    public static void handleSFPushMessage(Object obj) {
        try {
            // Percent-escapes in the extras are decoded before JSON parsing. A null obj throws
            // here, and that exception is swallowed by the catch at the end.
            String obj_decode = Uri.decode(obj.toString());
            String str1 = null;
            if (obj_decode != null) {
                if (obj_decode instanceof String) {
                    // "sf_data" is expected to be a JSON object serialized as a string inside the
                    // extras; optString gives "" when the key is absent.
                    str1 = new JSONObject(obj_decode).optString("sf_data");
                } else if ((Object) obj_decode instanceof Map) {
                    str1 = new JSONObject((Map) (Object) obj_decode).optString("sf_data");
                }
            }
            LoggerUtil.e("msb", "===sfData=" + str1);
            // A non-empty sf_data selects routing by landing type; otherwise the whole decoded
            // extras object is searched for a plain "url" key.
            if (!TextUtils.isEmpty(str1)) {
                JSONObject sf_data = new JSONObject(str1);
                LoggerUtil.e("msb", "\u63a8\u9001\u6d88\u606f=" + sf_data.toString());
                String sf_landing_type = sf_data.optString("sf_landing_type");
                // An empty or unknown sf_landing_type matches no case and does nothing. OPEN_APP
                // adds no navigation. Only LINK leads on to parseUrl.
                switch (sf_landing_type) {
                    case "OPEN_APP":
                        break;
                    case "LINK":
                        String sf_link_url = sf_data.optString("sf_link_url");
                        parseUrl(sf_link_url);
                        break;
                    case "CUSTOMIZED":
                        JSONObject jsonObject = sf_data.optJSONObject("customized");
                        break;
                }
            } else {
                // A missing "url" key yields "", which fails the in-app check in parseUrl and goes
                // to the web Router.
                JSONObject jsonObject1 = new JSONObject(obj_decode);
                parseUrl(jsonObject1.optString("url"));
            }
        } catch (Exception e) {
            // Any failure while parsing or routing, including a JSON error or a null input, is
            // printed and swallowed, so the receiver never propagates it.
            e.printStackTrace();
        }
    }


    /**
     * 接收url，原生页面或交给webView打开
     *
     * @param skipUrl
     */
    private static void parseUrl(String skipUrl) {
        // URLs that AppUtils.isApp accepts are run as native events; every other URL, empty ones
        // included, goes to Router.handleWebUrl with the application context.
        if (!TextUtils.isEmpty(skipUrl) && AppUtils.isApp(skipUrl)) {
            //原生跳转
            //注册事件
            EventManager.getInstance().addEvent("open", new OpenNativePageEvent()); //打开app页面
            // Both handlers are registered on each call, before createEvent looks up the type, so
            // that "open" and "fun" can be resolved.
            EventManager.getInstance().addEvent("fun", new FunEvent()); //调用app功能

            //open?type=apphome&tabId=1
            Map<String, String> map = CommonUtil.getParameterMap(skipUrl);
            // For example, "open?type=apphome&tabId=1" gives type "apphome". A URL with no type
            // parameter returns silently without opening anything.
            if (map == null || !map.containsKey("type")) {
                return;
            }
            String type = map.get("type");
            //遍历具体可以执行的事件名称
            Event event = EventManager.getInstance().createEvent(type);
            // The event runs only when type is non-empty. It receives the action, the full URL and
            // the application context, and the URL is passed again to execute.
            if (!TextUtils.isEmpty(type)) {
                //设置具体执行动作
                event.setAction(type);
                //传递url
                event.setUrl(skipUrl);
                //设置context
                event.setContext(BaseApp.getApplication());
                //执行事件
                event.execute(skipUrl);
            }

        } else {
            //浏览器跳转
            Router.getInstance().handleWebUrl(BaseApp.getApplication(), skipUrl);
        }
    }

}
