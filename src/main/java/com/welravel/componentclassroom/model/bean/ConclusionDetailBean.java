/*
 * Carries a unit's summary for one child: name and avatar, watch-time and word counts for the unit
 * next to the totals, the unit's videos, courses, works, knowledge points and share details.
 * Reused types (LearnersBean, and the works-wall task bean through StudentCourseTaskListBean) keep
 * the whole graph Serializable. Apart from isShare, which has a setter, every field is only read
 * through its getter.
 */
package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * A unit's conclusion: learning time and words, its courses' poems and words, the child's works, its knowledge and share.
 */
public class ConclusionDetailBean implements Serializable {
    private String userHead;
    private String userName;
    private String unitName;
    /**
     * Unit and total counts are separate ints; nothing here computes one from the other or checks
     * that the unit value is at most the total.
     */
    private int unitWatchTime;
    private int totalWatchTime;
    private int unitWordCount;
    private int totalWordCount;
    /**
     * Each entry is a LearnersBean, the same video type used elsewhere in the model.
     */
    private List<LearnersBean> vedioList;
    private List<CourseListBean> courseList;
    /**
     * StudentCourseTaskListBean adds nothing to the works-wall task bean, so these works carry the
     * same fields as works on the wall.
     */
    private List<StudentCourseTaskListBean> studentCourseTaskList;
    private UnitConclusionKnowledgeVOBean unitConclusionKnowledgeVO;
    /**
     * An int flag rather than a boolean, and the only field with a setter, so it can be changed
     * after the object is built.
     */
    private int isShare;
    private String shareUrl;
    private String shareTitle;
    private String shareText;

    public String getUserHead() {
        return userHead;
    }

    public String getUserName() {
        return userName;
    }

    public String getUnitName() {
        return unitName;
    }

    public int getUnitWatchTime() {
        return unitWatchTime;
    }

    public int getTotalWatchTime() {
        return totalWatchTime;
    }

    public int getUnitWordCount() {
        return unitWordCount;
    }

    public int getTotalWordCount() {
        return totalWordCount;
    }

    public List<LearnersBean> getVedioList() {
        return vedioList;
    }

    public List<CourseListBean> getCourseList() {
        return courseList;
    }

    public List<StudentCourseTaskListBean> getStudentCourseTaskList() {
        return studentCourseTaskList;
    }

    public UnitConclusionKnowledgeVOBean getUnitConclusionKnowledgeVO() {
        return unitConclusionKnowledgeVO;
    }

    public int getIsShare() {
        return isShare;
    }

    public void setIsShare(int isShare) {
        this.isShare = isShare;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareText() {
        return shareText;
    }

    /**
     * A course of the unit; compose names the layout of its image list.
     */
    public static class CourseListBean implements Serializable {
        private String title;
        /**
         * Kept as a String and not parsed here, so a caller must match its values itself.
         */
        private String compose;
        private List<String> imageList;

        public String getTitle() {
            return title;
        }

        public String getCompose() {
            return compose;
        }

        public List<String> getImageList() {
            return imageList;
        }
    }


    /**
     * The unit's knowledge points.
     */
    public static class UnitConclusionKnowledgeVOBean implements Serializable {
        private String title;
        private List<String> knowledgeList;

        public String getTitle() {
            return title;
        }

        public List<String> getKnowledgeList() {
            return knowledgeList;
        }
    }

    /** A work of the child in the unit, as on the wall. */
    public static class StudentCourseTaskListBean extends WorksWallBean.ContentBean.StudentCourseTaskBean {
    }
}
