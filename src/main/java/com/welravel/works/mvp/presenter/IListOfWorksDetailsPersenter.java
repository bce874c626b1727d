/*
 * Declares three presenter calls; refresh and load-more take the same id, page and uid.
 */
package com.welravel.works.mvp.presenter;

public interface IListOfWorksDetailsPersenter {
     void getRefreshData(String ugcId, int page, String uid);

     void getLoadMoreData(String ugcId, int page, String uid);

     void getTercher(String uid);
}
