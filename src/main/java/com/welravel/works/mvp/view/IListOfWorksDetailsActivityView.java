/*
 * Callbacks for a works details screen: refresh and load-more each have success and failure forms
 * using the same bean type, plus a no-data signal and delivery of a teacher list.
 */
package com.welravel.works.mvp.view;

import com.welravel.works.listofworksdetails.bean.ListOfWorksDetailsBean;
import com.welravel.works.listofworksdetails.bean.ListOfWorksTeacherBean;

import java.util.List;

public interface IListOfWorksDetailsActivityView {
    void refreshDataSuccess(ListOfWorksDetailsBean works);

    void refreshDataFail(String errorMsg);

    void loadMoreDataSuccess(ListOfWorksDetailsBean works);

    void loadMoreDataFail(String errorMsg);

    void noMoreData();
//请求猜你喜欢教师
    void requestSuccess(List<ListOfWorksTeacherBean> teacher);

}
