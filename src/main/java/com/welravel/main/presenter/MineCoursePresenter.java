/*
 * Builds query maps from the caller's ids and sends GET requests through the shared RxNet client,
 * passing each outcome to the IMineCourseView given at construction. requestData and
 * requestJoinIntroduce report success and failure to separate view callbacks. requestNetwork only
 * logs on success and ignores failure. updateDB replaces the stored MyCourseBean rows on an IO
 * thread.
 */
package com.welravel.main.presenter;

import android.os.Build;
import android.text.TextUtils;

import androidx.annotation.RequiresApi;

import com.welravel.component.model.bean.HomeBean;
import com.welravel.component.model.bean.MyCourseBean;
import com.welravel.component.util.GreenDaoManager;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.ThreadUtils;
import com.welravel.main.model.bean.MineCourseBean;
import com.welravel.main.mvp.view.IMineCourseView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

/**
 * description：课程Presenter
 */

public class MineCoursePresenter {

    /**
     * Set once by the constructor; each callback calls it directly, with no null check.
     */
    private IMineCourseView mView;

    public MineCoursePresenter(IMineCourseView view) {
        this.mView = view;
    }

    @MVP_Itr
    public void requestData(String mUserId, String planId, String watercolorOrOilpainting) {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", mUserId);
        // planId and type are sent only when non-empty, so a null or empty value leaves the key
        // out of the query instead of sending it blank.
        if (!TextUtils.isEmpty(planId)) {
            map.put("planId", planId);
        }
        if (!TextUtils.isEmpty(watercolorOrOilpainting)) {
            map.put("type", watercolorOrOilpainting);
        }
        // The subject key is always sent with the same fixed value, whatever the arguments.
        map.put("subject", "WRITE_APP");
        RxNet.getInstance().get("ts/v2/teaching/subject/course/getSubjectCourse", map, MineCourseBean.class, new DefaultCallBack<MineCourseBean>() {
            @RequiresApi(api = Build.VERSION_CODES.N)
            @Override
            public void success(MineCourseBean bean) {
                // A null bean, a null plan list and an empty plan list are all reported as success
                // with null, so the view must read null as "no courses" rather than as an error.
                if (bean == null || bean.getPlanList() == null || bean.getPlanList().isEmpty()) {
                    mView.requestNetworkSuccess(null);
                    return;
                }
                mView.requestNetworkSuccess(bean);
            }

            @Override
            public void failed(String code, String message) {
                // Only the message reaches the view; the error code is dropped.
                mView.requestNetworkFail(message);
            }

        });
    }

    /**
     * 请求周课表的介绍信息
     *
     * @param mUserId
     * @param planId
     * @param watercolorOrOilpainting
     */
    @MVP_Itr
    public void requestJoinIntroduce(String mUserId, String planId, String watercolorOrOilpainting) {
        // Unlike requestData, every key is put even when planId or the type is null or empty.
        Map<String, String> map = new HashMap<>();
        map.put("studentId", mUserId);
        map.put("subject", "WRITE_APP");
        map.put("planId", planId);
        map.put("type", watercolorOrOilpainting);
        // The response is requested as a raw String and passed to the view unparsed.
        RxNet.getInstance().get("ts/v2/teaching/subject/course/findTimeTable", map, String.class, new DefaultCallBack<String>() {
            @Override
            public void success(String bean) {
                mView.requestCourseTableSucceed(bean);
            }

            @Override
            public void failed(String code, String message) {
                mView.requestCourseTableFail(message);
            }
        });
    }

    private void updateDB(MyCourseBean bean) {
        // The database work runs on an IO thread. Deleting all rows before inserting leaves this
        // bean as the table's only row.
        ThreadUtils.doOnIOThread(() -> {
            GreenDaoManager.getInstance().getDaoSession().getMyCourseBeanDao().deleteAll();
            GreenDaoManager.getInstance().getDaoSession().getMyCourseBeanDao().insert(bean);
        });
    }

    @MVP_Itr
    public void requestNetwork(String userId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", userId);
        map.put("subject", "WRITE_APP");
        // Only the success path logs and the bean is not used; failure is ignored, so the view
        // never learns the outcome.
        RxNet.getInstance().get("home/v2/config/home1Init", map, HomeBean.class, new DefaultCallBack<HomeBean>() {

            @Override
            public void success(HomeBean bean) {
                LoggerUtil.e("请求成功------！");
            }

            @Override
            public void failed(String code, String message) {
            }
        });
    }

}
