/*
 * Downloads a URL into a local file on an RxJava io thread using OkHttp, optionally resuming from
 * a byte offset. It reports start, progress, completion or failure to a DownloadListener. Every
 * listener call is posted to a main-looper Handler, so callbacks run on the UI thread. The lazily
 * created singleton shares one OkHttpClient and a synchronized map from URL to the in-flight Call,
 * which cancel uses to abort a transfer. Each download posts at most one terminal callback, either
 * complete or fail.
 */
package com.welravel.network;

import android.annotation.SuppressLint;
import android.os.Environment;
import android.os.Handler;
import android.os.Looper;
import android.os.StatFs;
import android.text.TextUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.schedulers.Schedulers;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;
import java.io.RandomAccessFile;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Call;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

public class DownLoadService {
    /**
     * volatile makes the fully constructed instance visible to other threads after the
     * unsynchronized first check in getInstance.
     */
    private volatile static DownLoadService INSTANCE;
    private OkHttpClient mOkHttpClient;

    /**
     * 用来保存所有下载请求
     */
    private Map<String, Call> downCalls;
    /**
     * 用来在主线程中显示进度数据
     */
    private Handler mMainHandler;

    /**
     * Double-checked locking takes the lock only while INSTANCE is still null. The inner check
     * stops two racing threads from each creating an instance.
     */
    public static DownLoadService getInstance() {
        if (INSTANCE == null) {
            synchronized (DownLoadService.class) {
                if (INSTANCE == null) {
                    INSTANCE = new DownLoadService();
                }
            }
        }
        return INSTANCE;
    }


    private DownLoadService() {
        this.mOkHttpClient = new OkHttpClient.Builder().build();
        // Entries are put from io threads and read on whichever thread calls cancel, so the map is
        // wrapped for synchronized access.
        this.downCalls = Collections.synchronizedMap(new HashMap<>());
        this.mMainHandler = new Handler(Looper.getMainLooper());
    }


    /**
     * Starts at byte 0, which makes this a fresh download that resizes the target file to the
     * reply length.
     */
    public void download(String url, String filePath, DownloadListener listener) {
        download(url,filePath,0,listener);
    }

    /**
     * startPosition is the number of bytes already on disk, and it serves as both the range start
     * and the write offset. Nothing runs until subscribe, and the work moves to Schedulers.io, so
     * this method returns immediately.
     */
    public void download(String url,String filePath,long startPosition,DownloadListener listener){
        //1.订阅 被观察者 观察者 开始请求下载先条件判断 在异步线程中开始下载 通过回调接口回调下载
        //2.回调接口中再用主线程Handler进行UI分配
        //3.被观察者执行在io线程
        Observable
                .create((ObservableOnSubscribe<String>) emitter -> {
                    long finishedLength=startPosition;
                    InputStream inputStream=null;
                    RandomAccessFile randomAccessFile = null;
                    File file = null;
                    long contentLength=0;
                    // An empty path ends the task with fail before any request is built.
                    if (TextUtils.isEmpty(filePath)){
                            if (listener != null){
                                mMainHandler.post(() -> {
                                    listener.fail(-1,"文件名字为空");
                                });
                            }
                            return;
                        }
                    Request request;
                    // Request.Builder.url throws IllegalArgumentException for a malformed URL, and
                    // that is reported through fail instead of escaping the emitter.
                    try {
                        // For startPosition 1000 the header is bytes=1000-, which asks for
                        // everything from that byte on.
                        request = new Request.Builder()
                                .addHeader("RANGE", "bytes=" + finishedLength + "-")
                                .url(url)
                                .build();
                    } catch (IllegalArgumentException e) {
                        if (listener != null){
                            mMainHandler.post(() -> {
                                listener.fail(-1,e.getMessage());
                            });
                        }
                        return;
                    }
                        try {
                            Call call = mOkHttpClient.newCall(request);
                            // The call is stored before execute blocks, so cancel can find it
                            // during the transfer. A later download of the same URL replaces the
                            // entry.
                            this.downCalls.put(url, call);
                            // execute blocks this io thread until the headers arrive. A cancelled
                            // call or a network error throws IOException, which the outer catch
                            // handles.
                            Response response = call.execute();
                            if (response != null && response.isSuccessful()) {
                                // contentLength is -1 when the server sends no length. That value
                                // passes the space check and stays negative below.
                                contentLength = response.body().contentLength();
                                // The check uses only the bytes still to be received, not the
                                // file's final size.
                                if (!isEnoughForDownload(contentLength)) {
                                    if (listener != null){
                                        mMainHandler.post(() -> {
                                            listener.fail(-1,"存储空间不足");
                                        });
                                    }
                                    response.close();
                                    return;
                                }
                                // A 206 status means the server honoured the range.
                                if (response.code() != 206) {
                                    // The range was ignored and the whole file is sent, so
                                    // writing starts again at 0.
                                    finishedLength = 0;
                                }
                                // Turns the remaining length into the total file length, so
                                // resuming at 1000 with 500 bytes left gives 1500. An unknown
                                // length stays -1.
                                if (contentLength >= 0) contentLength += finishedLength;
                                if (listener != null){
                                    long totalLength = contentLength;
                                    mMainHandler.post(() -> {
                                        listener.start(totalLength);
                                    });
                                }
                                try {
                                    byte[] buffer=new byte[2*1024];
                                    int len;
                                    file = new File(filePath);
                                    if (!file.exists()){
                                        File parentFile = file.getParentFile();
                                        //不存在或者不是文件夹就创建
                                        if (!parentFile.exists() || !parentFile.isDirectory()){
                                            //创建文件夹
                                            parentFile.mkdirs();
                                        }
                                        //创建文件
                                        file.createNewFile();
                                    }
                                    //写入文件
                                    randomAccessFile = new RandomAccessFile(file,"rwd");
                                    // A fresh download sizes the file to the expected total,
                                    // cutting off leftovers from an older, longer file, and an
                                    // unknown length truncates it to 0. A resumed download keeps
                                    // the existing bytes. The rwd mode writes each block's content
                                    // synchronously to storage.
                                    if (finishedLength==0 ){
                                        //从开始位置下载文件需要设定完整长度
                                        randomAccessFile.setLength(Math.max(contentLength, 0));
                                    }
                                    //设置开始写入的位置
                                    randomAccessFile.seek(finishedLength);
                                    inputStream = response.body().byteStream();
                                    // The loop runs until the written count reaches the expected
                                    // total or the stream ends. With an unknown total of -1 the
                                    // count never matches, so only the end of the stream stops it.
                                    while (contentLength!=finishedLength){
                                        len = inputStream.read(buffer);
                                        if (len == -1){
                                            break;
                                        }
                                        randomAccessFile.write(buffer,0,len);
                                        finishedLength+=len;
                                        if (listener != null){
                                            long currentLength = finishedLength;
                                            long totalLength = contentLength;
                                            // A progress update is posted after every buffer of up
                                            // to 2048 bytes, so large files produce many
                                            // main-thread messages.
                                            mMainHandler.post(new DownloadProgressRunnable(listener, currentLength, totalLength));
                                        }
                                    }
                                    //下载结束后再回调一次进度
                                    if (listener != null){
                                        // One last progress report uses the final counts, so 1500
                                        // of 1500 gives 1.0.
                                        long currentLength = finishedLength;
                                        long totalLength = contentLength;
                                        mMainHandler.post(() -> {
                                            listener.onProgress((double) currentLength/totalLength);
                                        });
                                    }
                                } catch (Exception e) {
                                    // Returning here skips the completeness check below, so the
                                    // listener gets fail once.
                                    e.printStackTrace();
                                    if (listener != null){
                                        mMainHandler.post(() -> {
                                            listener.fail(-1,e.getMessage());
                                        });
                                    }
                                    return;
                                }
                            }else {
                                if (listener != null){
                                    mMainHandler.post(() -> {
                                        // A status outside 2xx, including a rejected range, is
                                        // reported with the server's code. The check below is
                                        // skipped, so no second fail follows.
                                        listener.fail(response.code(),response.message());
                                    });
                                }
                                response.close();
                                return;
                            }

                        } catch (IOException e) {
                            // This catch is reached when execute itself fails, including a
                            // cancelled call. The finally block still closes any stream or file
                            // already opened.
                            e.printStackTrace();
                            if (listener != null){
                                mMainHandler.post(() -> {
                                    listener.fail(-1,e.getMessage());
                                });
                            }
                            return;
                        }finally {

                            //释放资源
                            if (inputStream!=null){
                                // Close failures are only logged, so they never change the outcome
                                // already reported.
                                try {
                                    inputStream.close();
                                }catch (IOException e){
                                    e.printStackTrace();
                                }
                            }
                            if (randomAccessFile!=null){
                                try {
                                    randomAccessFile.close();
                                } catch (IOException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                        // Completion requires a nonzero expected length that was fully written, or a
                        // reply of unknown length read to its end. A request error returns before
                        // reaching here.
                        if (contentLength!=0 && contentLength==finishedLength || contentLength < 0){
                            // For example, 1500 of 1500 bytes written completes. 1200 of 1500
                            // after an early end of stream fails, and an empty body with length 0
                            // also fails.
                            if (listener != null){
                                // The value is copied into a local because file is reassigned in
                                // this method, and a lambda can capture only effectively final
                                // variables.
                                File finalFile = file;
                                mMainHandler.post(() -> {
                                    listener.complete(finalFile.getPath());
                                });
                            }
                        }else {
                            if (listener != null){
                                mMainHandler.post(() -> {
                                    listener.fail(-1,"文件不完整");
                                });
                            }
                        }


                })
                .subscribeOn(Schedulers.io())
                .subscribe();
    }


    public void cancel(String url){
        // Only calls still in the map can be cancelled, and an unknown URL is ignored. Cancelling
        // during the transfer makes execute or the next read throw, so the download reports fail
        // rather than complete.
        Call call = downCalls.get(url);
        if (call != null) {
            call.cancel();//取消
        }
    }

    /**
     * 检查SD卡容量是否够用
     */
    @SuppressLint("DeprecatedMethod")
    private boolean isEnoughForDownload(long filesize) {
        // 获取外部存储目录即 SDCard
        String storageDirectory = Environment.getExternalStorageDirectory().getAbsolutePath();

        // Free bytes are available blocks times block size. For example, 1000 blocks of 4096 bytes
        // give 4,096,000, which is too little for a 5,000,000-byte reply.
        StatFs stat = new StatFs(storageDirectory);
        long blockSize = stat.getBlockSizeLong();
        long totalBlocks = stat.getBlockCountLong();
        long availableBlocks = stat.getAvailableBlocksLong();
        if (((availableBlocks * blockSize)) < filesize) {
            return false;// 空间不足
        } else {
            return true;
        }
    }

    /**
     * All four methods are invoked on the main thread. start comes before progress updates, and
     * complete and fail are terminal, with at most one of them sent per download.
     */
    public interface DownloadListener{

        //下载开始 传入总长度
        void start(long length);
        //下载成功 传入下载成功的文件路径
        void complete(String filePath);
        //下载失败    错误码   错误信息
        void fail(int code, String msg);
        //下载进度
        void onProgress(double progress);
    }
}
