/*
 * Handles the profile-editing screen. It shows a date picker for the birthday, fetches STS keys
 * for OSS, uploads an avatar file with those keys and posts the edited profile as JSON.
 * uploadAvatarToOss needs the OssKeys that getOssKey delivers to the view. After a successful
 * submit, a new thread updates the first stored UserDetailBean and the login user in UserManager
 * with the returned values. mDefaultBirthday carries the last chosen date across picker openings,
 * and mTimePickerView is kept so dimissByCaledar can close it.
 */
package com.welravel.main.presenter;

import android.content.Context;
import android.graphics.Color;

import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.view.TimePickerView;
import com.google.gson.Gson;
import com.welravel.component.model.bean.LoginBean;
import com.welravel.component.model.bean.UserDetailBean;
import com.welravel.component.oss.OssCallBack;
import com.welravel.component.oss.OssKeys;
import com.welravel.component.oss.OssService;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.GreenDaoManager;
import com.welravel.main.R;
import com.welravel.main.model.bean.UpdateProfileRequestBean;
import com.welravel.main.model.bean.UpdateProfileResponeBean;
import com.welravel.main.mvp.view.IModifyUserInfoView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.Calendar;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

public class ModifyUserInfoPresenter {

    IModifyUserInfoView mView;
    //日期选择器
    private TimePickerView mTimePickerView;
    //默认日期
    private Calendar mDefaultBirthday;

    public ModifyUserInfoPresenter(IModifyUserInfoView view) {
        this.mView = view;
        // The field is always null in a fresh instance, so the default birthday starts at the
        // current time.
        if(mDefaultBirthday == null){
            mDefaultBirthday = Calendar.getInstance();
        }

    }

    @MVP_Itr
    public void selectCalendar(Context mContext, Date date) {
        // The picker range runs from 1 January 1900 (Calendar month 0 is January) up to now, so
        // future dates cannot be picked.
        Calendar startDate = Calendar.getInstance();

        Calendar endDate = Calendar.getInstance();
        startDate.set(1900, 0, 1);
        endDate.setTime(new Date());
        // A non-null date seeds the picker; a null date keeps the previous selection, or today on
        // first use.
        if(date != null){
            if(mDefaultBirthday != null){
                mDefaultBirthday.setTime(date);
            }

        }
        //时间选择器
        mTimePickerView = new TimePickerBuilder(mContext, (date1, v) -> {
            // On confirm, the chosen date becomes the new default, so reopening the picker starts
            // from it; then the view is told.
            mDefaultBirthday.setTime(date1);
            mView.selectoredCalendar(date1);
        })
                .setType(new boolean[]{true, true, true, false, false, false})
                .setSubmitColor(mContext.getResources().getColor(R.color.public_color_32C75A))
                .setCancelColor(mContext.getResources().getColor(R.color.public_c_999999))
                .setCancelText("取消")
                .setSubmitText("完成")
                .setTitleBgColor(Color.WHITE)
                .setBgColor(Color.WHITE)
                .setDate(mDefaultBirthday == null ? Calendar.getInstance() : mDefaultBirthday)
                .setRangDate(startDate, endDate)
                .setLabel("年", "月", "日", "", "", "")
                .build();
        // A new picker is built on every call, and only the latest one is held for
        // dimissByCaledar.
        mTimePickerView.show();
    }

    @MVP_Itr
    public void getOssKey(String mUserId){
        HashMap<String, String> map = new HashMap<>();
        // The user id is sent as the role session name for the token request.
        map.put("roleSessionName", mUserId);
        map.put("subject", "WRITE_APP");
        RxNet.getInstance().get("home/v1/ossconfig/getStsPubWriteToken", map, OssKeys.class, new DefaultCallBack<OssKeys>() {

            @Override
            public void success(OssKeys bean) {
                // The keys are passed on without a null check.
                mView.getOssKeySuccess(bean);
            }

            @Override
            public void failed(String code, String message) {
                mView.getOssKeyFaild(message);
            }
        });
    }

    @MVP_Itr
    public void modifySubmit(UpdateProfileRequestBean updateProfile){
        // subject travels in the query string because the request body is the Gson JSON of the
        // bean.
        RxNet.getInstance().postJson("u/v2/user/updateProfile?subject=WRITE_APP", new Gson().toJson(updateProfile),UpdateProfileResponeBean.class, new DefaultCallBack<UpdateProfileResponeBean>() {
            @Override
            public void success(UpdateProfileResponeBean bean) {
                // The local store update is started on its own thread before the view is told, and
                // the view does not wait for it.
                updataByUserDetailDB(bean);
                mView.modifySubmitSuccess();
            }

            @Override
            public void failed(String code, String message) {
                mView.modifySubmitFaild(message);
            }
        });
    }

    @MVP_Itr
    public void uploadAvatarToOss(OssKeys ossKeys, String path){
        // The upload runs on a new plain thread instead of the caller's thread, and each upload
        // builds a new OssService from the given keys.
        new Thread(() -> {
            OssService ossService = new OssService(ossKeys);
            ossService.syncUploadFile(path, new OssCallBack() {
                @Override
                public void onSuccess(String url) {
                    mView.uploadAvatarToOssSuccess(url);
                }

                @Override
                public void onFailuer(int code, String message) {
                    mView.uploadAvatarToOssFaild(message);
                }

                // Progress updates are ignored.
                @Override
                public void onProgress(int progress) {

                }
            });

        }).start();
    }

    @MVP_Itr
    public void dimissByCaledar(){
        // Does nothing when no picker was ever built or the picker is already hidden.
        if(mTimePickerView != null && mTimePickerView.isShowing()){
            mTimePickerView.dismiss();
        }
    }

    private void updataByUserDetailDB(UpdateProfileResponeBean bean) {
        new Thread(() -> {
            List<UserDetailBean> dataBaseList = GreenDaoManager.getInstance().getDaoSession().getUserDetailBeanDao().loadAll();
            // Only the first stored detail row is edited. With an empty table nothing is written
            // there, but the login user below is still updated.
            if(!dataBaseList.isEmpty()){
                UserDetailBean userDetailBean = dataBaseList.get(0);
                userDetailBean.setUsername(bean.getUsername());
                userDetailBean.setSex(bean.getSex());
                userDetailBean.setHead(bean.getHead());
                userDetailBean.setGrade(bean.getGrade());
                userDetailBean.setBasePainting(bean.getBasePainting());
                userDetailBean.setBirthday(bean.getBirthday());
                // The edited row is written back by deleting all rows and inserting it, leaving it
                // as the sole row.
                GreenDaoManager.getInstance().getDaoSession().getUserDetailBeanDao().deleteAll();
                GreenDaoManager.getInstance().getDaoSession().getUserDetailBeanDao().insert(userDetailBean);
            }
            LoginBean loginBean = UserManager.getInstance().getLoginBean();
            LoginBean.UserBean userBean = loginBean.getUser();
            if(userBean != null){
                // basePainting goes only to the stored detail; the login user gets the other five
                // fields.
                userBean.setUsername(bean.getUsername());
                userBean.setHead(bean.getHead());
                userBean.setSex(bean.getSex());
                userBean.setBirthday(bean.getBirthday());
                userBean.setGrade(bean.getGrade());
                loginBean.setUser(userBean);
                UserManager.getInstance().setUserEntity(loginBean);
            }
        }).start();
    }
}
