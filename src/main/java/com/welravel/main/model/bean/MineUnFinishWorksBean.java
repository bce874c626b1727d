package com.welravel.main.model.bean;

import java.util.List;

/**
 * The lessons whose work the child has not uploaded yet.
 */
public class MineUnFinishWorksBean {
    private List<NotuploadBean> notupload;

    public List<NotuploadBean> getNotupload() {
        return notupload;
    }

    /**
     * A lesson without its work: learned 1 once the lesson is done.
     */
    public static class NotuploadBean {
        private String courseId;
        private String planId;
        private String lesson;
        private String coverImage;
        private String image;
        private int learned;

        public String getCourseId() {
            return courseId;
        }

        public String getPlanId() {
            return planId;
        }

        public String getLesson() {
            return lesson;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getImage() {
            return image;
        }

        public int getLearned() {
            return learned;
        }
    }
}
