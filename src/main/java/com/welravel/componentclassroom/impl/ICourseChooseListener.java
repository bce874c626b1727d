package com.welravel.componentclassroom.impl;

/**
 * 课程选择题接口回调，仅用于互交 {@code  CourseraManager}
 *
 */
public interface ICourseChooseListener {

    /**
     * 选择题回答正确
     *
     * @param bean
     */
    void onRightChoose(long bean);

    /**
     * 选择题回答错误
     *
     * @param bean
     */
    void onWrongChoose(long bean);
}
