/*
 * Callbacks for the upload flow, one success and failure pair per step: OSS key fetch, picture,
 * video and audio upload, and final submit. Two extra callbacks cover the resubmission check and a
 * chapter completion failure. Successes carry keys, URLs or result beans; failures carry error
 * text.
 */
package com.welravel.componentclassroom.mvp.view;

import com.welravel.component.oss.OssKeys;
import com.welravel.componentclassroom.model.bean.WorksIsSubmitBean;
import com.welravel.componentclassroom.model.bean.WorksReturnBean;

public interface IPicturePreviewView {
    void getIsResubmitWorks(WorksIsSubmitBean worksIsSubmitBean);

    void getOssKeySuccess(OssKeys ossKeys);

    void getOssKeyFailed(String errMsg);

    void uploadSubmitSuccess(WorksReturnBean worksReturnBean);

    void uploadSubmitFailed(String errMsg);

    void uploadPicToOssSuccess(String picUrl);

    void uploadPicToOssFailed(String errMsg);

    void uploadVideoToOssSuccess(String videoUrl);

    void uploadVideoToOssFailed(String errMsg);

    void uploadAudioToOssSuccess(String songUrl);

    void uploadAudioToOssFailed(String errMsg);

    void onCompleteChapterFailed(String msg);
}
