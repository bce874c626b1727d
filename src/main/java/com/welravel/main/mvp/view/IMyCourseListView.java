/*
 * A no-argument getMyCourseList plus success with MyCourseListBean and failure with a message.
 */
package com.welravel.main.mvp.view;

import com.welravel.main.model.bean.MyCourseListBean;

public interface IMyCourseListView {

    void getMyCourseList();

    void requestNetworkSuccess(MyCourseListBean data);

    void requestNetworkFaild(String errorMsg);
}
