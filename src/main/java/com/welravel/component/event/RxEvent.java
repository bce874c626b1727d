/*
 * Gathers string keys that name app events, so the code sending an event and the code reacting to
 * it can share one constant instead of repeating the text. Only the string values tell the keys
 * apart, so each value must stay unique; all values here differ.
 */
package com.welravel.component.event;

public class RxEvent {

    /**
     * 刷新我的页面，课程数据
     */
    public static final String REFRESH_DATA = "refreshMyCourseData";

    /**
     * These keys carry no description; their exact text is the only contract between sender and
     * receiver.
     */
    public static final String ISGETREQUEST = "isgetrequest";
    public static final String SENDSUCCESS = "sendsuccess";
    public static final String LIKESUCCESS = "likesuccess";
    public static final String REFRESHCOMMENT = "refreshcomment";
    public static final String SENDCENTER = "sendcenter";
    public static final String WORKSID = "worksid";
    // 微信支付结果
    public static final String WECHAT_PAY_RESULT = "wechatPayResult";

    /**
     * 登录成功
     */
    public static final String LOGIN_SUCCESS = "loginSuccess";
    //更新小红点
    public static final String UPDATA_REDOT = "updataRedot";

    /**
     * 退出登录
     */
    public static final String LOGIN_LOGOUT = "logout";

    /**
     * 课程资源加载失败事件
     */
    public static String COURSERESOURCEFAILEVENT = "courseResourceFailEvent";

    /**
     * 小熊比变化事件
     */
    public static String BEARBICHANGEEVENT = "bearbiChangeEvent";


    /**
     * 刷新完成的事件
     **/
    public static final String REFRESH_FINISHED = "REFRESH_FINISHED";

    public static final String ISSHOWDIALOG = "isshowdialog";

    /**
     * 完善用户信息界面
     */
    public static String PERFECTUSERINFOEVENT = "perfectUserInfoEvent";

    /**
     * 下载课程进度
     */
    public static final String DOWNLOADPROGRESS = "downloadProgress";

    //课程播放页面的 onRestart()生命周期
    public static final String COURSE_DETAIL_ONRESTART = "course_detail_onrestart";


    /**
     * Matching is on exact text, so the lower case and underscores in this value must be kept as
     * written.
     */
    public static final String DOUBLECLICKTOREFRESH = "double_click_to_refresh";
}
