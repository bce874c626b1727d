/*
 * Holds sharing data: three strings for share text, link and the shareErcode value, plus three
 * counters for study days, interactions and tasks, each read and written only through its getter
 * and setter, with no checks or derived values.
 */
package com.welravel.works.bean;

public class ShareBean {
    private String shareText;
    private String shareUrl;
    private String shareErcode;
    /**
     * The three int counters default to 0 when never set, while the strings default to null.
     */
    private int studyDay;
    private int interactNumber;
    private int taskNumber;

    public int getStudyDay() {
        return studyDay;
    }

    public void setStudyDay(int studyDay) {
        this.studyDay = studyDay;
    }

    public int getInteractNumber() {
        return interactNumber;
    }

    public void setInteractNumber(int interactNumber) {
        this.interactNumber = interactNumber;
    }

    public int getTaskNumber() {
        return taskNumber;
    }

    public void setTaskNumber(int taskNumber) {
        this.taskNumber = taskNumber;
    }

    public String getShareText() {
        return shareText;
    }

    public void setShareText(String shareText) {
        this.shareText = shareText;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    public void setShareUrl(String shareUrl) {
        this.shareUrl = shareUrl;
    }

    public String getShareErcode() {
        return shareErcode;
    }

    public void setShareErcode(String shareErcode) {
        this.shareErcode = shareErcode;
    }
}
