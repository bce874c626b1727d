/*
 * Holds one student's uploaded work for a course task: image, video and audio references, audio
 * length, image size, an image box string and a coordinate pair. It is a plain mutable bean,
 * filled either by the nine-argument constructor or through setters after the empty constructor.
 */
package com.welravel.componentclassroom.model.bean;

public class UploadWorksBean {
    private int courseId;//课程Id
    private long taskId;//任务id
    private long studentId;//学员id
    private String taskImage;//作品图片
    private String taskVideo;//作品视频
    private String taskSound;//作品音频
    private int taskSoundSecond;//音频时长
    private double lng;//经度
    private double lat;//纬度
    /**
     * Kept as an opaque string that nothing here reads or parses; the nine-argument constructor
     * leaves it null.
     */
    private String taskImageBox;
    private int taskImageWidth;
    /**
     * Width and height are 0 unless given to the nine-argument constructor or set through their
     * setters.
     */
    private int taskImageHeight;

    /**
     * Leaves every field at its Java default (0, 0.0 or null) so callers can fill it through
     * setters.
     */
    public UploadWorksBean() {
    }

    public double getLat() {
        return lat;
    }

    public void setLat(double lat) {
        this.lat = lat;
    }

    public double getLng() {
        return lng;
    }

    public void setLng(double lng) {
        this.lng = lng;
    }

    public String getTaskImageBox() {
        return taskImageBox;
    }

    public void setTaskImageBox(String taskImageBox) {
        this.taskImageBox = taskImageBox;
    }

    public long getTaskId() {
        return taskId;
    }

    public void setTaskId(long taskId) {
        this.taskId = taskId;
    }

    public long getStudentId() {
        return studentId;
    }

    public void setStudentId(long studentId) {
        this.studentId = studentId;
    }

    public int getCourseId() {
        return courseId;
    }

    public void setCourseId(int courseId) {
        this.courseId = courseId;
    }

    public String getTaskImage() {
        return taskImage;
    }

    public void setTaskImage(String taskImage) {
        this.taskImage = taskImage;
    }

    public String getTaskVideo() {
        return taskVideo;
    }

    public void setTaskVideo(String taskVideo) {
        this.taskVideo = taskVideo;
    }

    public String getTaskSound() {
        return taskSound;
    }

    public void setTaskSound(String taskSound) {
        this.taskSound = taskSound;
    }

    public int getTaskSoundSecond() {
        return taskSoundSecond;
    }

    public void setTaskSoundSecond(int taskSoundSecond) {
        this.taskSoundSecond = taskSoundSecond;
    }

    /**
     * Parameter order differs from field order: studentID comes first, taskId comes after the
     * audio length, and second fills taskSoundSecond. lng, lat and taskImageBox are not
     * parameters, so they stay 0.0, 0.0 and null. Example: (7L, 3, img, null, null, 0, 42L, 640,
     * 480) gives studentId 7, courseId 3, taskId 42 and a 640 by 480 image.
     */
    public UploadWorksBean(long studentID, int courseId, String taskImage, String taskVideo, String taskSound, int second, long taskId, int width, int height) {
        this.studentId = studentID;
        this.courseId = courseId;
        this.taskImage = taskImage;
        this.taskVideo = taskVideo;
        this.taskSound = taskSound;
        this.taskSoundSecond = second;
        this.taskId = taskId;
        this.taskImageWidth = width;
        this.taskImageHeight = height;
    }

    public int getTaskImageWidth() {
        return taskImageWidth;
    }

    public void setTaskImageWidth(int taskImageWidth) {
        this.taskImageWidth = taskImageWidth;
    }

    public int getTaskImageHeight() {
        return taskImageHeight;
    }

    public void setTaskImageHeight(int taskImageHeight) {
        this.taskImageHeight = taskImageHeight;
    }
}
