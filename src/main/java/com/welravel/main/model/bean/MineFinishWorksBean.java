package com.welravel.main.model.bean;

import java.util.List;

/**
 * One page of the child's uploaded works.
 */
public class MineFinishWorksBean {
    private List<ContentBean> content;
    private int totalPages;

    public List<ContentBean> getContent() {
        return content;
    }

    public int getTotalPages() {
        return totalPages;
    }

    /**
     * An uploaded work and the course it was made in.
     */
    public static class ContentBean {
        private String courseId;
        private int courseType;
        private String studentId;
        private String coverImage;
        private String taskImage;
        private String ctime;

        public String getCourseId() {
            return courseId;
        }

        public int getCourseType() {
            return courseType;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getCoverImage() {
            return coverImage;
        }

        public String getTaskImage() {
            return taskImage;
        }

        public String getCtime() {
            return ctime;
        }
    }
}
