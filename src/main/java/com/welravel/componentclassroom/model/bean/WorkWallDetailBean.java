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

    /**
     * The work's author.
     */
    public static class UserBean implements Serializable {
        private String userId;
        private String head;
        private String username;
        private String age;

        public String getUserId() {
            return userId;
        }

        public String getHead() {
            return head;
        }

        public String getUsername() {
            return username;
        }

        public String getAge() {
            return age;
        }
    }

    /**
     * The work: its picture (and the picture in its frame), size, video, idea recording and time.
     */
    public static class StudentCourseTaskBean implements Serializable {
        private String id;
        private String ctime;
        private String taskImage;
        private String taskImageBox;
        private String taskImageWidth;
        private String taskImageHeight;
        private String taskSound;
        private int taskSoundSecond;
        private String taskVideo;

        public String getId() {
            return id;
        }

        public String getCtime() {
            return ctime;
        }

        public String getTaskImage() {
            return taskImage;
        }

        public String getTaskImageBox() {
            return taskImageBox;
        }

        public String getTaskImageWidth() {
            return taskImageWidth;
        }

        public String getTaskImageHeight() {
            return taskImageHeight;
        }

        public String getTaskSound() {
            return taskSound;
        }

        public int getTaskSoundSecond() {
            return taskSoundSecond;
        }

        public String getTaskVideo() {
            return taskVideo;
        }
    }

    /**
     * A teacher's spoken comment on the work; playState is the row's own playing flag.
     */
    public static class StudentCourseTaskCommentBean implements Serializable {
        private String id;
        private String soundComment;
        private int soundCommentSecond;
        private boolean playState;

        public String getId() {
            return id;
        }

        public String getSoundComment() {
            return soundComment;
        }

        public int getSoundCommentSecond() {
            return soundCommentSecond;
        }

        public boolean isPlayState() {
            return playState;
        }

        public void setPlayState(boolean playState) {
            this.playState = playState;
        }
    }
}
