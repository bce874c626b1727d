/*
 * Fetches the system-class management data for a student and passes it to the view. A null result
 * is read as the student being in no system class. A non-null result is shown first and then saved
 * to the database as the only stored record.
 */
package com.welravel.main.presenter;

import android.annotation.SuppressLint;

import com.welravel.component.model.bean.SystemLessonManageBean;
import com.welravel.component.util.GreenDaoManager;
import com.welravel.component.util.ThreadUtils;
import com.welravel.main.mvp.view.ISystemClassManageView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;

public class SystemClassManagePresenter {

    private ISystemClassManageView mView;

    public SystemClassManagePresenter(ISystemClassManageView mView) {
        this.mView = mView;
    }

    @MVP_Itr
    public void requestNetwork(String studentId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("studentId", studentId);
        map.put("subject", "WRITE_APP");
        RxNet.getInstance().get("ts/v2/teaching/student/system/admin", map, SystemLessonManageBean.class, new DefaultCallBack<SystemLessonManageBean>() {
            @Override
            @SuppressLint("NewApi")
            public void success(SystemLessonManageBean bean) {
                if (bean == null) {
                    //一个系统班都没有加入
                    mView.noSystemLesson();
                } else {
                    // The view is updated before the database write is queued, so what is shown
                    // does not wait on storage.
                    mView.requestNetworkSuccess(bean);

                    //数据库保存
                    updateDB(bean);
                }

            }

            @Override
            public void failed(String errorCode, String msg) {
                // Only request failures reach requestNetworkFaild; a null body goes to
                // noSystemLesson instead.
                mView.requestNetworkFaild(msg);
            }
        });

    }

    private void updateDB(SystemLessonManageBean bean) {
        // Delete and insert run in order in one task posted to the UI thread, so the table ends
        // with just this record.
        ThreadUtils.runOnUiThread(() -> {
            GreenDaoManager.getInstance().getDaoSession().getSystemLessonManageBeanDao().deleteAll();
            GreenDaoManager.getInstance().getDaoSession().getSystemLessonManageBeanDao().insert(bean);
        });
    }
}
