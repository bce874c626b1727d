/*
 * Declares a user lookup by uid and two paged list requests keyed by query id and token.
 */
package com.welravel.works.mvp.presenter;

public interface IListOfWorksPersenter {

    void getWorks_UserInfo(String uid);

    void getWorks_ListOf(String queryId, String token, int page, int pageSize, int isLike);

    void reqeustDataLoadMore(String queryId, String token, int page, int pageSize,int type);


}
