package com.welravel.component.oss;

/**
 * OSS 回调
 */
public interface OssCallBack {

    /**
     * 上传后回调
     * @param onSuccess 返回对应的image地址
     */
    void onSuccess(String onSuccess);

    /**
     * 上传异常回调
     * @param errorCode 异常码
     * @param errorMsg 异常信息
     */
    void onFailuer(int errorCode, String errorMsg);

    /**
     * 上传进度回调
     * @param progress 上传进度
     */
    void onProgress(int progress);
}
