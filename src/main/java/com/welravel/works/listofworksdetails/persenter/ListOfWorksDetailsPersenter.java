/*
 * Requests one page of student comments, or the teacher comment list, for a task and reports each
 * outcome to the view interface. Refresh and load-more both go through getData. The requested page
 * decides which view callback gets the result or the error, and a page of 0 or below counts as a
 * refresh. getTercher posts only the task id and passes a non-null list to the view.
 */
package com.welravel.works.listofworksdetails.persenter;

import com.welravel.component.errorhandler.Log;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.welravel.network.request.IRequest;
import com.welravel.works.listofworksdetails.bean.ListOfWorksDetailsBean;
import com.welravel.works.listofworksdetails.bean.ListOfWorksTeacherBean;
import com.welravel.works.mvp.view.IListOfWorksDetailsActivityView;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ListOfWorksDetailsPersenter {
    private IListOfWorksDetailsActivityView mView;

    public ListOfWorksDetailsPersenter(IListOfWorksDetailsActivityView mView) {
        this.mView = mView;
    }

    @MVP_Itr
    public void getLoadMoreData(String taskId, int page, String size) {

        getData(taskId, page,  size);
    }


    @MVP_Itr
    public void getRefreshData(String taskId, int page, String size) {

        getData(taskId, page, size);
    }

    private void getData(String taskId, final int page, String size) {
        HashMap<String, String> param = new HashMap<>();
        param.put("taskId", taskId);
        // Negative pages are sent as 0, so page -2 becomes "0". The callbacks still test the
        // original page, which lands in the refresh branch either way.
        param.put("page", String.valueOf(page <= 0 ? 0 : page));
        param.put("size", size);
        RxNet.getInstance().get("ts/v2/teaching/student/task/comment/list", param,
                ListOfWorksDetailsBean.class, new DefaultCallBack<ListOfWorksDetailsBean>() {
                    @Override
                    public void success(ListOfWorksDetailsBean resp) {
                        if (resp != null) {
                            if (page <= 0) {
                                mView.refreshDataSuccess(resp);
                            } else {
                                mView.loadMoreDataSuccess(resp);
                            }
                        }

                        // totalPages arrives as text and is parsed here. For example, "3" with
                        // page 3 calls noMoreData right after loadMoreDataSuccess. A non-numeric
                        // value makes parseInt throw inside the callback.
                        if (resp != null && Integer.parseInt(resp.getTotalPages()) <= page) {
                            mView.noMoreData();
                        }
                    }

                    @Override
                    public void failed(String code, String msg) {
                        // Errors follow the same page rule, so a failed page 0 goes to
                        // refreshDataFail and any later page goes to loadMoreDataFail.
                        if (page <= 0) {
                            mView.refreshDataFail(msg);
                        } else {
                            mView.loadMoreDataFail(msg);
                        }
                    }

                });
    }

    @MVP_Itr
    public void getTercher(String taskId) {
        Map<String, Object> param = new HashMap<>();
        param.put("taskId", taskId);
        RxNet.getInstance().postForList("ts/v2/teaching/student/task/teacher/comment/list", param,
                ListOfWorksTeacherBean.class, new IRequest
                        .CallBack<List<ListOfWorksTeacherBean>>() {
            @Override
            public void success(List<ListOfWorksTeacherBean> resp) {
                Log.w("MJ======", "CHENGG");
                if (resp != null) {
                    mView.requestSuccess(resp);
                }
            }

            @Override
            public void failed(String code, String msg) {
                // A failed teacher request is only logged and the view gets no callback; start and
                // complete are also left empty.
                Log.w("MJ======", "SHIBIA");
            }

            @Override
            public void start(Disposable d) {
            }

            @Override
            public void complete() {
            }
        });
    }
}
