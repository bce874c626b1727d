/*
 * Holds one decoded server reply (a status code, a message, the server's timestamp and a typed
 * data payload) and exposes it through IResponse. Only status 0 counts as success.
 */
package com.welravel.network.response;

import java.io.Serializable;

/**
 * 通用响应结构：status、msg、curtime、data
 */
@Deprecated
public class BaseResponse<T> implements IResponse<T>, Serializable {

    /**
     * 成功状态码
     */
    private static final int DUMMY_SUCCESS = 0;

    private int status;
    private String msg;
    private long curtime;//服务器当前时间戳
    private T data;


    @Override
    public boolean isSuccess() {
        return (status == DUMMY_SUCCESS);
    }

    @Override
    public int getStatus() {
        return status;
    }

    /**
     * Setters return this so calls can be chained. setMsg returns the raw type, so any chain that
     * continues past it loses T.
     */
    public BaseResponse<T> setStatus(int status) {
        this.status = status;
        return this;
    }

    @Override
    public String getMsg() {
        // A null message reads as an empty string, so ApiExeption messages built from getMsg are
        // never null.
        return (msg == null ? "" : msg);
    }

    public BaseResponse setMsg(String msg) {
        this.msg = msg;
        return this;
    }

    public long getCurtime() {
        return curtime;
    }

    public BaseResponse<T> setCurtime(long curtime) {
        this.curtime = curtime;
        return this;
    }

    @Override
    public T getData() {
        return data;
    }

    public BaseResponse<T> setData(T data) {
        this.data = data;
        return this;
    }
}
