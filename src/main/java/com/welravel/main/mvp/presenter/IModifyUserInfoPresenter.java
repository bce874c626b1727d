/*
 * Declares profile editing: picking and dismissing a date, fetching OSS keys for a user, uploading
 * an avatar, and submitting the profile bean. uploadAvatarToOss needs an OssKeys value, which
 * getOssKey here is the way to request.
 */
package com.welravel.main.mvp.presenter;

import android.content.Context;

import com.welravel.component.oss.OssKeys;
import com.welravel.main.model.bean.UpdateProfileRequestBean;

import java.util.Date;

public interface IModifyUserInfoPresenter {

    void selectCalendar(Context context, Date currentDate);
    void dimissByCaledar();
    void getOssKey(String userId);
    //1、先更新用户头像（上传图片到oss成功后），返回头像url，再请求接口更新
    //2、用户资料一次性提交，需提交头像url
    void uploadAvatarToOss(OssKeys ossKeys, String photoPath);
    void modifySubmit(UpdateProfileRequestBean updateProfileRequestBean);
}
