/*
 * Loads the works square list page by page and fetches share data for a single task, sending
 * results to the list view. All three public loaders go through getData, which builds the query
 * and chooses, from the page number, between the refresh callbacks (page 0 or less) and the
 * load-more callbacks. The logged-in user id, or "0" if it is empty, goes in every list request.
 */
package com.welravel.works.presenter;

import android.text.TextUtils;

import com.welravel.component.user.UserManager;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.welravel.works.bean.ShareBean;
import com.welravel.works.bean.WorksBean;
import com.welravel.works.mvp.view.IWorksListFragmentView;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

public class WorksListPresenter {

    private IWorksListFragmentView mView;

    public WorksListPresenter(IWorksListFragmentView view) {
        this.mView = view;
    }

    /**
     @param type 列表类型，1-附近
     */
    @MVP_Itr
    public void getRefreshData(int type, double longitude, double latitude) {
        // Page 0 with flag and utime "0" asks for the first page; a null studentId means the
        // current user is used unless type is 3 or 4.
        getData(type, 0, longitude, latitude, "0", "0", null);
    }

    /**
     加载更多
     @param type 列表类型，1-附近
     */
    @MVP_Itr
    public void getLoadMoreData(int type, int pageNum, double longitude, double latitude, String flag, String
            utime) {
        getData(type, pageNum, longitude, latitude, flag, utime, null);
    }

    /**
     @param type 列表类型，3、4 时使用传入的 studentId
     */
    @MVP_Itr
    public void getLoadMoreData4PersonalCenter(int type, int pageNum, String flag, String utime, String studentId) {

        // No location is sent, so lng/lat are only set if type is 1, and would then be 0.0.
        getData(type, pageNum, 0, 0, flag, utime, studentId);

    }

    private void getData(int type, int pageNum, double longitude, double latitude, String flag, String utime, String
            studentId) {
        Map<String, String> params = new HashMap<>();
        // The server type is one higher than the caller's: type 1 (nearby) is sent as "2".
        params.put("type", String.valueOf(type + 1));
        // Negative pages are sent as 0 and are still handled as a refresh below, since both
        // branches test pageNum <= 0.
        params.put("page", String.valueOf(pageNum <= 0 ? 0 : pageNum));
        params.put("flag", flag);
        params.put("utime", utime);
        //添加userId字段
        params.put("userId", TextUtils.isEmpty(UserManager.getInstance().getUserEntity().getId())?"0":UserManager.getInstance().getUserEntity().getId());

        // Only types 3 and 4 look up the given student; every other type uses the logged-in user,
        // and an empty id becomes "0".
        if (type == 3 || type == 4) {
            params.put("studentId", TextUtils.isEmpty(studentId) ? "0" : studentId);
        } else {
            params.put("studentId", TextUtils.isEmpty(UserManager.getInstance().getUserEntity().getId()) ? "0" :
                    UserManager.getInstance().getUserEntity().getId());
        }

        if (type == 1) {
            //附近
            params.put("lng", String.valueOf(longitude));
            params.put("lat", String.valueOf(latitude));
        }


        RxNet.getInstance().get("ts/v2/teaching/course/task/square", params, WorksBean.class, new DefaultCallBack
                <WorksBean>() {

            @Override
            public void success(WorksBean worksBean) {
                if (worksBean != null) {
                    // pageNum is the captured request page, so the reply goes to the callback type
                    // that matches the request.
                    if (pageNum <= 0) {
                        mView.refreshDataSuccess(worksBean);
                    } else {
                        // With totalPages 3, page 2 gives loadMoreDataSuccess, while page 3 or
                        // more gives noMoreData and the returned items are dropped.
                        if (worksBean.totalPages <= pageNum) {
                            mView.noMoreData();
                        } else {
                            mView.loadMoreDataSuccess(worksBean);
                        }
                    }
                }
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // Failures take the same refresh or load-more split as successes, so the view can
                // reset the right loading indicator.
                if (pageNum <= 0) {
                    mView.refreshDataFail(errorMessage);
                } else {
                    mView.loadMoreDataFail(errorMessage);
                }
            }

        });
    }

    @MVP_Itr
    public void getShareInfo(String taskId, String shareUserId) {

        HashMap<String, String> params = new HashMap<>();
        params.put("taskId", taskId);
        params.put("shareUserId", shareUserId);

        RxNet.getInstance().get("ts/v2/teaching/student/task/square/share", params, ShareBean.class, new
                DefaultCallBack<ShareBean>() {
                    @Override
                    public void success(ShareBean shareBean) {
                        if (shareBean != null) {
                            mView.getShareInfoSuccess(shareBean);
                        }
                    }

                    @Override
                    public void failed(String errorCode, String errorMessage) {
                        mView.getShareInfoFailed(errorMessage);
                    }
                });
    }


}
