package com.welravel.network.excepiton;

import com.google.gson.JsonParseException;
import com.google.gson.stream.MalformedJsonException;
import com.welravel.network.response.RxResponse;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;
import java.text.ParseException;

import javax.net.ssl.SSLException;

import org.json.JSONException;

import retrofit2.HttpException;

/**
 * Turns any request error into an ApiExeption with a code and a user message.
 */
public class CustomExeption {

    //网络连接失败
    public static final int NETWORK_ERROR = 1002;
    //请求超时
    public static final int TIMEOUT_ERROR = 1003;
    //证书出错
    public static final int SSL_ERROR = 1005;

    public static ApiExeption handleException(Throwable e) {
        // Errors that already carry a code are passed on unchanged.
        if (e instanceof ApiExeption) {
            return (ApiExeption) e;
        }
        // Non-2xx replies keep the HTTP status as the code.
        if (e instanceof HttpException) {
            return new ApiExeption(((HttpException) e).code(), "服务器异常，请稍后重试");
        }
        // MalformedJsonException is an IOException, so it is checked before the network errors.
        if (e instanceof JsonParseException || e instanceof MalformedJsonException
                || e instanceof JSONException || e instanceof ParseException) {
            return new ApiExeption(RxResponse.JSON_PARSE_ERROR, "数据解析出错");
        }
        if (e instanceof SocketTimeoutException) {
            return new ApiExeption(TIMEOUT_ERROR, "网络连接超时，请稍后重试");
        }
        if (e instanceof ConnectException || e instanceof UnknownHostException) {
            return new ApiExeption(NETWORK_ERROR, "网络连接失败，请检查网络");
        }
        if (e instanceof SSLException) {
            return new ApiExeption(SSL_ERROR, "证书验证失败");
        }
        return new ApiExeption(RxResponse.UNKNOWN_ERROR, "未知错误");
    }
}
