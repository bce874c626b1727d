/*
 * Collects a child's feedback on a teacher's comment for sending. The caller sets the subject, the
 * student, teacher, task and comment ids, the feedback type, free text and a tag. There are only
 * setters, so other code can write the values but only serialisation or reflection reads them
 * back.
 */
package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;

/**
 * The feedback sent on a teacher's comment.
 */
public class LoadingSendBean implements Serializable {
    private String subject;
    private String studentId;
    private String teacherId;
    private String taskId;
    private String commentId;
    private String feedbackType;
    private String content;
    private String tag;

    public void setSubject(String subject) {
        this.subject = subject;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public void setTaskId(String taskId) {
        this.taskId = taskId;
    }

    public void setCommentId(String commentId) {
        this.commentId = commentId;
    }

    public void setFeedbackType(String feedbackType) {
        this.feedbackType = feedbackType;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
