package com.welravel.network.request;

import io.reactivex.disposables.Disposable;

import java.util.List;
import java.util.Map;

/**
 * Request entry points implemented by RxNet. The async methods report through a CallBack and
 * return the Disposable of the running request.
 */
public interface IRequest {

    String syncGet(String url);

    String syncGet(String fullUrl, Map<String, String> params);

    String syncPost(String url, Map<String, Object> params);

    <T> Disposable get(String url, Class<T> clazz, CallBack<T> back);

    <T> Disposable get(String url, Map<String, String> params, Class<T> clazz, CallBack<T> back);

    <T> Disposable getForList(String url, Map<String, String> params, Class<T> clazz, CallBack<List<T>> back);

    <T> Disposable post(String url, Map<String, Object> params, Class<T> clazz, CallBack<T> back);

    <T> Disposable postForList(String url, Map<String, Object> params, Class<T> clazz, CallBack<List<T>> back);

    /**
     * back is raw: it receives the body parsed straight into clazz, without a response envelope.
     */
    <T> Disposable postForCustomBean(String url, Map<String, Object> params, Class<T> clazz, CallBack back);

    <T> Disposable postJson(String url, Map<String, Object> params, Class<T> clazz, CallBack<T> callback);

    <T> Disposable postJson(String url, String json, Class<T> clazz, CallBack<T> callback);

    Disposable downloadFile(String url, String savePath, DownloadCallback<String> callback);

    Disposable downloadFile(String url, String savePath, long breakOffset, DownloadCallback<String> callback);

    /**
     * Request callback: start on subscribe, success with the data, failed with the error code
     * and message, then complete.
     */
    interface CallBack<T> {

        void start(Disposable disposable);

        void success(T data);

        void failed(String errorCode, String errorMsg);

        void complete();
    }

    /**
     * Download callback; success receives the local file path.
     */
    interface DownloadCallback<T> extends CallBack<T> {

        /**
         * RxNet passes RxResponse.DownloadListener's values on in their order, so the first value
         * is the total length and the second the length written so far.
         */
        void onProgress(long progress, long total);
    }
}
