/*
 * Uploads the course sync rows cached in the local database, then deletes the uploaded ones. It
 * marks the batch by the highest ROWID at read time, so rows added during the upload are kept. The
 * uploaded range is deleted only after the server reports success. The class also registers a push
 * ID for the user and fetches the user record for the view; neither call reports a failure.
 */
package com.welravel.main.presenter;

import com.google.gson.Gson;
import com.welravel.network.response.BaseResponse;
import com.welravel.component.model.bean.CourseSyncDataBean;
import com.welravel.component.model.bean.LogOutBean;
import com.welravel.component.model.db.CourseSyncDataBeanDao;
import com.welravel.component.util.GreenDaoManager;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.ThreadUtils;
import com.welravel.main.mvp.view.IMainView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.query.WhereCondition;
import org.json.JSONObject;

public class MainPresenter {

    private IMainView mView;

    public MainPresenter(IMainView view) {
        this.mView = view;
    }

    /**
     * 上报所有缓存的课程同步数据
     */
    @MVP_Itr
    public void loadAllBySyncData() {
        LoggerUtil.e("loadAllBySyncData===");
        // All database work runs on the IO thread; the upload call is also made from that thread.
        ThreadUtils.doOnIOThread(() -> {
            CourseSyncDataBeanDao dao = GreenDaoManager.getInstance().getDaoSession().getCourseSyncDataBeanDao();
            // The table has no key, so the rows read here are marked by their ROWID.
            DatabaseStatement lastRow = dao.getDatabase().compileStatement("SELECT IFNULL(MAX(ROWID), 0) FROM " + CourseSyncDataBeanDao.TABLENAME);
            // IFNULL turns an empty table's null maximum into 0; then no row matches ROWID <= 0,
            // the list is empty, and nothing is sent.
            long lastRowId = lastRow.simpleQueryForLong();
            lastRow.close();
            List<CourseSyncDataBean> courseSyncDataBeans = dao.queryBuilder()
                    .where(new WhereCondition.StringCondition("ROWID <= ?", lastRowId)).list();
            if (courseSyncDataBeans != null && courseSyncDataBeans.size() > 0) {
                //有数据上报
                Gson gson = new Gson();
                String syncDataJson = gson.toJson(courseSyncDataBeans);
                //上报服务端后删除已上报的本地数据
                uploadSyncDataJson(syncDataJson, lastRowId);
                LoggerUtil.e("list==" + syncDataJson);

            }
        });
    }

    /**
     * 上报接口
     */
    private void uploadSyncDataJson(String json, long lastRowId) {
        // The body is the JSON array itself, so subject is appended to the URL rather than placed
        // in a parameter map.
        RxNet.getInstance().postJson("ts/v2/teaching/student/operate/batch" + "?subject=WRITE_APP", json, BaseResponse.class, new DefaultCallBack<BaseResponse>() {
            @Override
            public void success(BaseResponse response) {
                //删除数据库中已上报的数据
                ThreadUtils.doOnIOThread(() -> {
                    // Deletion happens only on success, on the IO thread, and uses the same ROWID
                    // bound as the read.
                    GreenDaoManager.getInstance().getDaoSession().getCourseSyncDataBeanDao().getDatabase()
                            .execSQL("DELETE FROM " + CourseSyncDataBeanDao.TABLENAME + " WHERE ROWID <= ?", new Object[]{lastRowId});
                });
            }

            @Override
            public void failed(String errCode, String errMsg) {

            }
        });
    }

    /**
     * 推送接口
     */
    @MVP_Itr
    public void requestJPush(String userId, String regId) {
        Map<String, Object> param = new HashMap<>();
        param.put("userId", userId);
        param.put("regId", regId);
        param.put("subject","WRITE_APP");
        // Both replies are ignored, so the caller never learns whether the push ID was registered.
        RxNet.getInstance().post("u/v2/user/createUserAndRegId", param, JSONObject.class, new DefaultCallBack<JSONObject>() {
            @Override
            public void success(JSONObject response) {
            }

            @Override
            public void failed(String errCode, String errMsg) {
            }
        });
    }

    /**
     * 用户登出上报
     */
    @MVP_Itr
    public void requestLogOut(String userId) {
        Map<String, String> param = new HashMap<>();
        param.put("userId", userId);
        param.put("subject","WRITE_APP");
        // On success the parsed LogOutBean goes to the view; a failure is silently ignored.
        RxNet.getInstance().get("u/v2/user/getUser", param, LogOutBean.class, new DefaultCallBack<LogOutBean>() {
            @Override
            public void success(LogOutBean logOutBean) {
                mView.getLogOutSuccess(logOutBean);
            }

            @Override
            public void failed(String errCode, String errMsg) {
            }
        });
    }


}
