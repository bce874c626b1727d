package com.welravel.main.model.bean;

import java.util.List;

/**
 * The course list by week: each week's lessons, with their description and days.
 */
public class MyCourseListBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    /**
     * A week of the course list.
     */
    public static class DataBean {
        private String week;
        private String title;
        private String content;
        private String imagePath;
        private List<String> description;
        private List<WeeksBean> weeks;

        public String getWeek() {
            return week;
        }

        public String getTitle() {
            return title;
        }

        public String getContent() {
            return content;
        }

        public String getImagePath() {
            return imagePath;
        }

        public List<String> getDescription() {
            return description;
        }

        public List<WeeksBean> getWeeks() {
            return weeks;
        }

        /**
         * A day of the week: its lesson, the stars earned and whether it is still locked.
         */
        public static class WeeksBean {
            private String wWeek;
            private String wTitle;
            private String dayMain;
            private int dayMainStar;
            private int star;
            private String masterInteract;
            private String teacherPlaying;
            private boolean isLock;

            public String getWWeek() {
                return wWeek;
            }

            public String getWTitle() {
                return wTitle;
            }

            public String getDayMain() {
                return dayMain;
            }

            public int getDayMainStar() {
                return dayMainStar;
            }

            public int getStar() {
                return star;
            }

            public String getMasterInteract() {
                return masterInteract;
            }

            public String getTeacherPlaying() {
                return teacherPlaying;
            }

            public boolean isIsLock() {
                return isLock;
            }
        }
    }
}
