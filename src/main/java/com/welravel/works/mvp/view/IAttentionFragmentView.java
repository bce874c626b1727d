/*
 * Callbacks a view implements for attention-list paging: success carries a TestBean, failure a
 * message, and there is a separate no-data signal.
 */
package com.welravel.works.mvp.view;

import com.welravel.works.myattention.bean.TestBean;

public interface IAttentionFragmentView {
    //刷新
    void refreshDataSuccess(TestBean works);

    void refreshDataFail(String errorMsg);

    //加载更多
    void loadMoreDataSuccess(TestBean works);

    void loadMoreDataFail(String errMsg);

    //暂时没有数据
    void noMoreData();
}
