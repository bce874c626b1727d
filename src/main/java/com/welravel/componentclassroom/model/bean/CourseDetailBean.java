/*
 * Serializable course detail record holding identifiers, descriptive text, image and url fields,
 * teacher info, a paragraph list and a learned-paragraph list. Most accessors pass stored values
 * straight through. Three flag getters turn stored ints into booleans instead: getFeedback and
 * getSuggest return true when the stored value is 0, and getLearned returns true only when it is
 * 1. courseImage, introduceImage and holiday are typed Object, so callers must cast or inspect
 * whatever was stored.
 */
package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;
import java.util.List;

public class CourseDetailBean implements Serializable {

    private String courseLevel;
    private String courseName;
    private String courseDescribe;
    private int star;
    /**
     * Typed Object, so any assigned value is kept as is, not only a String.
     */
    private Object courseImage;// 网络地址
    private String liveUrl;
    private String contentState;
    private String no;
    private String typeNo;
    private String stageNo;
    private String levelNo;
    private String unitNo;
    private String coursewareNo;
    private String coverImage;
    private Object introduceImage;
    private String desc;
    private String encyclopedias;
    private String professional;
    private String status;
    private String contentUrl;
    private String teacherName;
    private String teacherHead;
    private String startDate;
    private Object holiday;
    /**
     * Both list fields are stored and returned by reference, and no copy is made on set or get.
     */
    private List<ParagraphListBean> paragraphList;
    /**
     * Kept as the raw string; no url format check is done here.
     */
    private String masterplateUrl;// 母板地址
    /**
     * Stored as received. getFeedback returns true only for 0: 0 gives true, and 1 gives false.
     */
    private int feedback;  // 意见反馈  0是有 为了判断，这里使用的时候请取反
    /**
     * Follows the same inverted rule as feedback: getSuggest is true only when this is 0.
     */
    private int suggest;  // 使用推荐  0是有  建议使用的地方，请取反
    /**
     * Exposed as the raw int by getSuspend, with no boolean conversion.
     */
    private int suspend;  //  是否心悬浮
    /**
     * getLearned turns this into a boolean that is true only for 1, so 0 or 2 give false.
     */
    private int learned; // 1:出来学习
    private List<LearnedParagraphBean> learnedParagraphList;// 学习记录
    private String term;
    private int adaptation; //  学生评测 记录


    public int getAdaptation() {
        return adaptation;
    }

    public void setAdaptation(int adaptation) {
        this.adaptation = adaptation;
    }

    public String getTerm() {
        return term;
    }

    public void setTerm(String term) {
        this.term = term;
    }

    public String getMasterplateUrl() {
        return masterplateUrl;
    }

    public void setMasterplateUrl(String masterplateUrl) {
        this.masterplateUrl = masterplateUrl;
    }

    /**
     * A fresh instance with feedback never set returns true here, because the int defaults to 0.
     */
    public boolean getFeedback() {
        return feedback == 0;
    }

    /**
     * Takes the raw int rather than a boolean, so this setter and its getter use different types.
     */
    public void setFeedback(int feedback) {
        this.feedback = feedback;
    }

    /**
     * Like getFeedback, an unset suggest defaults to 0 and so returns true.
     */
    public boolean getSuggest() {
        return suggest == 0;
    }

    public void setSuggest(int suggest) {
        this.suggest = suggest;
    }

    public int getSuspend() {
        return suspend;
    }

    public void setSuspend(int suspend) {
        this.suspend = suspend;
    }

    /**
     * Returns false for the default 0, so a record whose learned value was never set reads as not
     * learned.
     */
    public boolean getLearned() {
        return learned == 1;
    }

    public void setLearned(int learned) {
        this.learned = learned;
    }

    public List<LearnedParagraphBean> getLearnedParagraphList() {
        return learnedParagraphList;
    }

    /**
     * Keeps the given reference, so later changes to the caller's list show through the getter.
     */
    public void setLearnedParagraphList(List<LearnedParagraphBean> learnedParagraphList) {
        this.learnedParagraphList = learnedParagraphList;
    }

    /**
     * startDate stays a String; no date parsing or format check happens here.
     */
    public String getStartDate() {
        return startDate;
    }

    public void setStartDate(String startDate) {
        this.startDate = startDate;
    }

    public String getCourseLevel() {
        return courseLevel;
    }

    public void setCourseLevel(String courseLevel) {
        this.courseLevel = courseLevel;
    }

    public String getCourseName() {
        return courseName;
    }

    public void setCourseName(String courseName) {
        this.courseName = courseName;
    }

    public String getCourseDescribe() {
        return courseDescribe;
    }

    public void setCourseDescribe(String courseDescribe) {
        this.courseDescribe = courseDescribe;
    }

    public int getStar() {
        return star;
    }

    public void setStar(int star) {
        this.star = star;
    }

    public Object getCourseImage() {
        return courseImage;
    }

    public void setCourseImage(Object courseImage) {
        this.courseImage = courseImage;
    }

    /**
     * Returns the String field typed as Object, so callers need a cast to use it as a String.
     */
    public Object getLiveUrl() {
        return liveUrl;
    }

    public void setLiveUrl(String liveUrl) {
        this.liveUrl = liveUrl;
    }

    public String getContentState() {
        return contentState;
    }

    public void setContentState(String contentState) {
        this.contentState = contentState;
    }

    public String getNo() {
        return no;
    }

    public void setNo(String no) {
        this.no = no;
    }

    public String getTypeNo() {
        return typeNo;
    }

    public void setTypeNo(String typeNo) {
        this.typeNo = typeNo;
    }

    public String getStageNo() {
        return stageNo;
    }

    public void setStageNo(String stageNo) {
        this.stageNo = stageNo;
    }

    public String getLevelNo() {
        return levelNo;
    }

    public void setLevelNo(String levelNo) {
        this.levelNo = levelNo;
    }

    public String getUnitNo() {
        return unitNo;
    }

    public void setUnitNo(String unitNo) {
        this.unitNo = unitNo;
    }

    public String getCoursewareNo() {
        return coursewareNo;
    }

    public void setCoursewareNo(String coursewareNo) {
        this.coursewareNo = coursewareNo;
    }

    public String getCoverImage() {
        return coverImage;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public Object getIntroduceImage() {
        return introduceImage;
    }

    public void setIntroduceImage(Object introduceImage) {
        this.introduceImage = introduceImage;
    }

    public String getDesc() {
        return desc;
    }

    public void setDesc(String desc) {
        this.desc = desc;
    }

    public String getEncyclopedias() {
        return encyclopedias;
    }

    public void setEncyclopedias(String encyclopedias) {
        this.encyclopedias = encyclopedias;
    }

    public String getProfessional() {
        return professional;
    }

    public void setProfessional(String professional) {
        this.professional = professional;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public void setContentUrl(String contentUrl) {
        this.contentUrl = contentUrl;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    public String getTeacherHead() {
        return teacherHead;
    }

    public void setTeacherHead(String teacherHead) {
        this.teacherHead = teacherHead;
    }

    public Object getHoliday() {
        return holiday;
    }

    public void setHoliday(Object holiday) {
        this.holiday = holiday;
    }

    /**
     * Returns the same list instance that was set, or null if none was set.
     */
    public List<ParagraphListBean> getParagraphList() {
        return paragraphList;
    }

    public void setParagraphList(List<ParagraphListBean> paragraphList) {
        this.paragraphList = paragraphList;
    }


}
