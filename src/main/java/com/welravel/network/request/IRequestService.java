package com.welravel.network.request;

import io.reactivex.Observable;

import java.util.Map;

import okhttp3.RequestBody;
import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Response;
import retrofit2.http.Body;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;
import retrofit2.http.Streaming;
import retrofit2.http.Url;

/**
 * Retrofit service behind RxNet. Bodies come back as raw Strings (scalars converter) and are
 * parsed later by RxResponse. url may be relative to the base url or absolute.
 */
public interface IRequestService {

    @GET
    Observable<Response<String>> get(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Observable<Response<String>> post(@Url String url, @FieldMap Map<String, Object> params);

    @POST
    Observable<Response<String>> postJson(@Url String url, @Body RequestBody body);

    @GET
    Call<String> syncGet(@Url String url);

    @GET
    Call<String> syncGet(@Url String url, @QueryMap Map<String, String> params);

    @FormUrlEncoded
    @POST
    Call<String> syncPost(@Url String url, @FieldMap Map<String, Object> params);

    /**
     * Streaming, so the body is written to disk as it arrives instead of being held in memory.
     * range is the Range header value, such as "bytes=1024-".
     */
    @Streaming
    @GET
    Observable<ResponseBody> downloadFile(@Header("Range") String range, @Url String url);
}
