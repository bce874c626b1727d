/*
 * Supplies RxJava transformers that turn Retrofit call streams into parsed results or a downloaded
 * file, each with the same error mapping and threading. Every transformer first replaces upstream
 * errors with CustomExeption.handleException's result, then flatMaps each item through a parsing
 * or writing step, runs the work on the io scheduler and delivers on the Android main thread. The
 * parsing steps turn a missing body into an ApiExeption carrying the HTTP code, a syntax error
 * into JSON_PARSE_ERROR and other failures into UNKNOWN_ERROR. The wrapper parsers also fail when
 * isSuccess is false. The download step streams a ResponseBody into a file at an offset and
 * reports progress in 100 KB buckets.
 */
package com.welravel.network.response;

import android.os.Environment;
import android.os.StatFs;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonSyntaxException;
import com.welravel.network.excepiton.ApiExeption;
import com.welravel.network.excepiton.CustomExeption;
import com.welravel.network.type.Parser;

import io.reactivex.Flowable;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.ObservableTransformer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.List;

import okhttp3.ResponseBody;

import retrofit2.Response;

public class RxResponse {

    //服务器返回数据 解析异常
    public static final int JSON_PARSE_ERROR = 1000;
    //未知异常
    public static final int UNKNOWN_ERROR = 1001;

    private static String exceptionMessage;

    /**
     * 获取接口的回调
     */
    public static <E, T> ObservableTransformer<E, IResponse<T>> handleResultObservable(final Class<T> clazz) {
        // onErrorResumeNext sits before flatMap, so it rewrites only errors from the upstream
        // call; errors raised by the parsing function pass on as the ApiExeption it built. E is
        // not checked: each item goes to a function typed for Response<String>, so the upstream
        // must emit that type.
        return new ObservableTransformer<E, IResponse<T>>() {
            @Override
            public ObservableSource<IResponse<T>> apply(Observable<E> upstream) {
                return upstream.onErrorResumeNext(new ErrorResumeFunctionObservable())
                        .flatMap(new ResponseFuntionObservable(clazz))
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 获取列表接口的回调
     */
    public static <E, T> ObservableTransformer<E, IResponse<List<T>>> handleListResultObservable(final Class<T> clazz) {
        // Same chain as handleResultObservable, but the body is parsed into a list wrapper through
        // Parser.fromJsonArray.
        return new ObservableTransformer<E, IResponse<List<T>>>() {
            @Override
            public ObservableSource<IResponse<List<T>>> apply(Observable<E> upstream) {
                return upstream.onErrorResumeNext(new ErrorResumeFunctionObservable())
                        .flatMap(new ListResponseFuntionObservable(clazz))
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * 获取自定义数据类型回调
     */
    public static <E, T> ObservableTransformer<E, T> handleCustomObservable(final Class<T> clazz) {
        // Same chain again, but Gson reads the body straight into clazz with no status check, so
        // the caller receives the bare object.
        return new ObservableTransformer<E, T>() {
            @Override
            public ObservableSource<T> apply(Observable<E> upstream) {
                return upstream.onErrorResumeNext(new ErrorResumeFunctionObservable())
                        .flatMap(new CustomResponseFuntionObservable(clazz))
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }


    /**
     * This runs inside flatMap, upstream of observeOn, so it is not moved to the main thread.
     * While a reply of unknown length is read, totalLength is -1.
     */
    public interface DownloadListener {
        void onProgress(long totalLength, long currentLength);
    }

    /**
     * <h3>下载配置</h3>
     *
     * @param filePath 文件保存的路径
     * @param start    断点下载的开始点
     */
    public static ObservableTransformer<ResponseBody, String> handleDownloadObservable(final String filePath, final long start, final DownloadListener listener) {
        return new ObservableTransformer<ResponseBody, String>() {
            @Override
            public ObservableSource<String> apply(Observable<ResponseBody> upstream) {

                return upstream.onErrorResumeNext(new ErrorResumeFunctionObservable())//异常处理
                        .flatMap(new Function<ResponseBody, ObservableSource<String>>() {//返回是否下载成功
                            @Override
                            public ObservableSource<String> apply(ResponseBody responseBody) {
                                InputStream inputStream = null;
                                RandomAccessFile randomAccessFile = null;

                                // currentLength starts at the resume offset and counts bytes in
                                // the whole file, not just in this reply.
                                long currentLength = start;
                                // contentLength is -1 when the reply declares no length.
                                long totalLength = responseBody.contentLength();
                                // Only the bytes still to come are checked against free space.
                                // With an unknown length of -1 the check always passes, since free
                                // space is never below -1.
                                if (!isEnoughForDownload(totalLength)) {
                                    return Observable.error(new ApiExeption(2001, "\u5b58\u50a8\u7a7a\u95f4\u4e0d\u8db3"));
                                }

                                // The space check runs before this name check, so an empty path
                                // with too little space fails with 2001, not 2000.
                                if (TextUtils.isEmpty(filePath)) {
                                    return Observable.error(new ApiExeption(2000, "\u6587\u4ef6\u540d\u5b57\u4e3a\u7a7a"));
                                }

                                // Expected final size, or -1 when the reply has no declared length.
                                // For example, start 1,000 with a 4,000-byte body gives allLength 5,000.
                                long allLength = totalLength < 0 ? -1 : currentLength + totalLength;

                                try {
                                    // Missing parent directories are made first so createNewFile
                                    // can succeed. An existing file is reused, which a resume at a
                                    // non-zero start depends on.
                                    File file = new File(filePath);
                                    if (!file.exists()) {
                                        File parentFile = file.getParentFile();
                                        if (!parentFile.exists() || !parentFile.isDirectory()) {
                                            parentFile.mkdirs();
                                        }
                                        file.createNewFile();
                                    }

                                    // Mode rwd writes each update of the file's content
                                    // synchronously to storage.
                                    randomAccessFile = new RandomAccessFile(file, "rwd");

                                    // Only a fresh download sets the length: it preallocates
                                    // allLength bytes, or truncates to empty when the length is
                                    // unknown. A resume keeps the existing file and its bytes
                                    // before start.
                                    if (start == 0) {
                                        randomAccessFile.setLength(totalLength < 0 ? 0 : allLength);
                                    }

                                    // Writes begin at the resume offset; with start 0 this is the
                                    // beginning of the file.
                                    randomAccessFile.seek(currentLength);

                                    byte[] buff = new byte[1024 * 2];//缓冲区
                                    int len;

                                    // Holds the last 100 KB bucket reported. Because it starts at
                                    // 0, a fresh download first reports once 102,400 bytes are
                                    // written, while a resume from 300,000 bytes reports on its
                                    // first read because bucket 2 exceeds 0.
                                    long lastCallBackProcess = 0;
                                    long currentCallBackProcess;

                                    inputStream = responseBody.byteStream();//流
                                    // Stops at allLength even if the stream has more bytes. With
                                    // an unknown length allLength is -1 and never matches, so the
                                    // stream is read to its end.
                                    while (allLength != currentLength && (len = inputStream.read(buff)) != -1) {
                                        randomAccessFile.write(buff, 0, len);
                                        currentLength = currentLength + len;

                                        if (listener != null) {
                                            currentCallBackProcess = calculateDownloadSize(currentLength);
                                            // Reports only when the running total enters a new
                                            // bucket, e.g. reaching 204,800 bytes moves from
                                            // bucket 1 to 2; reads that stay inside one bucket
                                            // trigger no callback.
                                            if (lastCallBackProcess < currentCallBackProcess) {
                                                // During an unknown-length read allLength is -1, so
                                                // the listener gets -1 as the total until the final
                                                // call.
                                                listener.onProgress(allLength, currentLength);
                                                lastCallBackProcess = currentCallBackProcess;
                                            }
                                        }
                                    }

                                    if (listener != null) {
                                        // A final callback so the listener always sees the last
                                        // length, even if no bucket boundary was crossed; a reply of
                                        // unknown length is then whole at the length read.
                                        listener.onProgress(totalLength < 0 ? currentLength : allLength, currentLength);
                                    }

                                } catch (Exception e) {
                                    // Any failure while creating, writing or reading becomes error
                                    // 2009 with the exception message. The finally block still
                                    // closes both streams before that error is returned.
                                    Log.e("download=========", String.valueOf(e.getMessage()));
                                    e.printStackTrace();
                                    return Observable.error(new ApiExeption(2009, e.getMessage()));
                                } finally {
                                    // Both streams are closed on every path. A close failure is
                                    // only printed, so it cannot replace the result.
                                    if (inputStream != null) {
                                        try {
                                            inputStream.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }

                                    if (randomAccessFile != null) {
                                        try {
                                            randomAccessFile.close();
                                        } catch (IOException e) {
                                            e.printStackTrace();
                                        }
                                    }
                                }


                                // Only an exact length match, or a reply of unknown length read to
                                // its end, emits the path. A stream that ends early yields error 2002.
                                if (allLength == currentLength || totalLength < 0) {
                                    // Emits the file path once, then completes.
                                    return createCustomDataObservable(filePath);
                                } else {
                                    // The partial file is not deleted here; it stays on disk as
                                    // written.
                                    return Observable.create(new ObservableOnSubscribe<String>() {
                                        @Override
                                        public void subscribe(ObservableEmitter<String> e) throws Exception {
                                            e.onError(new ApiExeption(2002, "\u6587\u4ef6\u4e0d\u5b8c\u6574"));
                                        }
                                    });
                                }
                            }
                        })
                        .subscribeOn(Schedulers.io())
                        .unsubscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread());
            }
        };
    }

    /**
     * Parses a String body into the wrapper via Parser.fromJsonObject and passes on only
     * successful replies. A parsed reply whose isSuccess is false becomes an ApiExeption with its
     * own status and message.
     */
    private static class ResponseFuntionObservable<T> implements Function<Response<String>, ObservableSource<IResponse<T>>> {

        private Class<T> clazz;

        ResponseFuntionObservable(Class<T> clazz) {
            this.clazz = clazz;
        }

        @Override
        public ObservableSource<IResponse<T>> apply(Response<String> response) {
            String bodyStr = response.body();
            // When there is no body but a raw reply exists, the call fails with the HTTP code and
            // message. A non-2xx reply is one such case, since Retrofit keeps its body in
            // errorBody.
            if (bodyStr == null && response.raw() != null) {
                okhttp3.Response errorResponse = response.raw();
                return Observable.error(new ApiExeption(errorResponse.code(), errorResponse.message()));
            }

            try {
                IResponse<T> baseResponse = Parser.fromJsonObject(bodyStr, clazz);
                if (baseResponse.isSuccess()) {
                    return createDataObservable(baseResponse);
                }
                return Observable.error(new ApiExeption(baseResponse.getStatus(), baseResponse.getMsg()));
            } catch (JsonSyntaxException e) {
                return Observable.error(new ApiExeption(JSON_PARSE_ERROR, "\u6570\u636e\u89e3\u6790\u51fa\u9519"));
            } catch (Exception e) {
                return Observable.error(new ApiExeption(UNKNOWN_ERROR, e.getMessage()));
            }
        }
    }


    /**
     * Same flow as ResponseFuntionObservable, but Parser.fromJsonArray yields a wrapper whose data
     * is a List of clazz.
     */
    private static class ListResponseFuntionObservable<T> implements Function<Response<String>, ObservableSource<IResponse<List<T>>>> {

        private Class<T> clazz;

        ListResponseFuntionObservable(Class<T> clazz) {
            this.clazz = clazz;
        }

        @Override
        public ObservableSource<IResponse<List<T>>> apply(Response<String> response) {
            String bodyStr = response.body();
            if (bodyStr == null && response.raw() != null) {
                okhttp3.Response errorResponse = response.raw();
                return Observable.error(new ApiExeption(errorResponse.code(), errorResponse.message()));
            }

            try {
                IResponse<List<T>> baseResponse = Parser.fromJsonArray(bodyStr, clazz);
                if (baseResponse.isSuccess()) {
                    return createDataObservable(baseResponse);
                }
                return Observable.error(new ApiExeption(baseResponse.getStatus(), baseResponse.getMsg()));
            } catch (JsonSyntaxException e) {
                return Observable.error(new ApiExeption(JSON_PARSE_ERROR, "\u6570\u636e\u89e3\u6790\u51fa\u9519"));
            } catch (Exception e) {
                return Observable.error(new ApiExeption(UNKNOWN_ERROR, e.getMessage()));
            }
        }
    }


    /**
     * Unlike the wrapper parsers, this checks no status: any body Gson can map onto clazz is
     * emitted as it is.
     */
    private static class CustomResponseFuntionObservable<T> implements Function<Response<String>, ObservableSource<T>> {

        private Class<T> clazz;

        CustomResponseFuntionObservable(Class<T> clazz) {
            this.clazz = clazz;
        }

        @Override
        public ObservableSource<T> apply(Response<String> response) {
            String bodyStr = response.body();
            if (bodyStr == null && response.raw() != null) {
                okhttp3.Response errorResponse = response.raw();
                return Observable.error(new ApiExeption(errorResponse.code(), errorResponse.message()));
            }

            try {
                // Gson returns null for an empty body, which createCustomDataObservable turns into
                // completion with no item.
                T result = new Gson().fromJson(bodyStr, clazz);
                return createCustomDataObservable(result);
            } catch (JsonSyntaxException e) {
                return Observable.error(new ApiExeption(JSON_PARSE_ERROR, "\u6570\u636e\u89e3\u6790\u51fa\u9519"));
            } catch (Exception e) {
                return Observable.error(new ApiExeption(UNKNOWN_ERROR, e.getMessage()));
            }
        }
    }


    /**
     * Every transformer here uses this. It emits no value, only the exception returned by
     * CustomExeption.handleException, so its IResponse type parameter never matters and it fits
     * any stream through raw typing.
     */
    private static class ErrorResumeFunctionObservable<T> implements Function<Throwable, ObservableSource<? extends IResponse<T>>> {
        @Override
        public ObservableSource<? extends IResponse<T>> apply(Throwable t) {
            return Observable.error(CustomExeption.handleException(t));
        }
    }


    /**
     * Flowable counterpart of ErrorResumeFunctionObservable, producing Flowable.error from the
     * same handler.
     */
    private static class ErrorResumeFunctionFlowable<T> implements Function<Throwable, Flowable<T>> {
        @Override
        public Flowable<T> apply(Throwable t) {
            return Flowable.error(CustomExeption.handleException(t));
        }
    }


    /**
     * Builds a cold Observable that emits the reply once per subscriber, then completes. A null
     * reply completes without an item, so subscribers see onComplete with no onNext.
     */
    private static <T> Observable<IResponse<T>> createDataObservable(final IResponse<T> baseResponse) {
        return Observable.create(new ObservableOnSubscribe<IResponse<T>>() {
            @Override
            public void subscribe(ObservableEmitter<IResponse<T>> e) {
                try {
                    if (baseResponse != null) {
                        e.onNext(baseResponse);
                    }
                    e.onComplete();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    e.onError(ex);
                }
            }
        });
    }


    /**
     * Same as createDataObservable but for any value; the download step uses it to emit the saved
     * file path.
     */
    private static <T> Observable<T> createCustomDataObservable(final T data) {
        return Observable.create(new ObservableOnSubscribe<T>() {
            @Override
            public void subscribe(ObservableEmitter<T> e) {
                try {
                    if (data != null) {
                        e.onNext(data);
                    }
                    e.onComplete();
                } catch (Exception ex) {
                    ex.printStackTrace();
                    e.onError(ex);
                }
            }
        });
    }


    /**
     * Measures free space on the volume holding the external storage directory.
     */
    public static boolean isEnoughForDownload(long fileSize) {
        StatFs statFs = new StatFs(Environment.getExternalStorageDirectory().getAbsolutePath());

        statFs.getBlockCountLong();
        long avaliableBlocks = statFs.getAvailableBlocksLong();
        long blockSizeByte = statFs.getBlockSizeLong();

        // Free bytes are available blocks times block size, e.g. 1,000 × 4,096 = 4,096,000. A file
        // of exactly that size still passes, because only strictly less space fails.
        long availableMemory = avaliableBlocks * blockSizeByte;
        if (availableMemory < fileSize) {
            return false;
        }
        return true;
    }

    /**
     * 以100KB为单位换算已下载长度，用于控制进度回调频率
     */
    private static long calculateDownloadSize(long currentLength) {
        // Integer division floors, so with 102,400 bytes per bucket, 250,000 bytes falls in bucket
        // 2.
        return (currentLength / (1024 * 100));
    }
}
