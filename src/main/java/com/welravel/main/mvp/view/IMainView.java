/*
 * Two logout-related callbacks taking LogOutBean, plus a no-argument sd call.
 */
package com.welravel.main.mvp.view;

import com.welravel.component.model.bean.LogOutBean;

public interface IMainView {
    void sd();

    void getLogOutSuccess(LogOutBean data);

    void requestLogOutSuccess(LogOutBean responesBean);
}
