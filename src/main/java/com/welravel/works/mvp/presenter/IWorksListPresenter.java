/*
 * Declares paging calls for a works list: refresh takes only the page and coordinates as doubles,
 * while both load-more variants also take a page size, a creator and a token.
 */
package com.welravel.works.mvp.presenter;

/**
 * 作品列表fragment针对的P层
 */
public interface IWorksListPresenter {

    //刷新
    void getRefreshData(int page, double longitude, double latitude);

    //加载
    void getLoadMoreData(int page, int pageSize, double longitude, double latitude, String createUser, String token);

    void getLoadMoreData4PersonalCenter(int page, int pageSize, String createUser, String type, String token);
    /**
     * 请求分享信息
     */
    void getShareInfo(String shareId,String uid);
}
