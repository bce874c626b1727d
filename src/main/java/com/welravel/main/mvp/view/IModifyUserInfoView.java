/*
 * Results for OSS keys, date selection, avatar upload and profile submit; every step except date
 * selection has a failure callback with an error string.
 */
package com.welravel.main.mvp.view;

import com.welravel.component.oss.OssKeys;

import java.util.Date;

public interface IModifyUserInfoView {

    void getOssKeySuccess(OssKeys data);
    void getOssKeyFaild(String error);
    
    void selectoredCalendar(Date date);

    //更新头像成功，返回头像url
    void uploadAvatarToOssSuccess(String url);

    //头像上传失败
    void uploadAvatarToOssFaild(String error);

    //提交信息成功
    void modifySubmitSuccess();

    //修改用户资料失败
    void modifySubmitFaild(String error);
}
