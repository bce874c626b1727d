/*
 * Singleton IRequest implementation built on Retrofit, OkHttp and RxJava 2. init copies a
 * caller-supplied OkHttpClient, adds curl and body-logging interceptors when debug is on, and
 * builds a Retrofit with a scalars converter and an RxJava2 call adapter; all of this is kept in
 * static fields. Each request method gets the lazily created IRequestService, and each async
 * method passes the resulting Observable through an RxResponse transformer before mapping its
 * events onto the caller's callback. setDebug must come before init to take effect, and init must
 * run before any request, or the static getters throw IllegalStateException.
 */
package com.welravel.network;

import android.content.Context;
import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.NonNull;

import com.welravel.network.excepiton.ApiExeption;
import com.welravel.network.interceptor.CurlLoggerInterceptor;
import com.welravel.network.interceptor.LogInterceptor;
import com.welravel.network.request.IRequest;
import com.welravel.network.request.IRequestService;
import com.welravel.network.response.IResponse;
import com.welravel.network.response.RxResponse;
import com.welravel.network.type.Parser;

import io.reactivex.disposables.Disposable;

import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Retrofit;
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class RxNet implements IRequest {

    private static final String TAG = "RxNet";
    /**
     * 请求超时时间
     */
    public static final int TIMEOUT_TIME = 30;

    /**
     * Application context stored by init; static so getContext works without the instance.
     */
    private static Context mContext;

    /**
     * Volatile so the double-checked lazy creation in getReqeustService publishes a fully built
     * proxy to other threads.
     */
    private static volatile IRequestService mRequestService;
    /**
     * Both set only by init; they stay null until then, which is what the getters check.
     */
    private static Retrofit mRetrofit;
    private static OkHttpClient mOkHttpClient;
    /**
     * Read only inside init, so changing it afterwards does not add or remove the logging
     * interceptors.
     */
    private boolean isDebug = false;

    private RxNet() {
    }

    /**
     * Holder idiom: INSTANCE is created the first time getInstance touches this class, and JVM
     * class initialisation makes that creation happen once even under concurrent calls.
     */
    private static class RxNetHolder {
        private static final RxNet INSTANCE = new RxNet();
    }

    public static RxNet getInstance() {
        return RxNetHolder.INSTANCE;
    }


    /**
     * Returns this so it can be chained before init, e.g. getInstance().setDebug(true).init(...).
     */
    public RxNet setDebug(boolean debug) {
        isDebug = debug;
        return this;
    }

    /**
     * Stores the response wrapper class in Parser's static state rather than on this instance, so
     * it applies to every later parse; returns this for chaining.
     */
    public RxNet setDataStructure(@NonNull Class<? extends IResponse> dataStructureClass){
        Parser.setDataStructureClass(dataStructureClass);
        return this;
    }

    /**
     * 初始化 RxNet 配置
     *
     * @param context
     * @param baseUrl
     * @param builder 自定义一个 OkHttpClient,方便自己定制
     */
    public void init(Context context, String baseUrl, @NonNull OkHttpClient builder) {

        // Keeps the application context rather than the passed one, so the static field does not
        // hold a shorter-lived context such as an Activity.
        mContext = context.getApplicationContext();
        // newBuilder starts from the caller's client configuration, so the interceptors are added
        // to the copy and the caller's client is left as it was.
        OkHttpClient.Builder httpBuilder = builder.newBuilder();

        //如果是debug环境打印log
        if (isDebug) {
            //添加curl拦截器
            httpBuilder.addInterceptor(new CurlLoggerInterceptor());
            //添加log拦截器
            httpBuilder.addInterceptor(new LogInterceptor(message -> {
                // Empty log lines are dropped instead of being written to Logcat.
                if (!TextUtils.isEmpty(message)) {
                    Log.i(TAG, message);
                }
            }).setLevel(LogInterceptor.Level.BODY));
        }
        // This client is the one handed out by getOkHttpClient and the one Retrofit sends every
        // request through.
        mOkHttpClient = httpBuilder.build();
        // The scalars converter means service calls yield raw String bodies; turning them into
        // typed objects is left to the RxResponse transformers. A later init replaces these
        // fields, but an already created mRequestService is not rebuilt from the new Retrofit.
        mRetrofit = new Retrofit.Builder()
                .client(mOkHttpClient)
                .baseUrl(baseUrl)
                .addConverterFactory(ScalarsConverterFactory.create())
                .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
                .build();

    }


    /**
     * Double-checked lazy creation: the unsynchronised null check skips locking once the proxy
     * exists, and the lock on okhttp3.Request.class serialises the first creation.
     */
    public static IRequestService getReqeustService() {

        if (mRequestService == null) {
            synchronized (Request.class) {

                // Fails fast with IllegalStateException if init has not built Retrofit yet.
                if (mRetrofit == null) {
                    throw new IllegalStateException("RxNet not init or init failed..");
                }
                mRequestService = mRetrofit.create(IRequestService.class);
            }
        }
        return mRequestService;
    }

    /**
     * Throws IllegalStateException until init has built the client.
     */
    public static OkHttpClient getOkHttpClient() {
        if (mOkHttpClient == null) {
            throw new IllegalStateException("RxNet not init or init failed..");
        }
        return mOkHttpClient;
    }

    /**
     * Throws IllegalStateException until init has run.
     */
    public static Context getContext() {
        if (mContext == null) {
            throw new IllegalStateException("RxNet not init or init failed..");
        }
        return mContext;
    }

    /**
     * 同步get请求
     *
     * @param url
     * @return
     */
    @Override
    public String syncGet(String url) {
        // Blocks the calling thread for the whole request, so on Android it cannot run on the main
        // thread. The result is null on IOException, and also when Retrofit's body() is null, as
        // it is for non-2xx responses.
        Call<String> call = getReqeustService().syncGet(url);
        String data = null;
        try {
            data = call.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 同步get请求
     *
     * @param fullUrl
     * @param params
     * @return
     */
    @Override
    public String syncGet(String fullUrl, Map<String, String> params) {
        // Same blocking behaviour as the single-argument form; params are handed to the service
        // call with the full URL.
        Call<String> call = getReqeustService().syncGet(fullUrl, params);
        String data = null;
        try {
            data = call.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return data;
    }

    /**
     * 同步post请求
     *
     * @param url
     * @param params
     * @return
     */
    @Override
    public String syncPost(String url, Map<String, Object> params) {
        // Blocking post; returns null on IOException or when the response has no successful body.
        Call<String> call = getReqeustService().syncPost(url, params);
        String result = null;
        try {
            result = call.execute().body();
        } catch (IOException e) {
            e.printStackTrace();
        }
        return result;
    }


    /**
     * 异步get请求
     *
     * @param url   请求地址（全路径）
     * @param clazz 返回值类型
     * @return
     */
    @Override
    public <T> Disposable get(String url, Class<T> clazz, CallBack<T> back) {
        // Delegates with an empty parameter map, so both overloads share one pipeline.
        return get(url, new HashMap<>(), clazz, back);
    }

    /**
     * 异步get请求
     *
     * @param url    请求地址（全路径）
     * @param params get请求参数
     * @param clazz  返回值类型
     * @param back   自定义返回回调
     * @return
     */
    @Override
    public <T> Disposable get(String url, Map<String, String> params, Class<T> clazz, CallBack<T> back) {

        // handleResultObservable turns the String body into a wrapper whose getData is the typed
        // result. The four subscribe lambdas are onNext, onError, onComplete and onSubscribe, so
        // the callback sees start, then success, then complete, or start, then failed, then
        // complete.
        return getReqeustService().get(url, params).compose(RxResponse.handleResultObservable(clazz))
                .subscribe(responseData -> {
                    if (back != null) {
                        back.success(responseData.getData());
                    }
                }, throwable -> {
                    // An ApiExeption supplies a numeric code, passed as its decimal string, plus a
                    // display message; any other error gets an empty code and the throwable's own
                    // message, which may be null.
                    if (throwable instanceof ApiExeption) {
                        if (back != null) {
                            back.failed(String.valueOf(((ApiExeption) throwable).getCode()), ((ApiExeption) throwable).getDisplayMessage());
                            // complete is called here because RxJava does not run onComplete after
                            // onError, so without it callers would never get complete on failure.
                            back.complete();
                        }
                    } else {
                        if (back != null) {
                            back.failed("", throwable.getMessage());
                            back.complete();
                        }
                    }
                }, () -> {
                    // Runs only on normal termination, after success.
                    if (back != null) {
                        back.complete();
                    }

                }, disposable -> {
                    // onSubscribe runs before any other callback, so the Disposable reaches start
                    // in time for the caller to cancel the request.
                    if (back != null) {
                        back.start(disposable);
                    }
                });

    }

    @Override
    public <T> Disposable getForList(String url, Map<String, String> params, Class<T> clazz, CallBack<List<T>> back) {

        // Same callback mapping as get, but handleListResultObservable parses the body into a List
        // of clazz elements, which success receives.
        return getReqeustService().get(url, params).compose(RxResponse.handleListResultObservable(clazz))
                .subscribe(responseData -> {
                    if (back != null) {
                        back.success(responseData.getData());
                    }
                }, throwable -> {
                    if (throwable instanceof ApiExeption) {
                        if (back != null) {
                            back.failed(String.valueOf(((ApiExeption) throwable).getCode()), ((ApiExeption) throwable).getDisplayMessage());
                            back.complete();
                        }
                    } else {
                        if (back != null) {
                            back.failed("", throwable.getMessage());
                            back.complete();
                        }
                    }
                }, () -> {
                    if (back != null) {
                        back.complete();
                    }

                }, disposable -> {
                    if (back != null) {
                        back.start(disposable);
                    }
                });
    }

    /**
     * 异步post请求
     *
     * @param url    请求地址（全路径）
     * @param params post请求参数
     * @param clazz  返回值类型
     * @param back   自定义返回回调
     * @return
     */
    @Override
    public <T> Disposable post(String url, Map<String, Object> params, Class<T> clazz, CallBack<T> back) {
        // Form post: the params go to the service's post call, and the result is unwrapped through
        // getData as in get.
        return getReqeustService().post(url, params).compose(RxResponse.handleResultObservable(clazz))
                .subscribe(data -> {
                            if (back != null) {
                                back.success(data.getData());
                            }
                        },
                        throwable -> {
                            if (throwable instanceof ApiExeption) {
                                if (back != null) {
                                    back.failed(String.valueOf(((ApiExeption) throwable).getCode()), ((ApiExeption) throwable).getDisplayMessage());
                                    back.complete();
                                }
                            } else {
                                if (back != null) {
                                    back.failed("", throwable.getMessage());
                                    back.complete();
                                }
                            }
                        }, () -> {
                            if (back != null) {
                                back.complete();
                            }
                        }, disposable -> {
                            if (back != null) {
                                back.start(disposable);
                            }
                        });

    }

    @Override
    public <T> Disposable postForList(String url, Map<String, Object> params, Class<T> clazz, CallBack<List<T>> back) {
        // List version of post: the body is parsed by handleListResultObservable, so success
        // receives a List.
        return getReqeustService().post(url, params).compose(RxResponse.handleListResultObservable(clazz))
                .subscribe(data -> {
                            if (back != null) {
                                back.success(data.getData());
                            }
                        },
                        throwable -> {
                            if (throwable instanceof ApiExeption) {
                                if (back != null) {
                                    back.failed(String.valueOf(((ApiExeption) throwable).getCode()), ((ApiExeption) throwable).getDisplayMessage());
                                    back.complete();
                                }
                            } else {
                                if (back != null) {
                                    back.failed("", throwable.getMessage());
                                    back.complete();
                                }
                            }
                        }, () -> {
                            if (back != null) {
                                back.complete();
                            }
                        }, disposable -> {
                            if (back != null) {
                                back.start(disposable);
                            }
                        });

    }

    /**
     * 没有自定义结构的post请求
     * @param url
     * @param params
     * @param clazz
     * @param back
     * @param <T>
     * @return
     */
    @Override
    public <T> Disposable postForCustomBean(String url, Map<String, Object> params, Class<T> clazz, CallBack back) {

        // handleCustomObservable parses the body straight into clazz without the configured
        // wrapper, so success receives the whole object rather than getData.
        return getReqeustService().post(url, params).compose(RxResponse.handleCustomObservable(clazz))
                .subscribe(data -> {
                            if (back != null) {
                                // An exception thrown by the caller's success handler is caught
                                // and reported as failed with a null code, unlike the empty code
                                // used for request errors. onComplete still follows, so complete
                                // is called as well.
                                try {
                                    back.success(data);
                                } catch (Exception e) {
                                    e.printStackTrace();
                                    back.failed(null, e.getMessage());
                                }
                            }
                        },
                        throwable -> {
                            if (throwable instanceof ApiExeption) {
                                if (back != null) {
                                    back.failed(String.valueOf(((ApiExeption) throwable).getCode()), ((ApiExeption) throwable).getDisplayMessage());
                                    back.complete();
                                }
                            } else {
                                if (back != null) {
                                    back.failed("", throwable.getMessage());
                                    back.complete();
                                }
                            }
                        }, () -> {
                            if (back != null) {
                                back.complete();
                            }
                        }, disposable -> {
                            if (back != null) {
                                back.start(disposable);
                            }
                        });

    }

    /**
     * json 类型 post请求
     *
     * @param url
     * @param params
     * @param clazz
     * @param callback
     * @param <T>
     */
    @Override
    public <T> Disposable postJson(String url, Map<String, Object> params, Class<T> clazz, CallBack<T> callback) {

        // Stays null if building the JSON fails; the String overload then reports failure without
        // sending anything.
        String json = null;
        JSONObject obj = new JSONObject();
        try {
            // Each map entry becomes a top-level JSON field, so nested maps or lists rely on
            // JSONObject's own wrapping. A null params map throws NullPointerException here.
            for (Map.Entry<String, Object> entry : params.entrySet()) {
                obj.put(entry.getKey(), entry.getValue());
            }
            json = obj.toString();
        } catch (JSONException e) {
            // JSONException, for example from a NaN or infinite Double value, is only printed; the
            // null json then triggers the failure path below.
            e.printStackTrace();
        }

        return postJson(url, json, clazz, callback);
    }


    /**
     * 直接使用json串请求
     *
     * @param url
     * @param json
     * @param clazz
     * @param callback
     * @param <T>
     */
    @Override
    public <T> Disposable postJson(String url, String json, Class<T> clazz, CallBack<T> callback) {
        // Null or empty json is treated as a conversion failure: the callback gets failed and
        // complete, no request is sent, and the method returns null rather than a Disposable.
        if (TextUtils.isEmpty(json)) {
            if (callback != null) {
                callback.failed("", "数据转换异常，请求失败");
                callback.complete();
            }
        } else {
            // The body is sent as UTF-8 JSON text rather than as form fields.
            MediaType mediaType = MediaType.parse("application/json; charset=utf-8");

            // 请求参数租到请求体中
            RequestBody body = RequestBody.create(mediaType, json);

            return getReqeustService().postJson(url, body).compose(RxResponse.handleResultObservable(clazz))
                    .subscribe(data -> {
                                if (callback != null) {
                                    callback.success(data.getData());
                                }
                            },
                            throwable -> {
                                if (throwable instanceof ApiExeption) {
                                    if (callback != null) {
                                        callback.failed(String.valueOf(((ApiExeption) throwable).getCode()), ((ApiExeption) throwable).getDisplayMessage());
                                        callback.complete();
                                    }
                                } else {
                                    if (callback != null) {
                                        callback.failed("", throwable.getMessage());
                                        callback.complete();
                                    }
                                }
                            }, () -> {
                                if (callback != null) {
                                    callback.complete();
                                }
                            }, disposable -> {
                                if (callback != null) {
                                    callback.start(disposable);
                                }
                            });
        }
        // Reached only when json was empty, so callers must allow a null return.
        return null;
    }


    /**
     * 普通下载
     *
     * @param url      下载文件地址
     * @param savePath 本地保存文件地址
     * @param callback 下载回调[进度，下载完成返回本地文件地址]
     * @return
     */
    @Override
    public Disposable downloadFile(String url, String savePath, DownloadCallback<String> callback) {
        // Offset 0 produces the header "bytes=0-", which asks for the whole file.
        return downloadFile(url, savePath, 0, callback);
    }

    /**
     * 断点续传下载
     *
     * @param url         下载文件地址
     * @param savePath    本地保存文件地址
     * @param breakOffset 断点位置
     * @param callback    下载回调[进度，下载完成返回本地文件地址]
     * @return
     */
    @Override
    public Disposable downloadFile(String url, String savePath, long breakOffset, DownloadCallback<String> callback) {
        // HTTP Range header for resuming, e.g. breakOffset 1024 gives "bytes=1024-", meaning from
        // byte 1024 to the end of the file.
        String rang = "bytes=" + breakOffset + "-";  //断点续传
        return getReqeustService().downloadFile(rang, url)
                .compose(RxResponse.handleDownloadObservable(savePath, breakOffset, (current, total) -> {
                    //进度回调
                    if (callback != null) {
                        // Progress is reported from inside the download transformer as current and
                        // total values, separately from the subscribe callbacks.
                        callback.onProgress(current, total);
                    }
                })).subscribe(data -> {
                            if (callback != null) {
                                // success receives the transformer's String result, which the
                                // Javadoc describes as the local file path.
                                callback.success(data);
                            }
                        }, throwable -> {
                            // Errors map to failed then complete, exactly as in the other async
                            // methods.
                            if (throwable instanceof ApiExeption) {
                                if (callback != null) {
                                    callback.failed(String.valueOf(((ApiExeption) throwable).getCode()), ((ApiExeption) throwable).getDisplayMessage());
                                    callback.complete();
                                }
                            } else {
                                if (callback != null) {
                                    callback.failed("", throwable.getMessage());
                                    callback.complete();
                                }
                            }
                        }, () -> {
                            if (callback != null) {
                                callback.complete();
                            }
                        }
                        , disposable -> {
                            // start receives the Disposable first, so a download can be cancelled
                            // through it.
                            if (callback != null) {
                                callback.start(disposable);
                            }
                        });
    }

}
