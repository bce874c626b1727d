/*
 * Holds a TV show lesson read-only: title, start and service times, level, stage and courseware
 * numbers, teacher, background image and music, and the script as a TvShowVideoScriptBean. A
 * caller uses the script's getNode to find the node shown at a given second of the video.
 */
package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;

/**
 * A TV show lesson: its times, names, script and waiting screen.
 */
public class TvShowCourseDeailBean implements Serializable {
    private String title;
    private String startDate;
    private String serviceTime;
    /**
     * A long, unlike the String times beside it, so it is read as a number and needs no parsing.
     */
    private long timeLeath;
    private String levelNo;
    private String stageNo;
    private String coursewareNo;
    /**
     * The script object, whose nodes give the timed zones for the video.
     */
    private TvShowVideoScriptBean coursewareJson;
    private String teacherId;
    private String backgroundImage;
    private String backgroundMusic;

    public String getTitle() {
        return title;
    }

    public String getStartDate() {
        return startDate;
    }

    public String getServiceTime() {
        return serviceTime;
    }

    public long getTimeLeath() {
        return timeLeath;
    }

    public String getLevelNo() {
        return levelNo;
    }

    public String getStageNo() {
        return stageNo;
    }

    public String getCoursewareNo() {
        return coursewareNo;
    }

    public TvShowVideoScriptBean getCoursewareJson() {
        return coursewareJson;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public String getBackgroundImage() {
        return backgroundImage;
    }

    public String getBackgroundMusic() {
        return backgroundMusic;
    }
}
