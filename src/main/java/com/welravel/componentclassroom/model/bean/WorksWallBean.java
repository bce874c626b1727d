/*
 * Holds one page of the works wall: its entries and whether it is the last page. Each ContentBean
 * pairs data from the page (author, work, teacher comments) with mutable fields that a screen sets
 * to track likes and playback for that row. The nested author, work and comment types are reused
 * by other beans through subclasses, so changing their fields changes those beans too.
 */
package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * One page of the works wall.
 */
public class WorksWallBean implements Serializable {
    private List<ContentBean> content;
    /**
     * True when no further page follows, so a caller paging the wall can stop asking once it sees
     * it.
     */
    private boolean last;

    public List<ContentBean> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }

    /**
     * A work on the wall with its author and comments; the play fields are the row's state on screen.
     */
    public static class ContentBean implements Serializable {
        private UserBean user;
        private StudentCourseTaskBean studentCourseTask;
        private List<StudentCourseTaskCommentBean> studentCourseTaskComment;
        /**
         * Has a setter, so the row's like state can change locally without loading a new page.
         */
        private boolean like;
        /**
         * playStatus is for the work's own playback and commentPlayStatus for its comments. They
         * are separate flags, so nothing here stops both from being true at once.
         */
        private boolean playStatus;
        private boolean commentPlayStatus;
        /**
         * duration, progress and timerCount are plain ints set by the screen, each starting at 0.
         * Nothing here keeps progress within duration.
         */
        private int duration;
        private int progress;
        private int timerCount;

        public UserBean getUser() {
            return user;
        }

        public StudentCourseTaskBean getStudentCourseTask() {
            return studentCourseTask;
        }

        public List<StudentCourseTaskCommentBean> getStudentCourseTaskComment() {
            return studentCourseTaskComment;
        }

        public boolean isLike() {
            return like;
        }

        public void setLike(boolean like) {
            this.like = like;
        }

        public boolean getPlayStatus() {
            return playStatus;
        }

        public void setPlayStatus(boolean playStatus) {
            this.playStatus = playStatus;
        }

        public boolean getCommentPlayStatus() {
            return commentPlayStatus;
        }

        public void setCommentPlayStatus(boolean commentPlayStatus) {
            this.commentPlayStatus = commentPlayStatus;
        }

        public int getDuration() {
            return duration;
        }

        public void setDuration(int duration) {
            this.duration = duration;
        }

        public int getProgress() {
            return progress;
        }

        public void setProgress(int progress) {
            this.progress = progress;
        }

        public int getTimerCount() {
            return timerCount;
        }

        public void setTimerCount(int timerCount) {
            this.timerCount = timerCount;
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
            /**
             * Width and height are Strings, so a caller must parse them before using them as sizes
             * and should handle null or non-numeric text, since nothing here checks them.
             */
            private String taskImageWidth;
            private String taskImageHeight;
            private String taskSound;
            /**
             * An int next to the String sound, so it reads 0 when never set.
             */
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
            /**
             * Kept per comment, apart from the row's commentPlayStatus. Nothing here stops more
             * than one comment of a row from being true at the same time.
             */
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
}
