/*
 * Callbacks for user detail, the menu list, teacher guidance and a LogOutBean result; the menu has
 * its own no-argument failure, while the other failure takes a message.
 */
package com.welravel.main.mvp.view;

import com.welravel.component.model.bean.LogOutBean;
import com.welravel.component.model.bean.MenuBean;
import com.welravel.component.model.bean.TeacherGuidanceBean;
import com.welravel.component.model.bean.UserDetailBean;

import java.util.List;

public interface IMineView {

    void requestSuccess(UserDetailBean userDetailBean);

    void getMenuSuccess(List<MenuBean> menuList);

    void getMenuFailed();

    void requestNetworkFail(String msg);

    void getTeacherGuidanceCont(TeacherGuidanceBean teacherGuidanceBean);

    void requestNetworkSuccess(LogOutBean logOutBean);
}
