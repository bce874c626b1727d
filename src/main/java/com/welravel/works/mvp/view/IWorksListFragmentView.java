/*
 * Callbacks for a works list fragment: refresh and load-more results as WorksBean, a no-data
 * signal, and share info as a ShareBean or a failure message.
 */
package com.welravel.works.mvp.view;

import com.welravel.works.bean.ShareBean;
import com.welravel.works.bean.WorksBean;

public interface IWorksListFragmentView {
    //刷新
    void refreshDataSuccess(WorksBean works);
    void refreshDataFail(String errorMsg);

    //加载更多
    void loadMoreDataSuccess(WorksBean works);
    void loadMoreDataFail(String errMsg);

    //暂时没有数据
    void noMoreData();
    void getShareInfoSuccess(ShareBean shareBean);
    void getShareInfoFailed(String errMsg);
}
