/*
 * A plain holder of a course download's progress, url and folder name, all kept as strings; the
 * no-argument constructor leaves every field null until its setters run.
 */
package com.welravel.component.model.bean;

/**
 * A course's download: its progress, url and courseware folder.
 */
public class CourseDownloadBean {

    private String progress;
    private String url;
    private String courseRootFolderName;

    /**
     * Arguments go to the fields in the order progress, url, folder name.
     */
    public CourseDownloadBean(String progress, String url, String courseRootFolderName) {
        this.progress = progress;
        this.url = url;
        this.courseRootFolderName = courseRootFolderName;
    }

    public CourseDownloadBean() {
    }

    public String getProgress() {
        return progress;
    }

    public void setProgress(String progress) {
        this.progress = progress;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCourseRootFolderName() {
        return courseRootFolderName;
    }

    public void setCourseRootFolderName(String courseRootFolderName) {
        this.courseRootFolderName = courseRootFolderName;
    }
}
