/*
 * Describes one course entry in the learner's course lists: identifiers, lesson and week position,
 * display text and image, schedule strings, live-session state and timing, learned and locked
 * values, and an optional nested card of class-joining details. Both the entry and the nested card
 * implement Serializable, so a whole entry, card included, can be written with Java serialization.
 * Getters on the entry return raw fields that may be null, except courseStateTip; every card
 * getter turns null into an empty string. Setters are mixed: some return void, others return the
 * object for chaining.
 */
package com.welravel.component.model.bean;

import java.io.Serializable;

/**
 *  • StudentCourseItemList 我的课程信息 @JsonProperty("studentCourseItemList")
 * [
 * • courseId 课程id @JsonProperty("courseId")
 * • currentLesson 当前第几课 @JsonProperty("currentLesson")
 * • week 这是第几周@JsonProperty("week")
 * • star 星级（0~5） @JsonProperty("star")
 * • image 图片 @JsonProperty("image")
 * • title 标题 @JsonProperty("title")
 * • tag 标签 @JsonProperty("tag")
 * • desc 描述 @JsonProperty("desc")
 * • lessonType 课程类型 @JsonProperty("lessonType")
 * • startTime 时间 @JsonProperty("startTime")
 * • dayOfWeek 星期 @JsonProperty("dayOfWeek")
 * • courseState 课程状态 @JsonProperty("courseState")
 * • processing 是否有直播@JsonProperty("processing")
 * • liveUrl 直播跳转URL @JsonProperty("liveUrl")
 * • studentId 学员id
 * • term 第几期 @JsonProperty("term")
 * • teamId
 * • teacherId 教师id
 * • liveIsOver: 1-正在直播 2-直播结束 3-还没到直播时间 @JsonProperty("liveIsOver")
 * • startLiveTime 直播开始时间（毫秒）
 *
 */
public class MyCourseItemListBean implements Serializable {
    /**
     * Identifiers and labels are kept as Strings, including courseId, term and currentLesson, so
     * callers compare and display them as text rather than numbers.
     */
    private String studentId;
    private String courseId;
    private String currentLesson;
    /**
     * week and star are ints, so a missing value reads as 0 rather than null; the setter stores
     * any int, whatever range the class javadoc gives.
     */
    private int week;
    private int star;
    private String image;
    private String title;
    private String tag;
    private String desc;
    private String lessonType;
    private String startTime;
    private String dayOfWeek;
    private String courseState;
    private String processing;
    private String liveUrl;
    private String term;
    private String teamId;
    private String teacherId;
    /**
     * A missing liveIsOver reads as 0, which is none of the three codes listed in the class
     * javadoc, so code that branches on it needs a default case.
     */
    private int liveIsOver;
    /**
     * A long, so a millisecond timestamp fits; an int tops out near 2.1 billion milliseconds,
     * about 24.8 days.
     */
    private long startLiveTime;
    /**
     * Reads as 0 when the data leaves it out, as does locked.
     */
    private int learned;
    /**
     * The card type must itself be Serializable, as HowToTeachCard is; otherwise serializing an
     * entry with a non-null card would throw NotSerializableException.
     */
    private HowToTeachCard howToTeachCard;
    private int locked;
    private String courseStateTip;

    public long getStartLiveTime() {
        return startLiveTime;
    }

    /**
     * Returns this for chaining, as do the setters for liveIsOver, learned, locked, courseStateTip
     * and howToTeachCard; the other setters return void.
     */
    public MyCourseItemListBean setStartLiveTime(long startLiveTime) {
        this.startLiveTime = startLiveTime;
        return this;
    }

    public int getLiveIsOver() {
        return liveIsOver;
    }

    public MyCourseItemListBean setLiveIsOver(int liveIsOver) {
        this.liveIsOver = liveIsOver;
        return this;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeamId() {
        return teamId;
    }

    public void setTeamId(String teamId) {
        this.teamId = teamId;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getCurrentLesson() {
        return currentLesson;
    }

    public void setCurrentLesson(String currentLesson) {
        this.currentLesson = currentLesson;
    }

    public int getWeek() {
        return week;
    }

    public void setWeek(int week) {
        this.week = week;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public String getImage() {
        return image;
    }

    public void setImage(String image) {
        this.image = image;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getLessonType() {
        return lessonType;
    }

    public void setLessonType(String lessonType) {
        this.lessonType = lessonType;
    }

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getDayOfWeek() {
        return dayOfWeek;
    }

    public void setDayOfWeek(String dayOfWeek) {
        this.dayOfWeek = dayOfWeek;
    }

    public String getCourseState() {
        return courseState;
    }

    public void setCourseState(String courseState) {
        this.courseState = courseState;
    }

    public String getProcessing() {
        return processing;
    }

    public void setProcessing(String processing) {
        this.processing = processing;
    }

    public String getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public int getLearned() {
        return learned;
    }

    public MyCourseItemListBean setLearned(int learned) {
        this.learned = learned;
        return this;
    }

    public int getLocked() {
        return locked;
    }

    public MyCourseItemListBean setLocked(int locked) {
        this.locked = locked;
        return this;
    }

    public String getCourseStateTip() {
        // The only String getter on the entry that maps null to an empty string, so a stored null
        // and a stored empty string read the same here.
        return courseStateTip == null ? "" : courseStateTip;
    }

    public MyCourseItemListBean setCourseStateTip(String courseStateTip) {
        this.courseStateTip = courseStateTip;
        return this;
    }

    public HowToTeachCard getHowToTeachCard() {
        // May return null when the data has no card; the card's own getters are null-tolerant, but
        // this one is not.
        return howToTeachCard;
    }

    public MyCourseItemListBean setHowToTeachCard(HowToTeachCard howToTeachCard) {
        this.howToTeachCard = howToTeachCard;
        return this;
    }

    /**
     * howToTeachCard                 如何上课卡片   type:bean
     *
     * • [
     * startTime	    直播开始时间	    type:String
     * currentLesson	第几课	type:String
     * image	        头像	type:String
     * nikeName	    学生昵称	type:String
     * teacherNikeName	教师昵称	type:String
     * teacherWeChat	教师微信号	type:String
     * addressUrl	    微信二维码	type:String
     * howToTeachUrl	跳转去问问H5	type:String
     * ]
     */
    public static class HowToTeachCard implements Serializable {
        /**
         * Each getter of the card returns an empty string for a null field, so a partly filled
         * card can be read without null checks; the setters store values unchanged, null included.
         */
        private String startTime;
        private String currentLesson;
        private String image;
        private String nikeName;
        private String teacherNikeName;
        private String teacherWeChat;
        private String addressUrl;
        private String howToTeachUrl;

        public String getStartTime() {
            return startTime == null ? "" : startTime;
        }

        public HowToTeachCard setStartTime(String startTime) {
            this.startTime = startTime;
            return this;
        }

        public String getCurrentLesson() {
            return currentLesson == null ? "" : currentLesson;
        }

        public HowToTeachCard setCurrentLesson(String currentLesson) {
            this.currentLesson = currentLesson;
            return this;
        }

        public String getImage() {
            return image == null ? "" : image;
        }

        public HowToTeachCard setImage(String image) {
            this.image = image;
            return this;
        }

        public String getNikeName() {
            return nikeName == null ? "" : nikeName;
        }

        public HowToTeachCard setNikeName(String nikeName) {
            this.nikeName = nikeName;
            return this;
        }

        public String getTeacherNikeName() {
            return teacherNikeName == null ? "" : teacherNikeName;
        }

        public HowToTeachCard setTeacherNikeName(String teacherNikeName) {
            this.teacherNikeName = teacherNikeName;
            return this;
        }

        public String getTeacherWeChat() {
            return teacherWeChat == null ? "" : teacherWeChat;
        }

        public HowToTeachCard setTeacherWeChat(String teacherWeChat) {
            this.teacherWeChat = teacherWeChat;
            return this;
        }

        public String getAddressUrl() {
            return addressUrl == null ? "" : addressUrl;
        }

        public HowToTeachCard setAddressUrl(String addressUrl) {
            this.addressUrl = addressUrl;
            return this;
        }

        public String getHowToTeachUrl() {
            return howToTeachUrl == null ? "" : howToTeachUrl;
        }

        public HowToTeachCard setHowToTeachUrl(String howToTeachUrl) {
            this.howToTeachUrl = howToTeachUrl;
            return this;
        }
    }
}
