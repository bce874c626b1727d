/*
 * Reports course download failures to the server as JSON and keeps a local copy of reports that
 * could not be sent. A report is built from the arguments, the device model, the OS release and
 * the current user's mobile number, then serialized with Gson and posted. When the post fails, the
 * same JSON is parsed back and inserted through the GreenDao session on an IO thread. A post sent
 * with the LOAD type instead deletes every stored report once it succeeds.
 */
package com.welravel.component.util;

import android.os.Build;

import com.google.gson.Gson;
import com.welravel.network.response.BaseResponse;
import com.welravel.component.model.bean.CourseDownloadFailBean;
import com.welravel.component.user.UserManager;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;

/**
 * @desc : public项目关于课程下载失败上报的网络请求集合
 * @revise :
 */
public class CommconNetUtil {
    /**
     * Last report built; the failure callback saves the report it uploaded to the local database.
     */
    private static CourseDownloadFailBean courseDownloadFailBean;

    /**
     * 课程下载失败
     */
    public static void uploadCourseDownloadFailJson(String courseID, String url, String message) {
        // The shared static field is overwritten on each call, so it only reflects the most recent
        // report.
        courseDownloadFailBean = getCourseDownloadFailBean(courseID, url, message);
        Gson gson = new Gson();
        String jsonData = gson.toJson(courseDownloadFailBean);
        LoggerUtil.i("net2 jsonData==="+jsonData);
        uploadCourseDownloadFailJson(Type.FAIL, jsonData);

    }

    private static void uploadCourseDownloadFailJson(Type type,String json) {

        RxNet.getInstance().postJson("f/v1/app/download/error/logs", json, BaseResponse.class, new DefaultCallBack<BaseResponse>() {

            @Override
            public void success(BaseResponse response) {
                //将本地缓存删除
                if ( type != null && type == Type.LOAD){
                    // Deletion is moved to an IO thread so the database work does not run on the
                    // network callback's thread.
                    ThreadUtils.doOnIOThread(() ->
                            GreenDaoManager.getInstance().getDaoSession().getCourseDownloadFailBeanDao().deleteAll());
                }
            }

            @Override
            public void failed(String errorCode, String message) {
                if( type != null&& type == Type.FAIL && json != null) {
                   // Storing goes through syncCourseDownloadFail, so the insert also happens on an
                   // IO thread.
                   syncCourseDownloadFail(new Gson().fromJson(json, CourseDownloadFailBean.class));
                }
            }
        });

    }

    public static CourseDownloadFailBean getCourseDownloadFailBean(String courseId, String downloadUrl, String failReason) {
        CourseDownloadFailBean courseDownloadFailBean = new CourseDownloadFailBean();
        courseDownloadFailBean.setAppType("Android");
        courseDownloadFailBean.setCourseId(courseId);
        courseDownloadFailBean.setDownloadUrl(downloadUrl);
        courseDownloadFailBean.setFailReason(failReason);
        //deviceInf 格式：huawei/8.0/1.4.2
        String deviceInfo = Build.MODEL + "/" + Build.VERSION.RELEASE + "/1.4.2";
        courseDownloadFailBean.setDeviceInfo(deviceInfo);
        // getUserEntity never returns null, so with no logged-in user this records whatever mobile
        // the empty UserBean holds instead of throwing.
        courseDownloadFailBean.setUserAccount(UserManager.getInstance().getUserEntity().getMobile());
        return courseDownloadFailBean;
    }

    //储存失败的异常
    public static void syncCourseDownloadFail(CourseDownloadFailBean courseDownloadFailBean) {
        ThreadUtils.doOnIOThread(() ->
                GreenDaoManager.getInstance().getDaoSession().getCourseDownloadFailBeanDao().insert(courseDownloadFailBean));
    }

    private enum Type{
        FAIL,
        LOAD
    }
}
