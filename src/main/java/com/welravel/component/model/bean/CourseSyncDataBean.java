/*
 * Holds one course event as six strings (course, student, chapter, event type, star and
 * paragraph), with a getter and setter for each and no logic of its own.
 */
package com.welravel.component.model.bean;

/**
 * A course event (open, chapter star, …) kept until it is synced to the server.
 */
public class CourseSyncDataBean {

    private String courseId;
    private String studentId;
    private String chapter;
    private String type;
    private String star;
    private String paragraph;

    /**
     * Arguments follow the field order course, student, chapter, type, star, paragraph; all are
     * strings, so a star count or chapter number is passed as text.
     */
    public CourseSyncDataBean(String courseId, String studentId, String chapter, String type, String star, String paragraph) {
        this.courseId = courseId;
        this.studentId = studentId;
        this.chapter = chapter;
        this.type = type;
        this.star = star;
        this.paragraph = paragraph;
    }

    /**
     * Leaves every field null; a bean made this way is filled through the setters.
     */
    public CourseSyncDataBean() {
    }

    public String getCourseId() {
        return courseId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }

    public String getStar() {
        return star;
    }

    public void setStar(String star) {
        this.star = star;
    }

    public String getParagraph() {
        return paragraph;
    }

    public void setParagraph(String paragraph) {
        this.paragraph = paragraph;
    }
}
