package com.welravel.componentclassroom.impl;

/**
 * 课程评价、反馈接口回调
 *
 */
public interface ICourserSurveyListener  {

    /**
     * 课程评价
     *
     * @param like 是否喜欢
     */
    void onCourseLikeOrNotReslut(boolean like);

    /**
     * 课程评价或者课程反馈详细内容
     *
     * @param content  评价内容、反馈内容
     */
    void onCourseLikeWhatReslut(String content);
}
