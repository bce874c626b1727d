package com.welravel.main.model.bean;

import java.util.List;

/**
 * The my-courses tab: the child's course plans, the units of the plan shown, and the coins.
 */
public class MineCourseBean {
    private List<PlanListBean> planList;
    private List<UnitListBean> unitList;
    private String point;

    public List<PlanListBean> getPlanList() {
        return planList;
    }

    public List<UnitListBean> getUnitList() {
        return unitList;
    }

    public String getPoint() {
        return point;
    }

    /**
     * A course plan: type 1 experience, 2 system; lastClick 1 for the plan shown.
     */
    public static class PlanListBean {
        private String planId;
        private String name;
        private int type;
        private int lastClick;
        private String courseStartDate;
        private int courseDays;

        public String getPlanId() {
            return planId;
        }

        public String getName() {
            return name;
        }

        public int getType() {
            return type;
        }

        public int getLastClick() {
            return lastClick;
        }

        public String getCourseStartDate() {
            return courseStartDate;
        }

        public int getCourseDays() {
            return courseDays;
        }
    }

    /**
     * A unit of the plan: studyStatus 0 locked, 1 open today, 2 done today; location 1 where
     * the child is; lock 1 expired.
     */
    public static class UnitListBean {
        private String unitId;
        private String planId;
        private int type;
        private String name;
        private String levelName;
        private int studyStatus;
        private int location;
        private int lock;

        public String getUnitId() {
            return unitId;
        }

        public String getPlanId() {
            return planId;
        }

        public int getType() {
            return type;
        }

        public String getName() {
            return name;
        }

        public String getLevelName() {
            return levelName;
        }

        public int getStudyStatus() {
            return studyStatus;
        }

        public int getLocation() {
            return location;
        }

        public void setLocation(int location) {
            this.location = location;
        }

        public int getLock() {
            return lock;
        }
    }
}
