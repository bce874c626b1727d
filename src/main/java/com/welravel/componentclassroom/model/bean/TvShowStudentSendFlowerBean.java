/*
 * Carries the teacher's and the student's flower entries for a student send-flower event, as two
 * fields of the same item type. The setters return this for chaining, and the getters return null
 * for an entry that was never set.
 */
package com.welravel.componentclassroom.model.bean;

import com.welravel.component.model.bean.TeacherStudentFlowerItemBean;

/**
 * 功能 学生送花
 */
public class TvShowStudentSendFlowerBean {

    private TeacherStudentFlowerItemBean teacherFlower;
    private TeacherStudentFlowerItemBean studentFlower;

    public TeacherStudentFlowerItemBean getStudentFlower() {
        return studentFlower;
    }

    public TvShowStudentSendFlowerBean setStudentFlower(TeacherStudentFlowerItemBean studentFlower) {
        this.studentFlower = studentFlower;
        return this;
    }

    public TeacherStudentFlowerItemBean getTeacherFlower() {
        return teacherFlower;
    }

    public TvShowStudentSendFlowerBean setTeacherFlower(TeacherStudentFlowerItemBean teacherFlower) {
        this.teacherFlower = teacherFlower;
        return this;
    }
}
