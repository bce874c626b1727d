/*
 * Success with an IsShowLogOutBean, failure with an error message string.
 */
package com.welravel.main.mvp.view;

import com.welravel.main.model.bean.IsShowLogOutBean;

public interface ISettingActivityView {
    void getRequestSuccess(IsShowLogOutBean isShowLogOutBean);

    void getRequestFailed(String errorMsg);
}
