/*
 * Holds the relative REST paths the app requests, one public static final String per endpoint,
 * with no methods or state. The values are compile-time constants, so Java copies them into every
 * class that reads them, and a change here takes effect only after those classes are recompiled.
 * No path has a host or a leading slash, while every base address in BaseConstants ends in a
 * slash. The first segment groups related endpoints and the v1 or v2 segment varies by endpoint,
 * so copy both exactly when adding a path. A few names hold the same string, so one endpoint can
 * sit under two names.
 */
package com.welravel.component.constants;

public class ApiConstants {
   public static final String MY_COURSE_LIST="";
    /**
     * The three home init paths differ only in the digit before Init (4, 3 and 1), so check that
     * digit when copying one.
     */
    public static final String SERVICE_HOME="home/v2/config/home4Init";
    public static final String SERVICE_GETBEARBI="home/v2/config/home3Init";
    public static final String APP_HOME="home/v2/config/home1Init";
    public static final String API_URL_MINE_OPERATING_POSITION="home/v2/config/my/point/all";
    public static final String APP_INIT="home/v2/config/appInit";
    /**
     * Both click reports sit under home/v2/config/operation; one goes through position and the
     * other through resource, each with its own clickReport endpoint.
     */
    public static final String APP_CLICK_HOME_REPORT="home/v2/config/operation/position/clickReport";
    public static final String APP_CLICK_MIN_REPORT="home/v2/config/operation/resource/clickReport";

    /**
     * Fetches one comment by id under the tm group; the list and count paths below query by
     * student id instead, and the upload path below is a v1 path.
     */
    public static final String API_URL_STUDENT_PREVIEW="tm/v2/teacher/manager/task/getCommentDetailById";
    //课程回顾上传
    public static final String API_URL_STUDENT_PREVIEW_LIST_UPLOAD="tm/v1/teacher/manager/saveCommentLog";
    /**
     * The tag and commit paths are v1 under ts, while most ts paths in this class are v2.
     */
    public static final String API_URL_STUDENT_PREVIEW_TAB="ts/v1/teaching/student/feedback/tags";//点评标签
    public static final String API_URL_STUDENT_PREVIEW_PUSH_SENDCOMMENT="ts/v1/teaching/student/feedback/commit";//发送点评消息 开完课程后点我的作业
    
    //资源生产自带课程预习
    public static final String API_URL_STUDENT_PREVIEW_LIST="tm/v2/teacher/manager/task/getCommentListByStudentId";
    public static final String API_URL_STUDENT_PREVIEW_CONT="tm/v2/teacher/manager/task/getCommentCountByStudentId";
    /**
     * Account and task paths share the a/v2 prefix; reading the account and each task action (get,
     * complete, finish, claim, deactivate) are separate endpoints.
     */
    public static final String GETACCOUNT="a/v2/account/getAccount";
    public static final String GETACCOUNTSTATEMENT="a/v2/account/getAccountStatementPage";
    public static final String GETUSERTASKS="a/v2/task/getUserTasks";
    public static final String COMPLETETASK="a/v2/task/completeTask";
    public static final String FINISH_SALES_COURSE="a/v2/task/finshSalesCourse";
    public static final String CLAIMTASK="a/v2/task/claimTask";
    public static final String DEACTIVE_TASK = "a/v2/task/deactivateTask";
    public static final String JPUSH="u/v2/user/createUserAndRegId";
    /**
     * User paths share u/v2, while SEND_CODE below uses m/v1.
     */
    public static final String LOGIN="u/v2/user/login";
    public static final String ISSHOWLOGOUT="u/v2/user/getUserWithdrawStatusWithSubject";
    public static final String LOGOUT="u/v2/user/getUser";
    public static final String GET_PERSON_INFO="u/v2/user/task/user/detail";
    public static final String SEND_CODE="m/v1/sms/sendCode";
    /**
     * This path already ends in a query string, as do UPLOAD_SYNC and APP_UPDATE_PROFILE, so any
     * further parameter must be joined with an ampersand, not a second question mark.
     */
    public static final String UPLOADD_WORKS="ts/v2/teaching/course/task?subject=WRITE_APP";
    public static final String UPLOAD_SYNC="ts/v2/teaching/student/operate/batch?subject=WRITE_APP";
    public static final String DOWNLOADFAIL_SYNC="f/v1/app/download/error/logs";
    public static final String SHARE_REPORT="ts/v2/teaching/student/course/task/share";
    public static final String APP_MINE_UNFINISH_WORKS="ts/v2/teaching/student/accumulate/notupload";//未上传作品

    /**
     * A v1 ts path, unlike the v2 share paths around it.
     */
    public static final String UPLOAD_AI_SUBJECT="ts/v1/teaching/student/course/ai/upload";
    public static final String SHARE_INFO="ts/v2/teaching/student/task/square/share";
    public static final String GET_LESSON_SUBJECT_SIMPLE_LIST = "ts/v2/teaching/subject/course/getLessonSubjectSimpleList";
    public static final String UnitConclusion ="ts/v2/teaching/subject/course/getUnitConclusion";
    public static final String shareUnitConclusion ="ts/v2/teaching/subject/course/shareUnitConclusion";
    /**
     * Its name differs from GET_LESSON_SUBJECT_SIMPLE_LIST only by the trailing underscore, yet it
     * points to a different group and path, so the two are not interchangeable.
     */
    public static  final String GET_LESSON_SUBJECT_SIMPLE_LIST_="k/writ/unit/getHouCourseUnitById";

    public static final String GETCOURSEDETAIL="ts/v2/teaching/student/course/getCourseDetail";
    public static final String CourseWatchTime="ts/v2/teaching/subject/course/saveCourseWatchTime";

    public static final String completedCourse="ts/v2/teaching/student/course/completed";
    public static final String completedChapter="ts/v2/teaching/student/chapter/completed";
    public static final String openChapter="ts/v2/teaching/student/course/chapter/open";
    /**
     * Progress is reported at three levels, course, chapter and paragraph, each with its own
     * completed or learned endpoint; openChapter is a separate call from completing a chapter.
     */
    public static final String PARAGRAPH_LEARNED = "ts/v2/teaching/student/course/chapter/paragraph/learned";

    /**
     * Stars are posted per paragraph, the same level as PARAGRAPH_LEARNED.
     */
    public static final String POSTSTAR="ts/v2/teaching/student/paragraph/star";

    public static final String UNIT_PREVIEW = "ts/v2/teaching/subject/course/getUnitPreviewVOList";
    /**
     * 作品墙接口
     */
    public static final String WORKS_WALL_URL = "ts/v2/teaching/course/task/wall";
    /**
     * 作品墙banner图接口
     */
    public static final String WORKS_WALL_BANNER_URL = "home/v2/config/getMpapiBanner";
    /**
     * 点赞
     */
    public static final String WORKS_WALL_COMMENT_URL = "ts/v2/teaching/student/like/task";
    /**
     * 取消点赞
     */
    public static final String WORKS_WALL_COMMENT_CANCEL_URL = "ts/v2/teaching/student/like/task/cancel";
    /**
     * 作品墙详情页面
     */
    public static final String WORKS_WALL_DETAIL_URL = "ts/v2/teaching/student/course/task";
    /**
     * 作品墙首页列表数据
     */
    public static final String WORKS_WALL_INDEX_LIST_URL = "ts/v2/teaching/course/task/square";
    /**
     * 上传背景墙
     */
    public static final String UPLOAD_WALL_BG = "u/v2/user/updateWallBackground";
    /**
     * sts授权
     */
    public static final String OSS_PUB_WRITETOKEN = "home/v1/ossconfig/getStsPubWriteToken";
    /**
     * 获取课程点评家教上传
     */
    public static final String GET_TEACHER_COMMENT = "ts/v2/teaching/student/task/teacher/comment/list";
    /**
     * 获取课程点评学生上传
     */
    public static final String UP_LOAD_TEACHER_COMMENT = "ts/v2/teaching/student/play/task/comment";

    /**
     * Holds the same path as UP_LOAD_TEACHER_COMMENT, so both names reach one endpoint, and
     * editing only one of them splits them apart.
     */
    public static final String STUDENT_PLAY_TASK_COMMENT = "ts/v2/teaching/student/play/task/comment";
    /** * 微信支付,支付宝支付查询订单状态接口 */
    public static final String CHECK_ORDER_ID = "o/v1/order/detail";
    /**
     * Constants also declares ALIPAY with a different value, so code that statically imports both
     * classes on demand must qualify the name or the reference won't compile.
     */
    public static final String ALIPAY = "o/v1/pay/payMerchants";//获取用户支付类型
    public static final String WECHAT_APP_PAY = "o/v1/pay/weixinPayForAppoint";//微信支付
    /**
     * 获取用户信息
     */
    public static final String APP_USER_DETAIL="u/v2/user/getUserDetail";

    /**
     * 更新用户信息
     */
    public static final String APP_UPDATE_PROFILE="u/v2/user/updateProfile?subject=WRITE_APP";

    /**
     * 获取课程回顾列表信息
     */
    public static final String APP_MY_COURSE_NEXT_PAGE = "ts/v2/teaching/student/history/course/list";

    /**
     * 发送学习报告
     */
    public static final String SEND_STUDY_REPORT= "ts/v2/teaching/course/task/wall";

    /**
     * 获取上次课后报告发送信息
     */
    public static final String CHECK_LAST_STUDY_REPORT = "ts/v2/teaching/student/course/last/report";
    /**
     * 分享报告成功上报信息
     */
    public static final String UPLOAD_REPORT = "ts/v2/teaching/student/course/update/report/image";

    /**
     * 课后报告页面跳转地址
     */
    public static final String CHECK_OTHER_URL = "home/v2/config/getUrlInBlackList";

    /**
     * 拉去学部
     */
    public static final String TOPIC_PRODUCT_LIST = "p/v1/product/getTopicProductList";

    //评论区，点赞评论
    /**
     * 作品详情页点赞
     */
    public static final String COURSE_ISLIKE ="ts/v2/teaching/student/course/feedback/isLike";
    /**
     * Constants.COURSE_SUP shares this name but holds a key string, not a path; qualify the class
     * when both are in scope.
     */
    public static final String COURSE_SUP ="ts/v2/teaching/student/course/sup";

    /**
     * Like-more and isLike sit under course/feedback, while COURSE_SUP sits directly under course.
     */
    public static final String COURSE_LIKEMORE ="ts/v2/teaching/student/course/feedback/likeMore";

    //作品评论
    public static final String WORK_COMMENT_POST="ts/v2/teaching/student/task/comment";
    /**
     * The comment list is WORK_COMMENT_POST's path with /list appended.
     */
    public static final String WORK_PAGE_COMMENTLIST="ts/v2/teaching/student/task/comment/list";
    /**
     * Same path as WORKS_WALL_INDEX_LIST_URL, so this name and the wall index list reach one
     * endpoint.
     */
    public static final String WORK_PAGE_USER_INFORMATION="ts/v2/teaching/course/task/square";

        /**
     * 弹框相关接口
     **/
    //主动营销弹框
    public static final String CREATE_COUPON = "s/v1/popup/createCouponPopupInfo";
    //保过，续费弹框
    public static final String QUALITY_COUPON = "s/v2/popup/getQualityPopupInfo";
    //已读
    public static final String UPDATE_COUPON = "s/v1/popup/sendUpdatePopupStatus";
    /**
     * 课程里面的专属二维码创建（立即邀请接口）
     */
    public static final String CREATE_QR_CODE = "f/v1/ercode/createErcode";

    /**
     * 分享图一级页面数据获取
     */
    public static final String GET_SHARE_INFO_TYPE = "home/v2/config/getShareInfoByType";

    //ts续报发起
    public static final String OPEN_COURSE = "ts/v2/teaching/student/course/open";
    //ts小雄介绍接口
    public static final String INTRODUCE_JOIN = "ts/v2/teaching/student/system/introduce";
    /**
     * Shares the k group with GET_LESSON_SUBJECT_SIMPLE_LIST_; the live-room paths below sit under
     * ts/v2/teaching/student/beartv, except the feedback upload, which sits under course/tv.
     */
    public static final String LIVEMODULE_DETAILSPAGE = "k/v2/courseware/getCourseware";
    //直播间答题小雄出题接口
    public static final String ROOM_ANSWER_QUESTION = "ts/v2/teaching/student/beartv/answerQuestion";
    //直播间答题统计结果上传接口
    public static final String ROOM_SEND_FLOWER_RECORD = "ts/v2/teaching/student/beartv/sendFlowerRecord";
    //直播间答题统计结果排行接口
    public static final String ROOM_RANKING_LIST = "ts/v2/teaching/student/beartv/rankList";
    //直播间答题统计结果赠送小花结果上传接口
    public static final String ROOM_CLICK_SEND_FLOWER = "ts/v2/teaching/student/beartv/clickSendFlower";
    //直播间上传答题结果接口
    public static final String ROOM_TV_LIVE_FEEDBACK = "ts/v2/teaching/student/course/tv/upload";

    //查询我的课程的作品墙系统管理员接口
    public static final String LESSON_SYSTEM_MANAGE_URL = "ts/v2/teaching/student/system/admin";

    public static final String APP_MINE_COURSE="ts/v2/teaching/subject/course/getSubjectCourse";
    public static final String APP_MINE_UNFINISH_WORKSUNIT_ID="ts/v2/teaching/student/unit/getunitinfo";
    //查询课程详情
    public static final String APP_MINE_COURSE_DETAILS="ts/v2/teaching/subject/course/findTimeTable";
    public static final String APP_MINE_FINISH_WORKS="ts/v2/teaching/student/accumulate/myworks";//已上传作品
    /**
     * Unlike its neighbours, this path has no student or subject segment after teaching.
     */
    public static final String APP_MINE_MY_WORKS_ISSUBMIT="ts/v2/teaching/get/commentInfo";
    public static final String APP_MINE_UNFINISH_WORKCHAPTER_ID="ts/v2/teaching/student/accumulate/getparagraphInfo";
}
