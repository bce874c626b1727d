/*
 * Holds a teacher's comment on a child's work, read-only: who commented and on whom, the works
 * commented on, the cover images, the spoken comment and the child's feedback. The outer bean
 * gathers three nested Serializable types, so the whole graph is serialised together. Every field
 * is private with a getter and no setter, so values only get in when the object is built by
 * deserialisation or reflection.
 */
package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A teacher's comment on a work, with the child, the teacher, the covers and the child's feedback.
 */
public class ClassPreviewBaseInfo implements Serializable {
    /**
     * The flag and the feedback object are separate fields, and nothing here ties one to the
     * other, so a caller should still check feedback for null when the flag is true.
     */
    private boolean isFeedback;
    private FeedbackInfo feedback;
    private CommentInfo taskComment;
    /**
     * getTaskList returns this list itself, not a copy, so a caller changing it changes this bean
     * too.
     */
    private List<TaskInfo> taskList;
    private String commentUrl;
    /**
     * Kept as raw JSON text in a String; nothing here parses it, so a caller must do that.
     */
    private String otherCommentJson;
    private String teacherNickname;
    private String teacherHead;
    private String username;
    private String userHead;
    private String grade;
    private List<String> coverImageList;

    public boolean isFeedback() {
        return isFeedback;
    }

    public FeedbackInfo getFeedback() {
        return feedback;
    }

    public CommentInfo getTaskComment() {
        return taskComment;
    }

    public List<TaskInfo> getTaskList() {
        return taskList;
    }

    public String getCommentUrl() {
        return commentUrl;
    }

    public String getOtherCommentJson() {
        return otherCommentJson;
    }

    public String getTeacherNickname() {
        return teacherNickname;
    }

    public String getTeacherHead() {
        return teacherHead;
    }

    public String getUsername() {
        return username;
    }

    public String getUserHead() {
        return userHead;
    }

    public String getGrade() {
        return grade;
    }

    public List<String> getCoverImageList() {
        return coverImageList;
    }

    /**
     * The teacher's comment.
     */
    public static class CommentInfo implements Serializable {
        private String id;
        private String taskId;
        private String teacherId;
        /**
         * An int, so it reads 0 when the value was never set.
         */
        private int soundCommentSecond;
        private String soundComment;

        public String getId() {
            return id;
        }

        public String getTaskId() {
            return taskId;
        }

        public String getTeacherId() {
            return teacherId;
        }

        public int getSoundCommentSecond() {
            return soundCommentSecond;
        }

        public String getSoundComment() {
            return soundComment;
        }
    }

    /**
     * A commented work.
     */
    public static class TaskInfo implements Serializable {
        private String taskImage;
        private String taskReportImage;

        public String getTaskImage() {
            return taskImage;
        }

        public String getTaskReportImage() {
            return taskReportImage;
        }
    }

    /**
     * The feedback the child gave.
     */
    public static class FeedbackInfo implements Serializable {
        /**
         * Kept as a plain String and not checked against any fixed set of values here.
         */
        private String feedbackType;

        public String getFeedbackType() {
            return feedbackType;
        }
    }
}
