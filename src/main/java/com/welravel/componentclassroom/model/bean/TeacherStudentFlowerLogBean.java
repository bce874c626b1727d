/*
 * Holds one teacher flower entry and a list of student flower entries, with setters that return
 * this for chaining.
 */
package com.welravel.componentclassroom.model.bean;

import com.welravel.component.model.bean.TeacherStudentFlowerItemBean;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能 老师学生送花log
 */
public class TeacherStudentFlowerLogBean {

    private TeacherStudentFlowerItemBean teacherFlower;
    private List<TeacherStudentFlowerItemBean> studentFlowerItemList;

    /**
     * When no list is stored, returns a new empty list without saving it, so items added to that
     * returned list are lost. Store a list through the setter before adding to it.
     */
    public List<TeacherStudentFlowerItemBean> getStudentFlowerItemList() {
        if (studentFlowerItemList == null) {
            return new ArrayList<>();
        }
        return studentFlowerItemList;
    }

    public TeacherStudentFlowerLogBean setStudentFlowerItemList(List<TeacherStudentFlowerItemBean> studentFlowerItemList) {
        this.studentFlowerItemList = studentFlowerItemList;
        return this;
    }

    public TeacherStudentFlowerItemBean getTeacherFlower() {
        return teacherFlower;
    }

    public TeacherStudentFlowerLogBean setTeacherFlower(TeacherStudentFlowerItemBean teacherFlower) {
        this.teacherFlower = teacherFlower;
        return this;
    }
}
