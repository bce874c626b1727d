/*
 * Declares three presenter calls that each take an id, a token and a page number; refresh and
 * load-more share one signature.
 */
package com.welravel.works.mvp.presenter;

public interface IAttentionFragmentPresenter {

    void getAttentionData(String ugcId, String token, int page, int pageSize, int isLike);

    void getRefreshData(String userId, String token, int page, int longitude, int latitude);

    void getLoadMoreData(String userId, String token, int page, int longitude, int latitude);
}
