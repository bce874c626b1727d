/*
 * Contract for a parsed server reply: success flag, status, message and typed data.
 */
package com.welravel.network.response;

public interface IResponse<T> {

    boolean isSuccess();

    int getStatus();

    String getMsg();

    T getData();
}
