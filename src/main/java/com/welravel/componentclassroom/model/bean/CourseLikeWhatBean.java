/*
 * Builds a survey answer to send: the caller fills the student, the course and the list of liked
 * items, each with a type and name, through setters. There are no getters, so the values only
 * leave the object by serialisation or reflection.
 */
package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The survey's answer: what the child likes.
 */
public class CourseLikeWhatBean implements Serializable {
    private String studentId;
    private String courseId;
    private List<Bean> likes;

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public void setCourseId(String courseId) {
        this.courseId = courseId;
    }

    public void setLikes(List<Bean> likes) {
        this.likes = likes;
    }

    public static class Bean implements Serializable {
        private String type;
        private String name;

        public void setType(String type) {
            this.type = type;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
