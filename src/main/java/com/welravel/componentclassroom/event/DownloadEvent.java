/*
 * A plain holder with getters and setters for one progress update. Its fields are 0 or false until
 * they are set.
 */
package com.welravel.componentclassroom.event;

/**
 * The progress of a chapter's download: the chapter's position and type, the percentage, and whether it finished.
 */
public class DownloadEvent {
    private int position;
    private int chapterType;
    /**
     * A float, so fractional values such as 42.5 pass through unchanged.
     */
    private float progress;
    private boolean downloadSuccess;

    public int getPosition() {
        return position;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public int getChapterType() {
        return chapterType;
    }

    public void setChapterType(int chapterType) {
        this.chapterType = chapterType;
    }

    public float getProgress() {
        return progress;
    }

    public void setProgress(float progress) {
        this.progress = progress;
    }

    public boolean getDownloadSuccess() {
        return downloadSuccess;
    }

    public void setDownloadSuccess(boolean downloadSuccess) {
        this.downloadSuccess = downloadSuccess;
    }
}
