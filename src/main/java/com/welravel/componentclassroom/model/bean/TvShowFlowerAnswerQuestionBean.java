/*
 * Combines one student's answer-question record, a list of student flower entries and a system
 * time string, with setters that return this for chaining.
 */
package com.welravel.componentclassroom.model.bean;

import com.welravel.component.model.bean.TeacherStudentFlowerItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 TV课答题送花
 */
public class TvShowFlowerAnswerQuestionBean {

    private TvShowAnswerQuestionItemBean studentFlower;
    private List<TeacherStudentFlowerItemBean> studentFlowerItemList;
    private String systemTime;

    public TvShowAnswerQuestionItemBean getStudentFlower() {
        return studentFlower;
    }

    public TvShowFlowerAnswerQuestionBean setStudentFlower(TvShowAnswerQuestionItemBean studentFlower) {
        this.studentFlower = studentFlower;
        return this;
    }

    /**
     * A null list is replaced by a fresh empty list that is not stored, so anything added to the
     * returned list is dropped. Set a list first to keep additions.
     */
    public List<TeacherStudentFlowerItemBean> getStudentFlowerItemList() {
        if (studentFlowerItemList == null) {
            return new ArrayList<>();
        }
        return studentFlowerItemList;
    }

    public TvShowFlowerAnswerQuestionBean setStudentFlowerItemList(List<TeacherStudentFlowerItemBean> studentFlowerItemList) {
        this.studentFlowerItemList = studentFlowerItemList;
        return this;
    }

    /**
     * Kept as a string with no parsing or format check, and returned as an empty string when
     * unset.
     */
    public String getSystemTime() {
        return systemTime == null ? "" : systemTime;
    }

    public TvShowFlowerAnswerQuestionBean setSystemTime(String systemTime) {
        this.systemTime = systemTime;
        return this;
    }
}
