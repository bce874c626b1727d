/*
 * Success and failure callbacks for course data and for a course table, where the table success
 * carries a single string, plus a logout result.
 */
package com.welravel.main.mvp.view;

import com.welravel.component.model.bean.LogOutBean;
import com.welravel.main.model.bean.MineCourseBean;

public interface IMineCourseView {
    void requestNetworkFail(String msg);

    void requestNetworkSuccess(MineCourseBean mineCourseBean);

    void requestCourseTableSucceed(String viewUel);

    void requestCourseTableFail(String msg);

    void requestLouOutSuccess(LogOutBean logOutBean);
}
