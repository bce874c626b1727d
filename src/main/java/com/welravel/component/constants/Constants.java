/*
 * Gathers string and int constants shared across screens: intent extra keys, field names, MMKV
 * storage keys, and status or type values. The class has no methods, and its fields are read
 * directly. NETCONNECTED, WEBVIEW_TITLE_CHANGE, SCREEN_CHANGE and groupId are not final, so they
 * are shared mutable state that any code can reassign. Unlike the final String fields, which are
 * copied in at compile time, these are read at run time.
 */
package com.welravel.component.constants;

public class Constants {
    public static final String NEED_LOGOUT = "NeedLogout";

    public static final String TYPE = "type";
    public static final String EXPERIENCE = "EXPERIENCE";
    public static final String RENEW = "RENEW";
    public static final String UPGRADE = "UPGRADE";
    public static final String FIRST_ORDER = "FIRST_ORDER";
    public static final String REGISTER = "REGIST";
    public static final String QUITREPLAY="QUITREPLAY";

    public static final String COURSE_DETAIL_RESULT = "course_detail_result";

    public static final String LESSONTYPE="lessonType";
    public static final String STAR = "STAR";
    public static final String PICTURE = "PICTURE";
    public static final String SYSTEM_LIVE_TV = "SYSTEM_LIVE_TV";//直播电视状态
    public static final String TRIAL_LIVE_TV = "TRIAL_LIVE_TV";

    /**
     * Status values; compare them with equals, since a string parsed from a response is not the
     * same object as these literals.
     */
    public static final String ACTIVATED ="ACTIVATED";
    public static final String CLICKED ="CLICKED";
    public static final String CLOSED ="CLOSED";
    public static final String DEFAULT ="DEFAULT";
    public static final String ADD_ADDRESS ="ADD_ADDRESS";
    public static final String COURSE_STAR_COUNT = "STAR_COUNT";

    public static String NETCONNECTED = "netconnected";
    //支付方式
    public static final String WECHATPAY="1";
    /**
     * The payment codes are the strings 1 and 2, not ints; ApiConstants.ALIPAY is an unrelated
     * path under the same field name.
     */
    public static final String ALIPAY="2";

    //微信支付,支付宝支付轮询查询接口,获取的订单类型
    public static final String UNINFORMED="UNINFORMED";

    /**
     * Intent extra keys for course, student and teacher ids; STUDENTID and TEACHERID below hold
     * different strings, so a writer and its reader must use the same constant.
     */
    public static final String INTENT_KEY_COURSE_ID="COURSE_ID";
    public static final String INTENT_KEY_STUDENT_ID="STUDENT_ID";
    public static final String INTENT_KEY_TEACHER_ID="TEACHER_ID";

    public static final String ENTERREPLAY="ENTERREPLAY";
    public static final String QUITLIVE ="QUITLIVE";//退出原因:QUITLIVE
    public static final String ENTERLIVE="ENTERLIVE";

    //弹窗中的 开课统计
    public static final String COURSE_COMPELTE = "course_complete";
    public static final String COURSE_SUP = "courseSup";

    // 拉去数据的跳转参数
    public static final String URl = "url";
    public static final String CHECK_INDEX = "check_index";

    // 是否首次购买
    public static final String FRIST_BUY_CLASS = "frist_buy_class";

      //0 表示 没有达到最低版本
    public static final String NORMAL_UPGRADING = "0";
    //1 表示 到达最低版本
    public static final String FORCE_UPGRADING = "1";
    //未开始
    public static final int NO_START=0;
    //开始
    public static final int STARTED=1;
    //已开始
    public static final int STARTING=2;

    /**
     * Share targets are the int codes 0 and 1, compared with ==, unlike the string payment codes.
     */
    public static final int SHARE_WECHAT_SESSION=0;
    public static final int SHARE_WECHAT_TIMELINE=1;

    //我的优惠券页面跳转标识。优惠券会在支付中用到。
    public static final String  COUPON="COUPON";

    //消息 主题
    public static final String MYIDEA="myIdea";
    public static final String COURSEDATE="courseDate";
    public static final String COURSENAME="courseName";
    public static final String TVLIVE="TVLiveShow";
    public static final String STUDENTID="studentId";
    public static final String TEACHERID="teacherId";
    public static final String COURSELEVEL="courseLevel";
    /**
     * Unlike the key names around it, this holds a value, the string 0.
     */
    public static final String TVLIVESETID="0";
    public static final String PATH="path";

    public static final String DATE="date";
    public static final String COURSEID="courseId";
    public static final String PLAN_ID="planId";
    public static final String TERM="term";
    public static final String CONTENTJSON="content.json";
    public static final String COMMENTID="commentId";
    public static final String TEACHERCOMMENT="comment";
    public static final String IMAGEWIDTH="imageWidth";
    public static final String IMAGEHEIGHT="imageHeight";
    /**
     * Includes the leading dot, so it is appended straight to a base name, whereas CONTENTJSON
     * above is a full file name.
     */
    public static final String ZIP=".zip";
    //原生与h5传值的方法名
    public static final String NATIVETOH5JS_METHOD="writing";
    public static final String ISLIKE="isLike";
    public static final String TASKID="taskId";
    public static final String MYWORKSCOURSEID="myworkscourseid";
    public static final String MYWORKSSOUD="myworkssoud";
    public static final String MYWORKSIMAGE="myworksimage";
    public static String WEBVIEW_TITLE_CHANGE = "webview_title_change";
    public static String SCREEN_CHANGE = "screen_change";
    public static final String CHANNELID="channelId";
    public static final String PARAGRAPHLISTBEAN="paragraphlistbean";
    public static final String UNIT_ID="unitId";
    public static final String STUDY_STATUS="studyStatus";
    public static final String CURRENTCHAPTERID="currentChapterId";
    public static final String NEXTCHAPTERID="nextChapterId";

    public static final String FRISTUPLOAD="fristUpload";

    public static final String MMKV_YAOQING_KEY="YaoQingYouJiang";

     /**
      * A storage key, not an address: BaseConstants.BASE_URL holds an API base under the same
      * field name.
      */
     public static final String BASE_URL="base_url";
     public static final String MMKV_TOKEN_KEY="TOKEN_KEY";

     public static final String BASE_H5URL="base_h5url";

    public static final String SHOW_PHOTO_VIEWPAGER = "show_photo_viewpager";

    public static final String SHOW_WORKS_REVIEW_ID = "show_works_review_id";
    public static final String LDENTIFLER="Identifier";

    /**
     * URLConstants.initH5Url takes any non-empty value under this key as a switched environment
     * and then uses the H5 base stored under BASE_H5URL.
     */
    public static final String BASE_TYPE="base_type";

    public static final String  CLOSE_TV_RANK_ACTIVITY = "TvRankActivity";//关闭点评页面

    public static final String INTENT_KEY_CROP_TYPE="crop_type";
    /**
     * Same string as TYPE, so an intent or bundle entry written under one name is read back under
     * the other.
     */
    public static final String COURSE_DETAIL_TYPE="type";
    public static final String  INTENT_KEY_TVDEBUG="TVDebug";//TV合成播放,结束播放
    public static final String  INTENT_KEY_LIVE_IS_OVER="LIVE_IS_OVER";//tv合成zip 包上传 播放 回放结束后播放 课后回放
    public static final String BEAN="bean";
    public static final String BEARBI="bearbi";
    public static final String COURSE_START_TIME="courseStartTime";//课后练习上传 课程时间 UTC 时间
    public static final String  COURSE_TYPE="courseType";//逐字跟播 还是不是逐字跟播

    public static final String MMKV_KEY_CRYPT = "YOUR_MMKV_CRYPT_KEY";
    public static final String  COPY_OPEN_WECHAT = "copy_open_wechat";
    /**
     * Storage keys for the service phone and email, separate from the fixed REPORT_PHONE and
     * REPORT_EMAIL strings below.
     */
    public static final String MMKV_REPORT_PHONE = "reportPhone";//产品服务电话
    public static final String MMKV_REPORT_EMAIL = "reportEmail";//产品服务电话 邮箱
    public static final String MMKV_USER_GUIDE = "user_guide";
    public static final String MMKV_SCENE_GROUP = "scene_group";
    public static final String MMKV_FRAME_GROUP = "frame_group";

    public static final String DATA="data";

    public static  final String DISING_IMG_PATH="DISING_IMG_PATH";//写字机是封面海报

    public static final String REPORT_PHONE="400 000 0000";
    public static final String REPORT_EMAIL="service@company.example";
    public static String groupId = "";
}
