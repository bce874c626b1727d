/*
 * Holds string route paths, each built by appending a page name to a group prefix such as /main/,
 * /live/ or /room/, so callers can navigate by constant rather than by literal. Fields of an
 * interface are implicitly public static final, so these are compile-time constants.
 */
package com.welravel.component.router;

public interface RouterHub {
    String HYBIRD = "/hybird/";
    String HYBIRD_WEBVIEWACTIVITY = HYBIRD + "WebViewActivity";
    // 用于自定义Fragment的跳转
    String HYBIRD_WEBVIEWFRAGMENT = HYBIRD + "WebViewFragment";

    String MAIN = "/main/";
    String MAIN_LOGINACTIVITY = MAIN + "LoginActivity";
    // 应用主页面
    String MAIN_MAINACTIVITY = MAIN + "MainActivity";
    // 修改用户信息页面
    String MAIN_MODIFYUSERINFOACTIVITY = MAIN + "ModifyUserInfoActivity";
    // 任务中心页面
    String MAIN_TASKCENTERACTIVITY = MAIN + "TaskCenterActivity";
    // 商城主页面
    String MAIN_SHOPACTIVITY = MAIN + "ShopActivity";
    //闪验授权窗
    String MAIN_SHANYANAUTHOR_ACTIVITY = MAIN + "ShanYanAuthorActivity";
    //小熊币明细
    String MAIN_BEARCOINDETAILLACTIVITY = MAIN + "BearCoinDetaillActivity";

    String LIVE = "/live/";
    //精彩直播的主页
    String LIVE_LIVEENTRANCE = LIVE + "LiveEntranceActivity";

    //教室页面
    String ROOM = "/room/";
    String ROOM_COURSEDETAILACTIVITY = ROOM + "CourseDetailActivity";
    /**
     * Differs from ROOM_COURSEDETAILACTIVITY only by the trailing underscore, so it is a separate
     * path.
     */
    String ROOM_COURSEDETAILACTIVITY_ = ROOM + "CourseDetailActivity_";
    String ROOM_LITTLE_PAINTER_ACTIVITY = ROOM + "LittlePainterActivity";
    String ROOM_WORKDETAILACTIVITY = ROOM + "WorkDetailActivity";
    // 课后点评
    String ROOM_COURSECONCLUSIONACTIVITY = ROOM + "ConclusionDetailActivity";
    /**
     * Built on the MAIN prefix, so it resolves to /main/TeacherReviewListActivity.
     */
    String MAIN_TEACHER_REVIEW_ACTIVITY = MAIN + "TeacherReviewListActivity";
    // 我的学习报告
    String ROOM_LEARN_REPORT_ACTIVITY = ROOM + "LearningReportActivity";

    /**
     * Built on the ROOM prefix despite its name, so it resolves to /room/StudentPreviewActivity.
     */
    String MAIN_STUDENT_PREVIEW_ACTIVITY = ROOM + "StudentPreviewActivity";

    // 动画精灵片段详情页
    String ROOM_TVSHOWDETAILACTIVITY=ROOM+"TVShowDetailActivity";
    String ROOM_TVSHOW_PLAY_ACTIVITY=ROOM+"TVSHowPlayerActivity";
}
