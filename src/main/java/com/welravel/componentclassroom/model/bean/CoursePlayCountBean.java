/*
 * Holds counts of pauses and fast-forwards as ints, plus a playback position stored as a string.
 * All three are plain mutable fields.
 */
package com.welravel.componentclassroom.model.bean;

public class CoursePlayCountBean {

    /**
     * pausesNum : 10
     * fastForwardNum : 20
     * VideoPplaybackPosition ;// 分段课程存储位置
     */

    private int pausesNum;
    private int fastForwardNum;

    /**
     * The field name starts with a capital letter, so the setter assigns it without this; the
     * parameter name differs only in case.
     */
    private String VideoPplaybackPosition;

    public int getPausesNum() {
        return pausesNum;
    }

    public void setPausesNum(int pausesNum) {
        this.pausesNum = pausesNum;
    }

    public int getFastForwardNum() {
        return fastForwardNum;
    }

    public void setFastForwardNum(int fastForwardNum) {
        this.fastForwardNum = fastForwardNum;
    }

    public String getVideoPplaybackPosition() {
        return VideoPplaybackPosition;
    }

    public void setVideoPplaybackPosition(String videoPplaybackPosition) {
        VideoPplaybackPosition = videoPplaybackPosition;
    }
}
