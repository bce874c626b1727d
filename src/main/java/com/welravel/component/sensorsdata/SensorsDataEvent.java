/*
 * Reports app analytics events to the Sensors Analytics SDK through static helpers. Most of them
 * build a JSONObject from their arguments and pass it, under a fixed event name, to
 * SensorsDataAPI.sharedInstance().track. The setup calls sit at the top: trackInstallation records
 * the install with its download channel, registerSuperProperties sets properties that later events
 * carry, showUpWebview links a WebView's H5 tracking to the app, and login binds a login id and
 * stores the JPush registration id on the profile. No instance state is kept, and the SDK
 * singleton is fetched again in each call. Where a try block wraps the work, a failure is printed
 * and the event is dropped rather than thrown to the caller.
 */
package com.welravel.component.sensorsdata;

import android.content.Context;
import android.text.TextUtils;
import android.webkit.WebView;

import cn.jpush.android.api.JPushInterface;

import com.welravel.component.base.BaseApp;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.ChannelUtil;
import com.sensorsdata.analytics.android.sdk.SensorsDataAPI;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Every member is static and reaches the SDK through sharedInstance(), so callers never need an
 * instance of this class. The only field is a volatile static string, so a write from one thread
 * is visible to reads on other threads.
 */
public class SensorsDataEvent {

    //当前课程id
    public static volatile String mCourseId;

    /**
     * 添加下载渠道事件
     * @param context
     */
    public static void trackInstallation(Context context) {
        // Catches Exception rather than only JSONException. A failure in ChannelUtil.getChannel or
        // in the SDK call is printed instead of reaching the caller, and the install event is then
        // not sent.
        try {
            JSONObject properties = new JSONObject();

            // The channel read from the context is the only property. If getChannel returns null,
            // org.json's put removes the key, and AppInstall is sent without DownloadChannel.
            properties.put("DownloadChannel", ChannelUtil.getChannel(context));

            // 触发 AppInstall 激活事件，并带上下载渠道属性
            SensorsDataAPI.sharedInstance().trackInstallation("AppInstall", properties);
        }catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * 注册公共事件
     * */
    public static void registerSuperProperties(){
        /*
         * 设置公共属性：设置后每个事件都会带有这些属性；已登录时额外带上 userId。
         */
        try {
            // A new object is built on every call, so the set registered below reflects the login
            // state at the moment of the call.
            JSONObject properties = new JSONObject();

            // These are fixed labels with no input from the caller. The same escaped string is
            // used for both businessName and productName.
            properties.put("appName", "示例写字app");
            properties.put("businessName", "\u5199\u5b57\u8bfe");
            properties.put("productName", "\u5199\u5b57\u8bfe");

            // userId is added only when UserManager reports a login. A call made while logged out
            // registers just the three fixed labels, so this method has to run again after login
            // before later events carry userId.
            if (UserManager.getInstance().isLogin()){
                // When isLogin() is true, getUserEntity() must return a non-null entity, because
                // its id is read directly with no check.
                properties.put("userId", UserManager.getInstance().getUserEntity().getId());
            }

            // 设置接入神策项目时，各个 APP、各个产品之间一些必要属性
            SensorsDataAPI.sharedInstance().registerSuperProperties(properties);

        } catch (JSONException e) {
            // Only JSONException is caught here. An unchecked exception from UserManager or the
            // SDK goes on to the caller.
            e.printStackTrace();
        }
    }

    /**
     * 打通 WebView 中 H5 页面与 App 的埋点，开启地址校验
     */
    public static void showUpWebview(WebView webView){
        // Passes the WebView to the SDK with no try block and no null check, together with the two
        // fixed flags false and true.
        SensorsDataAPI.sharedInstance().showUpWebView(webView, false, true);
    }

    /**
     * 登录 ID 绑定
     */
    public static void login(String loginId){
        // The login id is bound first, and the push id is then written as a profile property. Both
        // calls use the same sharedInstance().
        SensorsDataAPI.sharedInstance().login(loginId);
        // The key "xz_jiguangID" is shared with profilePushId below, so both methods write the
        // same profile property. Here the value is whatever JPush returns for the application
        // context at the moment of login.
        SensorsDataAPI.sharedInstance().profilePushId("xz_jiguangID", JPushInterface.getRegistrationID(BaseApp.getApplication()));//跟踪推送 JPush
    }

    /**
     * 跟踪推送 JPush
     */
    public static void profilePushId(String pushId){
        // Uses the same key as login, but takes the id from the caller instead of asking JPush.
        // This lets the property be set apart from a login.
        SensorsDataAPI.sharedInstance().profilePushId("xz_jiguangID", pushId);
    }

    /**
     * 登录结果
     */
    public static void loginResultEvent(String operationType, String isSuccess, String failReason, String phoneNum){
        try {
            // Each call gets a fresh object, so no property leaks from one event into the next.
            JSONObject properties = new JSONObject();
            properties.put("operation_type", operationType);//操作类型
            // is_success is passed as a String, so the backend receives text such as "true" rather
            // than a JSON boolean.
            properties.put("is_success", isSuccess);//是否成功
            properties.put("fail_reason", failReason);//失败原因
            properties.put("phone_num", phoneNum);//手机号

            // A null argument drops its key. For example, phoneNum null gives an event with only
            // operation_type, is_success and fail_reason.
            SensorsDataAPI.sharedInstance().track("xxms_loginResult", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 获取验证码结果
     */
    public static void getVerifyCodeResultEvent(String isSuccess, String failReason){
        try {
            // Same pattern with two keys. For example, isSuccess "true" with failReason null sends
            // only is_success.
            JSONObject properties = new JSONObject();
            properties.put("is_success", isSuccess);//是否成功
            properties.put("fail_reason", failReason);//失败原因

            // The event name is fixed. Changing it here changes which event the backend counts.
            SensorsDataAPI.sharedInstance().track("xxms_getverifyCodeResult", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入课程详情页
     */
    public static void enterClassDetailEvent(String entrancePage){
        try {
            // entrance_page is the only property. The caller passes the page the user came from.
            JSONObject properties = new JSONObject();
            properties.put("entrance_page", entrancePage);//入口页面

            SensorsDataAPI.sharedInstance().track("xxms_enterClassDetails", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 分享结果
     */
    public static void shareResultEvent(String entrancePage, String currentPage, String shareType, String shareResult, String failReason){
        try {
            // Five string properties. Any that are null are left out of the event rather than sent
            // as null.
            JSONObject properties = new JSONObject();
            properties.put("entrance_page", entrancePage);
            properties.put("current_page", currentPage);
            properties.put("share_type", shareType);
            properties.put("share_result", shareResult);
            properties.put("fail_reason", failReason);

            // This event is shared by every share flow that calls this method, and entrance_page
            // with current_page tell the flows apart.
            SensorsDataAPI.sharedInstance().track("xxms_shareResult", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 邀请购买页浏览
     */
    public static void inviteViewEvent(String entrancePage){
        try {
            // Builds a single entrance_page property, like enterClassDetailEvent, but reports
            // under a different event name.
            JSONObject properties = new JSONObject();
            properties.put("entrance_page", entrancePage);

            SensorsDataAPI.sharedInstance().track("xxms_invite_view", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 画板墙
     */
    public static void paintingWallEvent(String course_name, String course_sup, String course_term, String operation_type){
        try {
            // Four string properties, all sent as given. operation_type tells the painting-wall
            // actions apart.
            JSONObject properties = new JSONObject();
            properties.put("course_name", course_name);
            properties.put("course_sup", course_sup);
            properties.put("course_term", course_term);
            properties.put("operation_type", operation_type);

            SensorsDataAPI.sharedInstance().track("xxms_paintingswall", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 正在与老师画画开启后，老师通话结果统计
     */
    public static void teacherCallEvent(String course_name, String course_sup, String course_term, String operation_type, String is_breakoff, long talk_duration, String course_type, String course_level, String course_startDate){
        try {
            // Eight string properties are put unconditionally. talk_duration is added after them
            // only when it is positive.
            JSONObject properties = new JSONObject();
            properties.put("course_name", course_name);
            properties.put("course_sup", course_sup);
            properties.put("course_term", course_term);
            properties.put("operation_type", operation_type);
            properties.put("is_breakoff", is_breakoff);

            properties.put("course_type", course_type);
            properties.put("course_level", course_level);
            properties.put("course_startDate", course_startDate);

            // talk_duration is a primitive long, so it cannot be null, and zero or a negative
            // value is used to mean "no call time". For example, 0 omits the key, while 95 sends
            // "talk_duration":95 as a JSON number.
            if (talk_duration > 0){
                properties.put("talk_duration", talk_duration);
            }

            SensorsDataAPI.sharedInstance().track("xxms_teachercall", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页弹框曝光率
     */
    public static void homeAddressDialogShowEvent(String popup_name, String popup_id){
        try {
            // Exposure and click (below) send the same two keys under different event names, so
            // the two counts can be matched by popup_id.
            JSONObject properties = new JSONObject();
            properties.put("popup_name", popup_name);
            properties.put("popup_id", popup_id);

            SensorsDataAPI.sharedInstance().track("xxms_homePagePopupWindowExposure", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 首页弹框点击率
     */
    public static void homeAddressDialogClickEvent(String popup_name, String popup_id){
        try {
            // Same properties as the exposure event. Only the event name differs.
            JSONObject properties = new JSONObject();
            properties.put("popup_name", popup_name);
            properties.put("popup_id", popup_id);

            SensorsDataAPI.sharedInstance().track("xxms_popupWindowTouch", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 添加（加入老师）点击
     */
    public static void addTeacherButtonClickEvent(String current_page,
                                                    String course_date,
                                                    String course_sup,
                                                    String course_term,
                                                    String is_success,
                                                    String teacher_name){
        try {
            // Six string properties. is_success is text, as in the login events.
            JSONObject properties = new JSONObject();
            properties.put("current_page", current_page);
            properties.put("course_date", course_date);
            properties.put("course_sup", course_sup);
            properties.put("course_term", course_term);
            properties.put("is_success", is_success);
            properties.put("teacher_name", teacher_name);

            SensorsDataAPI.sharedInstance().track("xxms_courselist_addTeacherButtonClick", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传按钮点击
     * 用户点击文件上传按钮的操作埋点
     *      course_nam	课件名称
     *      course_sup	上级课程id
     *      course_term	学期
     */
    public static void addCourseUploadClickEvent(String course_name, String course_sup, String course_term){
        try {
            JSONObject properties = new JSONObject();
            // The key is "course_nam", as the javadoc lists it, even though the parameter is
            // course_name. The key string is what the backend receives.
            properties.put("course_nam", course_name);
            properties.put("course_sup", course_sup);
            properties.put("course_term", course_term);

            SensorsDataAPI.sharedInstance().track("xxms_course_uploadclick", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 上传结果
     * 用户点击文件上传后，上传结果的埋点
     *      course_nam	课件名称
     *      course_sup	上级课程id
     *      course_term	学期
     *      upload_finish	上传完成页面
     *      is_finish	上传是否完成
     *      fail_reason	失败原因
     *      loading_time	耗时
     */
    public static void addCourseUploadResultEvent(String course_name,
                                                  String course_sup,
                                                  String course_term,
                                                  String upload_finish,
                                                  String is_finish,
                                                  String fail_reason,
                                                  long loading_time){
        try {
            JSONObject properties = new JSONObject();
            // Uses the same "course_nam", course_sup and course_term keys as the upload-click
            // event, so click and result can be joined on them.
            properties.put("course_nam", course_name);
            properties.put("course_sup", course_sup);
            properties.put("course_term", course_term);

            properties.put("upload_finish", upload_finish);
            properties.put("is_finish", is_finish);
            properties.put("fail_reason", fail_reason);

            // loading_time is a long and is sent as a JSON number. Its unit is whatever the caller
            // measured, since nothing here converts it.
            properties.put("loading_time", loading_time);//耗时

            SensorsDataAPI.sharedInstance().track("xxms_course_uploadresult", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 点击上课模块后埋点
     *      is_firststudy	是否为首次学习
     *      study_chapter	学习章节
     */
    public static void addEnterchapterEvent(String is_firststudy,String study_chapter){
        try {
            JSONObject properties = new JSONObject();
            // Both values are strings. study_chapter is expected to join the course name and
            // chapter name, as its comment says.
            properties.put("is_firststudy", is_firststudy);//是否为首次学习
            properties.put("study_chapter", study_chapter);//学习的课程，直接传名字*章节名字

            SensorsDataAPI.sharedInstance().track("xxms_enterchapter", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 学习下载打包事件
     *      is_download	是否下载
     *      study_chapter	学习章节
     */
    public static void addChapterfinishEvent(String is_download, String study_chapter){
        try {
            JSONObject properties = new JSONObject();
            // is_download is a string flag, not a JSON boolean.
            properties.put("is_download", is_download);//是否下载
            properties.put("study_chapter", study_chapter);//学习章节完整课程名称*章节名称

            SensorsDataAPI.sharedInstance().track("xxms_chapterfinish", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 直播离开时间
     *      leave_time	离开时间
     */
    public static void addLiveBroadcastDepartureTime(String leave_time){
        try {
            // leave_time is passed as a string, so its format is the caller's choice and is not
            // checked here.
            JSONObject properties = new JSONObject();
            properties.put("leave_time", leave_time);//离开时间

            SensorsDataAPI.sharedInstance().track("xxms_sell_class_live_leave", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 回放进入时间
     *      in_time	进入时间
     *      replay_start_time	观看视频的起始位置
     */
    public static void addPlaybackEntryTime(String in_time, int replay_start_time){
        try {
            JSONObject properties = new JSONObject();
            properties.put("in_time", in_time);//进入时间
            // replay_start_time is an int and goes out as a JSON number, while in_time stays a
            // string.
            properties.put("replay_start_time", replay_start_time);//观看视频的起始位置

            SensorsDataAPI.sharedInstance().track("xxms_sell_class_replay_start", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 回放离开时间
     *      leave_tim	离开时间
     *      replay_end_time	观看视频的结束位置
     */
    public static void addPlaybackTimeAway(String leave_tim, int replay_end_time){
        try {
            JSONObject properties = new JSONObject();
            // The key here is "leave_tim", unlike the "leave_time" used by the live and TV leave
            // events. The backend therefore receives it as a separate property.
            properties.put("leave_tim", leave_tim);//离开时间
            properties.put("replay_end_time", replay_end_time);//观看视频的结束位置

            SensorsDataAPI.sharedInstance().track("xxms_sell_class_replay_end", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 0元优选课弹出优惠券界面
     *      current_page	页面名称
     */
    public static void addQualityCouponPopupEvent(String current_page){
        try {
            // Popup display and popup "use" click (below) both carry only current_page and differ
            // only by event name.
            JSONObject properties = new JSONObject();
            properties.put("current_page", current_page);//页面名称

            SensorsDataAPI.sharedInstance().track("xxms_qualitycourse_couponpopup", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 0元优选课弹出优惠券使用点击事件
     *      current_page	页面名称
     */
    public static void addQualityCouponPopupUseClickEvent(String current_page){
        try {
            // Pairs with the popup event above, so use clicks can be compared with popups per
            // page.
            JSONObject properties = new JSONObject();
            properties.put("current_page", current_page);//页面名称

            SensorsDataAPI.sharedInstance().track("xxms_qualitycourse_popupuseclick", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 推送点击上报，供神策后台统计推送导流效果；enterPlanTime 为空时不上报该字段
     */
    public static void addSFPushEvent(
            String linkUrl,
            String msgTitle,
            String msgContent,
            String planId,
            String audienceId,
            String planStrategyId,
            String planType,
            String strategyUnitId,
            String enterPlanTime,
            String channelId,
            String channelCategory,
            String channelServiceName
    ) {
        try {
            // Keys prefixed with $sf_ and the $AppPushClick event name are sent exactly as
            // written. Nothing is validated here except enterPlanTime.
            JSONObject properties = new JSONObject();

            properties.put("$sf_link_url", linkUrl);
            properties.put("$sf_msg_title", msgTitle);
            properties.put("$sf_msg_content", msgContent);
            properties.put("$sf_plan_id", planId);
            properties.put("$sf_audience_id", audienceId);
            properties.put("$sf_plan_strategy_id", planStrategyId);
            properties.put("$sf_plan_type", planType);
            properties.put("$sf_strategy_unit_id", strategyUnitId);
            // TextUtils.isEmpty treats null and "" the same, so either value omits
            // $sf_enter_plan_time. The other keys are put as given, and a null one is dropped by
            // org.json.
            if (!TextUtils.isEmpty(enterPlanTime)) properties.put("$sf_enter_plan_time", enterPlanTime);
            properties.put("$sf_channel_id", channelId);
            properties.put("$sf_channel_category", channelCategory);
            properties.put("$sf_channel_service_name", channelServiceName);

            // Unlike the xxms_ events, this event name begins with "$", the same prefix the
            // property keys use.
            SensorsDataAPI.sharedInstance().track("$AppPushClick", properties);
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports entering a TV class with eight string properties. It catches Exception, so any
     * runtime failure is printed and the event is not sent.
     */
    public static void enterTvLive(String inTime,String lessonId,String courseType, String course_type2, String course_name, String course_term, String course_level, String course_sup){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("in_time",inTime);
            jsonObject.put("lesson_id",lessonId);
            // courseType fills "course_type" and course_type2 fills a separate "course_type2" key,
            // so the two must be passed in that order.
            jsonObject.put("course_type",courseType);//课程类型
            jsonObject.put("course_type2",course_type2);//课程段位
            jsonObject.put("course_name",course_name);//课程名称
            jsonObject.put("course_term",course_term);//课程的学期
            jsonObject.put("course_level",course_level);//课程等级
            jsonObject.put("course_sup",course_sup);//年级
            SensorsDataAPI.sharedInstance().track("xxms_tvClass_class_enter_classroom",jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * answerNumber is an int and goes out as a JSON number, while all other properties are
     * strings. Exceptions are caught broadly, as in enterTvLive.
     */
    public static void interactiveAnswer(String lessonId,int interactiveAnswerNumber, String course_type,String course_type2,String course_name, String course_term, String course_level, String course_sup){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("lesson_id",lessonId);
            // The count is stored under "answerNumber". The correct-answer event below stores the
            // same kind of count under "InteractiveAnswerNumber".
            jsonObject.put("answerNumber",interactiveAnswerNumber);
            jsonObject.put("course_type",course_type);//课程类型
            jsonObject.put("course_type2",course_type2);//课程段位
            jsonObject.put("course_name",course_name);//课程名称
            jsonObject.put("course_term",course_term);//课程的学期
            jsonObject.put("course_level",course_level);//课程等级
            jsonObject.put("course_sup",course_sup);//年级
            SensorsDataAPI.sharedInstance().track("xxms_tvClass_class_InteractiveAnswer",jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports whether an interactive answer was right. It sends only the lesson and type fields,
     * not the name, term, level or grade that the other TV events include.
     */
    public static void interactiveAnswerCorrect(String isCorrect,String lessonId,int interactiveAnswerNumber, String course_type,String course_type2){
        try {
            JSONObject jsonObject = new JSONObject();
            // is_correct is a string, so the backend receives text such as "true" or "false".
            jsonObject.put("is_correct",isCorrect);//是否回答正确（true=正确 false=错误）
            jsonObject.put("lesson_id",lessonId);
            jsonObject.put("course_type",course_type);
            jsonObject.put("course_type2",course_type2);
            jsonObject.put("InteractiveAnswerNumber",interactiveAnswerNumber);
            SensorsDataAPI.sharedInstance().track("xxms_tvClass_class_InteractiveAnswer_correct",jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Reports leaving a TV class. giftFlowerNumber is an int sent as a number, while the watch
     * length time_length_class is passed as a string.
     */
    public static void leaveTvLive(int giftFlowerNumber,String lessonId,String timeLengthClass,String leaveTime, String course_type, String course_type2, String course_name, String course_term, String course_level, String course_sup){
        try {
            JSONObject jsonObject = new JSONObject();
            jsonObject.put("giftFlowerNumber",giftFlowerNumber);
            jsonObject.put("lesson_id",lessonId);
            jsonObject.put("time_length_class",timeLengthClass);//观看时长
            jsonObject.put("leave_time",leaveTime);
            jsonObject.put("course_type",course_type);
            jsonObject.put("course_type2",course_type2);
            jsonObject.put("course_name",course_name);//课程名称
            jsonObject.put("course_term",course_term);//课程的学期
            jsonObject.put("course_level",course_level);//课程等级
            jsonObject.put("course_sup",course_sup);//年级
            // The event name differs from the enter event only by its suffix, so enter and quit
            // can be paired by lesson_id.
            SensorsDataAPI.sharedInstance().track("xxms_tvClass_class_quit_classroom",jsonObject);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**平板课堂神策*/

    /**
     * 每切一页课件 埋点
     *      course_id	课程的id
     *      interactionTemplat_id	页码
     *      answerNumber	答题次数
     *      timeLenth_correctAnswer	回答正确答案用时
     *      course_name	课程名称
     *      course_chapter_name	章节名称
     *      course_type	课程类型
     *      course_term	学期
     *      course_level	等级
     *      course_sup	年级
     */
    public static void addAIClassinteractiveEvent(String course_id, String interactionTemplat_id,
                                                  int answerNumber, long timeLenth_correctAnswer
                                                  , String course_name, String course_chapter_name
                                                  ,String course_type, String course_term
                                                  , String course_level, String course_sup
                                                  ){
        try {
            // Ten properties are sent for each page turn. answerNumber and timeLenth_correctAnswer
            // are numbers and the rest are strings.
            JSONObject properties = new JSONObject();
            properties.put("course_id",course_id);
            properties.put("interactionTemplat_id",interactionTemplat_id);
            properties.put("answerNumber",answerNumber);
            // timeLenth_correctAnswer is a long whose unit is set by the caller. It is sent as a
            // JSON number.
            properties.put("timeLenth_correctAnswer",timeLenth_correctAnswer);
            properties.put("course_name",course_name);
            properties.put("course_chapter_name",course_chapter_name);
            properties.put("course_type",course_type);
            properties.put("course_term",course_term);
            // course_sup is put before course_level. The order of puts has no effect on the JSON
            // object's keys or values.
            properties.put("course_sup",course_sup);
            properties.put("course_level",course_level);

            SensorsDataAPI.sharedInstance().track("xxms_interactionCourseware_turnPage", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 进入章节
     *      course_type	课程类型
     *      in_time	进入时间
     *      course_name	课程名称
     *      course_chapter_name	章节名称
     *      course_term	课程学年
     *      course_level	等级
     *      course_sup	课程阶段
     *      is_firststudy	是否为首次学习
     *      lesson_id	直播课id
     */
    public static void aiClassEnterChapter(String course_type, String in_time, String
            course_name, String course_chapter_name, String course_term, String course_level
            , String course_sup, String is_firststudy, String lesson_id){
        try {
            // Nine string properties. lesson_id and is_firststudy arrive already as text from the
            // caller.
            JSONObject properties = new JSONObject();
            properties.put("course_type",course_type);
            properties.put("in_time",in_time);
            properties.put("course_name",course_name);
            properties.put("course_chapter_name",course_chapter_name);
            properties.put("course_term",course_term);
            properties.put("course_level",course_level);
            properties.put("course_sup",course_sup);
            properties.put("is_firststudy",is_firststudy);
            properties.put("lesson_id",lesson_id);

            SensorsDataAPI.sharedInstance().track("xxms_AIClass_class_enter_chapter", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 学习报告分享结果
     *      share_type	分享类型
     *      course_id	课程id
     *      course_name	课程名称
     *      course_type	课程类型
     *      course_term	学年
     *      course_sup	课程阶段
     *      course_level	等级
     *      course_startDate	开学日期
     */
    public static void learningReportShareResults(String share_type, String course_id,
                                                  String course_name, String course_type,
                                                  String course_term, String course_sup
            , String course_level, String course_startDate){
        try {
            // Eight string properties. course_startDate is passed through as given, with no date
            // parsing.
            JSONObject properties = new JSONObject();
            properties.put("share_type",share_type);
            properties.put("course_id",course_id);
            properties.put("course_name",course_name);
            properties.put("course_type",course_type);
            properties.put("course_term",course_term);
            properties.put("course_sup",course_sup);
            properties.put("course_level",course_level);
            properties.put("course_startDate",course_startDate);

            SensorsDataAPI.sharedInstance().track("xxmsAiClass_learningReportShareResults", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 作品上传结果
     *      upload_type	上传类型
     *      course_id	课程id
     *      course_name	课程名称
     *      time_length_record	录制视频时长
     */
    public static void addAIClassWorksUploadResult(String upload_type, String course_id
            , String course_name, int time_length_record){
        try {
            JSONObject properties = new JSONObject();
            // time_length_record is an int and is sent as a number. The other three values are
            // strings.
            properties.put("upload_type",upload_type);
            properties.put("course_id",course_id);
            properties.put("course_name",course_name);
            properties.put("time_length_record",time_length_record);

            SensorsDataAPI.sharedInstance().track("xxmsAiClass_worksUploadResult", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 退出小节点击
     *      course_id	课程id
     *      course_chapter_name	课程章节
     *      is_firststudy	是否为第一次学习
     *      VideoPplaybackPosition	视频播放位置
     *      number_fastForward	快进次数
     *      number_pauses	暂停次数
     *      course_name	课程名称
     *      course_type	课程类型
     *      course_term	学期
     *      course_sup	年级
     *      course_level	等级
     *      leave_time	离开时间
     *      time_lenth_Viewing	观看时长
     */
    public static void addAIClassExitSectionClick(String course_id, String course_chapter_name
            , String is_firststudy, String videoPlaybackPosition, int number_fastForward
            , int number_pauses, String course_name, String course_type, String course_term
            , String course_sup, String course_level, String leave_time, String time_lenth_Viewing){
        try {
            // Thirteen properties. number_fastForward and number_pauses are ints sent as numbers,
            // and everything else, including the viewing length, is a string.
            JSONObject properties = new JSONObject();
            properties.put("course_id",course_id);
            properties.put("course_chapter_name",course_chapter_name);
            properties.put("is_firststudy",is_firststudy);
            // The key string is "VideoPplaybackPosition" as written, and its value comes from the
            // videoPlaybackPosition parameter.
            properties.put("VideoPplaybackPosition",videoPlaybackPosition);
            properties.put("number_fastForward",number_fastForward);
            properties.put("number_pauses",number_pauses);
            properties.put("course_name",course_name);
            properties.put("course_type",course_type);
            properties.put("course_term",course_term);
            properties.put("course_sup",course_sup);
            properties.put("course_level",course_level);
            properties.put("leave_time",leave_time);
            properties.put("time_lenth_Viewing",time_lenth_Viewing);

            SensorsDataAPI.sharedInstance().track("xxmsAiClass_ExitSection_Click", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 再次学习点击
     *      course_id	课程id
     *      course_chapter_name	课程章节
     *      is_firststudy	是否为第一次学习
     *      course_name	课程名称
     *      course_type	课程类型
     *      course_term	学期
     *      course_sup	年级
     *      course_level	等级
     */
    public static void addAIClassAgainStudyClick(String course_id, String course_chapter_name
                                    , String is_firststudy, 
                                    String course_name, String course_type, String course_term
                                    , String course_sup, String course_level){
        try {
            // Sends the same course fields as the exit-section event, without the playback
            // counters or times.
            JSONObject properties = new JSONObject();
            properties.put("course_id",course_id);
            properties.put("course_chapter_name",course_chapter_name);
            properties.put("is_firststudy",is_firststudy);
            properties.put("course_name",course_name);
            properties.put("course_type",course_type);
            properties.put("course_term",course_term);
            properties.put("course_sup",course_sup);
            properties.put("course_level",course_level);

            SensorsDataAPI.sharedInstance().track("xxmsAiClass_againStudy_Click", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }


    /**
     * 5元购买结束后弹窗中分享按钮点击
     */
    public static void addPayFiveActivityClick(){
        // No property object is built, so only the registered super properties go with this event.
        // No try block is needed because no JSON is built.
        SensorsDataAPI.sharedInstance().track("xxms_systermpaymentcomplete_my_course_5RMBpopup_share_Click");
    }

    /**
     * 5元购买结束后分享弹窗曝光
     */
    public static void addPayFiveActivityPreview(){
        // The view event pairs with the share-click event above, so shares can be compared with
        // popup views.
        SensorsDataAPI.sharedInstance().track("xxms_systermpaymentcomplete_my_course_5RMBpopup_view");
    }

    /**
     * 课程输入手机号页面	xz_demoCourse_inputPhoneNum
     * @param platform_id	渠道ID（C端）
     * @param xz_channel_id	渠道码ID
     */
    public static void addInputPhoneNmber(String platform_id, String xz_channel_id){
        try {
            JSONObject properties = new JSONObject();
            // Two string properties. Both are dropped if null.
            properties.put("platform_id",platform_id);
            properties.put("xz_channel_id",xz_channel_id);
            SensorsDataAPI.sharedInstance().track("xz_demoCourse_inputPhoneNum", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 输入验证码页面	xz_demoCourse_getVerifyCode
     * @param xz_channel_id	渠道码ID
     * @param fail_reason	失败原因
     * @param platform_id	渠道ID（C端）
     * @param is_success	是否成功（true、false）
     */
    public static void addInputVerificationCode(String xz_channel_id, String fail_reason, String platform_id, String is_success){
        try {
            JSONObject properties = new JSONObject();
            // Same two channel keys as the phone-number page, plus fail_reason and is_success, so
            // the two pages can be joined by channel.
            properties.put("xz_channel_id",xz_channel_id);
            properties.put("fail_reason",fail_reason);
            properties.put("platform_id",platform_id);
            properties.put("is_success",is_success);
            SensorsDataAPI.sharedInstance().track("xz_demoCourse_getVerifyCode", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /**
     * 体验课领取成功页面展示	xz_demoCourse_view
     * @param platform_id	渠道ID（C端）
     * @param xz_channel_id	渠道码ID
     */
    public static void addExceptionCourseActivityPreview(String platform_id, String xz_channel_id){
        try {
            JSONObject properties = new JSONObject();
            // Puts xz_channel_id before platform_id. The parameters, however, take platform_id
            // first.
            properties.put("xz_channel_id",xz_channel_id);
            properties.put("platform_id",platform_id);
            SensorsDataAPI.sharedInstance().track("xz_demoCourse_view", properties);
        }catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
