package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A work of the wall with its teacher comments and share link.
 */
public class WorkWallDetailBean implements Serializable {
    private String courseTitle;
    private String pastTime;
    private String shareText;
    private String shareUrl;
    private String teacherHead;
    private String teacherName;
    private UserBean user;
    private StudentCourseTaskBean studentCourseTask;
    private List<StudentCourseTaskCommentBean> studentCourseTaskComment;

    public String getCourseTitle() {
        return courseTitle;
    }

    public String getPastTime() {
        return pastTime;
    }

    public String getShareText() {
        return shareText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getTeacherHead() {
        return teacherHead;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public UserBean getUser() {
        return user;
    }

    public StudentCourseTaskBean getStudentCourseTask() {
        return studentCourseTask;
    }

    public List<StudentCourseTaskCommentBean> getStudentCourseTaskComment() {
        return studentCourseTaskComment;
    }

    /** The author, as on the wall. */
    public static class UserBean extends WorksWallBean.ContentBean.UserBean {
    }

    /** The work, as on the wall. */
    public static class StudentCourseTaskBean extends WorksWallBean.ContentBean.StudentCourseTaskBean {
    }

    /** A teacher's spoken comment, as on the wall. */
    public static class StudentCourseTaskCommentBean extends WorksWallBean.ContentBean.StudentCourseTaskCommentBean {
    }
}
