/*
 * Holds a learner's system-lesson summary: identifiers, validity and remaining-week text, today's
 * task count, learned days, finished and total lessons, unit position text and the progress
 * display unit. getProgressValue turns finished and total lessons into a rounded whole percentage,
 * and getFinishedString wraps that number in a label. String getters return an empty string for
 * null, and setters return the bean for chaining.
 */
package com.welravel.component.model.bean;

import java.text.DecimalFormat;

/**
 * • studentId  学员ID @JsonProperty("studentId")
 * • p progress  学员有效期 @JsonProperty("progress")
 * • remainingWeek  学员剩余周期 @JsonProperty("remainingWeek")
 * • task       今日任务数 @JsonProperty("task")
 * • learnedDay  学习天数 @JsonProperty("learnedDay")
 * • finishedLesson  已经学习的课时 @JsonProperty("finishedLesson")
 * • sumLesson  总课时 @JsonProperty("sumLesson")
 * • unitInfo  第多好做第几课  @JsonProperty("unitInfo")
 * • progressUnit  进度展示单位 @JsonProperty("progressUnit") 0:按"学习天数/学习总天数"、 1:按"已学课时/总课时"
 */
public class SystemLessonManageBean {

    private String studentId;
    private String progress;
    private String remainingWeek;
    private int task;
    private int learnedDay;
    private int finishedLesson;
    private int sumLesson;
    private String unitInfo;

    /**
     * Divides in float, scales to percent, then formats with DecimalFormat("#"), which rounds to a
     * whole number in its default half-even mode. For example, 1 of 3 gives 33.33 and then 33, 2
     * of 3 gives 66.67 and then 67, and 1 of 8 gives 12.5 and then 12. The result is not capped,
     * so 12 finished of 10 gives 120.
     */
    public int getProgressValue() {
        // Without this guard, the float division yields infinity or NaN, which the format turns
        // into text that parseInt cannot read.
        if (0 == sumLesson) {
            return 0;
        }
        float result = (float) finishedLesson / sumLesson * 100;
        return Integer.parseInt(new DecimalFormat("#").format(result));
    }

    /**
     * For 1 finished of 4, this gives the fixed label followed by 25 and a percent sign; with zero
     * total lessons, it shows 0.
     */
    public String getFinishedString() {
        return "完成度" + getProgressValue() + "%";
    }

    /**
     * Kept as a String, so the 0 and 1 codes in the class javadoc arrive as text; an unset value
     * reads as empty through the getter.
     */
    private String progressUnit;

    public String getProgressUnit() {
        return progressUnit == null ? "" : progressUnit;
    }

    public SystemLessonManageBean setProgressUnit(String progressUnit) {
        this.progressUnit = progressUnit;
        return this;
    }

    public SystemLessonManageBean(String studentId, String progress, String remainingWeek, int task, int learnedDay, int finishedLesson, int sumLesson, String unitInfo, String progressUnit) {
        this.studentId = studentId;
        this.progress = progress;
        this.remainingWeek = remainingWeek;
        this.task = task;
        this.learnedDay = learnedDay;
        this.finishedLesson = finishedLesson;
        this.sumLesson = sumLesson;
        this.unitInfo = unitInfo;
        this.progressUnit = progressUnit;
    }

    public SystemLessonManageBean() {
    }

    public String getStudentId() {
        return studentId == null ? "" : studentId;
    }

    public SystemLessonManageBean setStudentId(String studentId) {
        this.studentId = studentId;
        return this;
    }

    public String getProgress() {
        return progress == null ? "" : progress;
    }

    public SystemLessonManageBean setProgress(String progress) {
        this.progress = progress;
        return this;
    }

    public String getRemainingWeek() {
        return remainingWeek == null ? "" : remainingWeek;
    }

    public SystemLessonManageBean setRemainingWeek(String remainingWeek) {
        this.remainingWeek = remainingWeek;
        return this;
    }

    public int getTask() {
        return task;
    }

    public SystemLessonManageBean setTask(int task) {
        this.task = task;
        return this;
    }

    public int getLearnedDay() {
        return learnedDay;
    }

    public SystemLessonManageBean setLearnedDay(int learnedDay) {
        this.learnedDay = learnedDay;
        return this;
    }

    public int getFinishedLesson() {
        return finishedLesson;
    }

    public SystemLessonManageBean setFinishedLesson(int finishedLesson) {
        this.finishedLesson = finishedLesson;
        return this;
    }

    public int getSumLesson() {
        return sumLesson;
    }

    public SystemLessonManageBean setSumLesson(int sumLesson) {
        this.sumLesson = sumLesson;
        return this;
    }

    public String getUnitInfo() {
        return unitInfo == null ? "" : unitInfo;
    }

    public SystemLessonManageBean setUnitInfo(String unitInfo) {
        this.unitInfo = unitInfo;
        return this;
    }
}
