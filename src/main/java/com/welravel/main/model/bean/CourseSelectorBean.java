package com.welravel.main.model.bean;

/**
 * A course plan offered by the course chooser: its name, its plan id, its kind (1 experience,
 * 2 system), whether it is open (status 1) and whether it is the one shown (selectorStatus 1).
 */
public class CourseSelectorBean {
    private String courseName;
    private String courseType;
    private int type;
    private int status;
    private int selectorStatus;

    public String getCourseName() {
        return courseName;
    }

    public String getCourseType() {
        return courseType;
    }

    public int getType() {
        return type;
    }

    public int getStatus() {
        return status;
    }

    public int getSelectorStatus() {
        return selectorStatus;
    }

    public CourseSelectorBean(String courseName, String courseType, int type, int status, int selectorStatus) {
        this.courseName = courseName;
        this.courseType = courseType;
        this.type = type;
        this.status = status;
        this.selectorStatus = selectorStatus;
    }
}
