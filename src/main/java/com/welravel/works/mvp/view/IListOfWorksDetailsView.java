/*
 * Callbacks for a works details view; besides first-load and load-more results, a comment result
 * arrives as message, error code and error message strings, or as a failure message.
 */
package com.welravel.works.mvp.view;

import com.welravel.works.listofworksdetails.bean.ListOfWorksDetailsBean;

public interface IListOfWorksDetailsView {
    void requestSuccess(ListOfWorksDetailsBean listOfWorksBean);

    void requestFaild(String errMsg);


    void requestLoadMoreDataSuccess(ListOfWorksDetailsBean works);

    void requestLoadMoreDataFaild(String errMsg);

    void getcomment(String msg,String errCode,String errMsg);
    void getcommentfailed(String errMsg);

}
