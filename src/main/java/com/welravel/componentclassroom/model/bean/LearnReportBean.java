/*
 * Holds a read-only report on a child's last course: counts of study days, interactions and works,
 * the student, the work with its report image, and the list of teacher comments. TaskBean extends
 * the works-wall task bean, so the work shares its fields with works on the wall. CommentBean has
 * no fields of its own.
 */
package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The report of the last course: days, interactions, works, the work and its comments.
 */
public class LearnReportBean implements Serializable {
    private String courseName;
    private int studyDay;
    private int interactNumber;
    private int taskNumber;
    private String taskUrl;
    /**
     * A String here, while ConclusionDetailBean keeps isShare as an int, so code reading both must
     * handle the two types separately.
     */
    private String isShare;
    /**
     * Declared as Object, so a caller must check its runtime type before using it as text or a
     * number.
     */
    private Object teacherId;
    private StudentBean student;
    private TaskBean task;
    private List<CommentBean> taskComments;

    public String getCourseName() {
        return courseName;
    }

    public int getStudyDay() {
        return studyDay;
    }

    public int getInteractNumber() {
        return interactNumber;
    }

    public int getTaskNumber() {
        return taskNumber;
    }

    public String getTaskUrl() {
        return taskUrl;
    }

    public String getIsShare() {
        return isShare;
    }

    public Object getTeacherId() {
        return teacherId;
    }

    public StudentBean getStudent() {
        return student;
    }

    public TaskBean getTask() {
        return task;
    }

    public List<CommentBean> getTaskComments() {
        return taskComments;
    }

    public static class StudentBean implements Serializable {
        private String username;
        private String head;

        public String getUsername() {
            return username;
        }

        public String getHead() {
            return head;
        }
    }

    /**
     * The course's work, as on the wall; isChange 0 while it may still be uploaded again.
     */
    public static class TaskBean extends WorksWallBean.ContentBean.StudentCourseTaskBean {
        /**
         * An int, so it reads 0 when the value was never set.
         */
        private int isChange;
        private String taskReportImage;

        public int getIsChange() {
            return isChange;
        }

        public String getTaskReportImage() {
            return taskReportImage;
        }
    }
}
