/*
 * Carries one teacher comment on a task as plain fields with getters and setters and no logic; the
 * presenter's teacher-comment request deserializes a list of these and passes it to the view.
 */
package com.welravel.works.listofworksdetails.bean;

public class ListOfWorksTeacherBean {
    /**
     * 文字评论
     */
    private String worksWordsContent;
    /**
     * 语音评论时长
     */
    private String soundCommentSecond;
    /**
     * 老师端评论用户id
     */
    private String worksCommentUserId;
    /**
     * 评论类型
     */
    private int worksCommentUserType;
    /**
     * 作业id
     */
    private String worksId;
    /**
     * 主键
     */
    private String id;

    /**
     * 视频评论
     * */
    private String worksVideoContent;

    /**
     * The video, text and voice comment fields are independent of each other, so any of them may
     * be unset on a given entry.
     */
    public String getWorksVideoContent() {
        return worksVideoContent;
    }

    public void setWorksVideoContent(String worksVideoContent) {
        this.worksVideoContent = worksVideoContent;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorksId() {
        return worksId;
    }

    public void setWorksId(String worksId) {
        this.worksId = worksId;
    }

    /**
     * The type is an int, so an object that was never given a type reads as 0 rather than null.
     */
    public int getWorksCommentUserType() {
        return worksCommentUserType;
    }

    public void setWorksCommentUserType(int worksCommentUserType) {
        this.worksCommentUserType = worksCommentUserType;
    }

    public String getWorksCommentUserId() {
        return worksCommentUserId;
    }

    public void setWorksCommentUserId(String worksCommentUserId) {
        this.worksCommentUserId = worksCommentUserId;
    }



    /**
     * The duration is kept as a string, so callers must parse it before doing arithmetic, and
     * nothing here checks its format.
     */
    public String getSoundCommentSecond() {
        return soundCommentSecond;
    }

    public void setSoundCommentSecond(String soundCommentSecond) {
        this.soundCommentSecond = soundCommentSecond;
    }

    public String getWorksWordsContent() {
        return worksWordsContent;
    }

    public void setWorksWordsContent(String worksWordsContent) {
        this.worksWordsContent = worksWordsContent;
    }
}
