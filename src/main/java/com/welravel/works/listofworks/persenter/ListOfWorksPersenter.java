/*
 * Presenter that fetches paged work lists over HTTP and reports the results to an
 * IListOfWorksActivityView. Each request method packs its arguments into a string query map and
 * calls RxNet's get with a relative path and a bean class to parse into. An anonymous
 * DefaultCallBack then hands the parsed bean or the failure message to the view. The view given to
 * the constructor is the only state, and both requests share it. A private helper replaces the
 * stored MyCourseBean rows on a background thread.
 */
package com.welravel.works.listofworks.persenter;

import com.welravel.component.errorhandler.Log;
import com.welravel.component.model.bean.MyCourseBean;
import com.welravel.component.util.GreenDaoManager;
import com.welravel.component.util.ThreadUtils;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.welravel.works.listofworks.bean.ListOfWorksBean;
import com.welravel.works.mvp.view.IListOfWorksActivityView;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

public class ListOfWorksPersenter {

    private IListOfWorksActivityView iListOfWorksView;

    public ListOfWorksPersenter(IListOfWorksActivityView view) {
        this.iListOfWorksView = view;
    }

    /**
     * 精品作业广场列表
     */
    @MVP_Itr
    public void getWorks_ListOf(String userId, String studentId, int type, int page, int size) {
        // Numbers are sent as decimal strings, for example page 2 and size 20 become "2" and "20".
        HashMap<String, String> map = new HashMap<>();
        map.put("studentId", studentId);
        map.put("userId", userId);
        map.put("type", String.valueOf(type));
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(size));
        RxNet.getInstance().get("ts/v2/teaching/course/task/square", map, ListOfWorksBean.class, new DefaultCallBack<ListOfWorksBean>() {
            @Override
            public void success(ListOfWorksBean bean) {
                // A null parsed body is dropped silently, so the view gets neither the list nor
                // the error callback.
                if (bean != null) {
                    iListOfWorksView.getWorks_ListOf(bean);
                }

            }

            @Override
            public void failed(String code, String msg) {
                iListOfWorksView.getWorks_ListOfError(msg);
                Log.w("worksdev", "code = " + code + " msg = " + msg);
            }
        });
    }


    /**
     * 历史大作业，我的提交列表加载更多
     */
    @MVP_Itr
    public void reqeustDataLoadMore(String userId, String studentId, int type, int page, int size) {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", studentId);
        map.put("userId", userId);
        map.put("type", String.valueOf(type));
        map.put("page", String.valueOf(page));
        map.put("size", String.valueOf(size));
        map.put("object", "WRITE_APP");
        // The reply is parsed as the inner ContentBean rather than the whole ListOfWorksBean, and
        // it is passed on even when null.
        RxNet.getInstance().get("ts/v2/teaching/student/history/course/list", map, ListOfWorksBean.ContentBean.class, new DefaultCallBack<ListOfWorksBean.ContentBean>() {
            @Override
            public void success(ListOfWorksBean.ContentBean bean) {
                iListOfWorksView.requestLoadMoreDataSuccess(bean);
            }

            @Override
            public void failed(String code, String msg) {
                iListOfWorksView.requestLoadMoreDataFaild(msg);

            }
        });
    }

    /*将数据更新到数据库*/
    private void updataDB(MyCourseBean myCourseBean) {
        // Runs off the calling thread. The delete must come first so that the table ends up
        // holding only this one record.
        ThreadUtils.doOnIOThread(() -> {

            /*把数据插入数据库之前先把所有的数据都从数据库删除*/
            GreenDaoManager.getInstance().getDaoSession().getMyCourseBeanDao().deleteAll();
            /*然后再把数据插入到数据库*/
            GreenDaoManager.getInstance().getDaoSession().getMyCourseBeanDao().insert(myCourseBean);
        });
    }


}
