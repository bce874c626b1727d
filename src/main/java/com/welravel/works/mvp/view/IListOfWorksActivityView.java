/*
 * Callbacks for a works list view; load-more success receives only a ContentBean, while the first
 * load gets the whole ListOfWorksBean.
 */
package com.welravel.works.mvp.view;

import com.welravel.works.listofworks.bean.ListOfWorksBean;

//列表
public interface IListOfWorksActivityView {
    void getWorks_ListOf(ListOfWorksBean listOfWorksBean);

    void getWorks_ListOfError(String errMsg);

    void requestLoadMoreDataSuccess(ListOfWorksBean.ContentBean works);

    void requestLoadMoreDataFaild(String errMsg);
}
