/*
 * Upload contract for submitting work: fetch OSS keys, check whether the work is a resubmission,
 * upload one picture, several pictures, a video or audio with those keys, then submit the result.
 */
package com.welravel.componentclassroom.mvp.presenter;

import com.welravel.component.oss.OssFileEntity;
import com.welravel.component.oss.OssKeys;
import com.welravel.componentclassroom.model.bean.UploadWorksBean;

import java.util.List;

public interface IPicturePreviewPresenter {
    void getOssKey(String server);

    void isResubmitWorks(String id);

    void uploadPicToOss(OssKeys ossKeys, String path);

    void uploadSubmit(UploadWorksBean uploadWorksBean);

    void uploadPicsToOss(OssKeys ossKeys, List<OssFileEntity> ossFileEntities);

    void uploadVideoToOss(OssKeys ossKeys, String path);

    void uploadAudioToOss(OssKeys ossKeys, String path);
}
