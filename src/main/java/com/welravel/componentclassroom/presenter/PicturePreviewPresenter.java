/*
 * Relays server and object-storage results to an IPicturePreviewView, which is the only state it
 * holds. The upload methods need an OssKeys obtained first through getOssKey, which hands it to
 * the view via getOssKeySuccess. The view passes it back into uploadPicToOss, uploadPicsToOss,
 * uploadAudioToOss or uploadVideoToOss, and each of these builds a fresh OssService from it. The
 * resulting URLs go to the view, which can then send the finished work through uploadSubmit, while
 * isResubmitWorks asks the server for a task's comment record. Every call reports back only
 * through callbacks and returns nothing.
 */
package com.welravel.componentclassroom.presenter;

import com.google.gson.Gson;
import com.welravel.component.oss.OssCallBack;
import com.welravel.component.oss.OssFileEntity;
import com.welravel.component.oss.OssKeys;
import com.welravel.component.oss.OssService;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.ThreadUtils;
import com.welravel.componentclassroom.model.bean.UploadWorksBean;
import com.welravel.componentclassroom.model.bean.WorksIsSubmitBean;
import com.welravel.componentclassroom.model.bean.WorksReturnBean;
import com.welravel.componentclassroom.mvp.view.IPicturePreviewView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.List;

public class PicturePreviewPresenter {
    IPicturePreviewView mView;

    public PicturePreviewPresenter(IPicturePreviewView view) {
        mView = view;
    }

    @MVP_Itr
    public void getOssKey(String platform) {
        // The platform string becomes the token's roleSessionName, and subject is a fixed value,
        // as in the other requests here.
        HashMap<String, String> param = new HashMap<>();
        param.put("roleSessionName", platform);
        param.put("subject", "WRITE_APP");
        RxNet.getInstance().get("home/v1/ossconfig/getStsPubWriteToken", param, OssKeys.class, new DefaultCallBack<OssKeys>() {
            @Override
            public void success(OssKeys ossKeys) {
                // The view must keep these keys and pass them to the upload methods, because the
                // presenter holds no copy.
                mView.getOssKeySuccess(ossKeys);
            }

            @Override
            public void failed(String code, String msg) {
                mView.getOssKeyFailed(msg);
            }
        });
    }

    @MVP_Itr
    public void uploadSubmit(UploadWorksBean uploadWorksBean) {
        // The subject goes as a query parameter, while the body is the Gson serialization of the
        // whole bean.
        RxNet.getInstance().postJson("ts/v2/teaching/course/task?subject=WRITE_APP",
                new Gson().toJson(uploadWorksBean), WorksReturnBean.class, new DefaultCallBack<WorksReturnBean>() {
                    @Override
                    public void success(WorksReturnBean uploadWorksBean) {
                        mView.uploadSubmitSuccess(uploadWorksBean);
                    }

                    @Override
                    public void failed(String upcode, String upmsg) {
                        // The server code and message are only logged, and the view gets a fixed
                        // message instead of upmsg.
                        LoggerUtil.e("upcode>>>>>>>>>>>>>>>>>>" + upcode + "::::::" + upmsg);
                        mView.uploadSubmitFailed("作品上传失败，请重新上传");
                    }
                });
    }

    @MVP_Itr
    public void uploadPicToOss(OssKeys ossKeys, String localPicPath) {
        // Nothing here switches back to another thread, so the view callbacks run on whatever
        // thread OssService calls them from.
        ThreadUtils.doOnIOThread(() -> {
            // Progress reports are ignored, so only the final URL or the failure message reaches
            // the view.
            new OssService(ossKeys).syncUploadFile(localPicPath, new OssCallBack() {
                @Override
                public void onProgress(int currentSize) {
                }

                @Override
                public void onSuccess(String url) {
                    mView.uploadPicToOssSuccess(url);
                }

                @Override
                public void onFailuer(int errorCode, String msg) {
                    mView.uploadPicToOssFailed(msg);
                }
            });
        });
    }

    @MVP_Itr
    public void uploadPicsToOss(OssKeys ossKeys, List<OssFileEntity> localPicPaths) {
        ThreadUtils.doOnIOThread(() -> {
            // Unlike the single-file methods, this one uses asyncUploadFile with a list of
            // entries, yet it reports through the same picture callbacks, so the view cannot tell
            // the two apart by method.
            new OssService(ossKeys).asyncUploadFile(localPicPaths, new OssCallBack() {
                @Override
                public void onProgress(int currentSize) {
                }

                @Override
                public void onSuccess(String url) {
                    mView.uploadPicToOssSuccess(url);
                }

                @Override
                public void onFailuer(int errorCode, String msg) {
                    mView.uploadPicToOssFailed(msg);
                }
            });
        });
    }

    @MVP_Itr
    public void uploadAudioToOss(OssKeys ossKeys, String localFilePath) {
        ThreadUtils.doOnIOThread(() -> {
            // Same flow as the picture upload, differing only in which view methods receive the
            // result.
            new OssService(ossKeys).syncUploadFile(localFilePath, new OssCallBack() {
                @Override
                public void onProgress(int currentSize) {
                }

                @Override
                public void onSuccess(String url) {
                    mView.uploadAudioToOssSuccess(url);
                }

                @Override
                public void onFailuer(int errorCode, String msg) {
                    mView.uploadAudioToOssFailed(msg);
                }
            });
        });
    }

    @MVP_Itr
    public void uploadVideoToOss(OssKeys ossKeys, String localFilePath) {
        ThreadUtils.doOnIOThread(() -> {
            // Same flow as the audio upload, with the result routed to the video callbacks.
            new OssService(ossKeys).syncUploadFile(localFilePath, new OssCallBack() {
                @Override
                public void onProgress(int currentSize) {
                }

                @Override
                public void onSuccess(String url) {
                    mView.uploadVideoToOssSuccess(url);
                }

                @Override
                public void onFailuer(int errorCode, String msg) {
                    mView.uploadVideoToOssFailed(msg);
                }
            });
        });
    }

    @MVP_Itr
    public void isResubmitWorks(String taskId) {
        HashMap<String, String> param = new HashMap<>();
        param.put("taskId", taskId);
        RxNet.getInstance().get("ts/v2/teaching/get/commentInfo", param, WorksIsSubmitBean.class, new DefaultCallBack<WorksIsSubmitBean>() {
            @Override
            public void success(WorksIsSubmitBean worksIsSubmitBean) {
                // A null body produces no view call and a failure is dropped silently, so the view
                // hears nothing in either case.
                if (worksIsSubmitBean != null){
                    mView.getIsResubmitWorks(worksIsSubmitBean);
                }
            }

            @Override
            public void failed(String errorCode, String msg) {

            }
        });
    }
}
