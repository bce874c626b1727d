/*
 * Downloads a course file into a per-course folder under the resource directory and reports the
 * result through a DownloadCallback. When the saved path ends in zip, the file is unpacked before
 * the callback runs. The class is used through a lazily held singleton.
 */
package com.welravel.componentclassroom.util;

import android.content.Context;
import android.util.Log;

import com.welravel.component.util.FileManager;
import com.welravel.component.util.ZipUtil;
import com.welravel.network.RxNet;
import com.welravel.network.request.IRequest;

import io.reactivex.disposables.Disposable;

import java.io.File;
import java.util.List;

public class NetRequest {

    private NetRequest() {
    }

    private static class NetRequestHolder {
        private static NetRequest sInstance = new NetRequest();
    }

    public static NetRequest getInstance() {
        return NetRequestHolder.sInstance;
    }

    public interface DownloadCallback {
        void downloadSuccess(String loadPath, List<String> unzipPath);

        void downloadFailed(int code, String message);
    }

    public void downloadZip(Context context, final String courseID, final String zipUrl, final DownloadCallback callback) {
        Log.d("lhq", "downloadZip: zipUrl =  " + zipUrl);
        // The file name is the text after the last slash, so a/b/c.zip gives c.zip. A URL with no
        // slash is used whole, since lastIndexOf gives -1.
        String fileName = zipUrl.substring(zipUrl.lastIndexOf("/") + 1);
        String filePath = FileManager.getResourceDir(context) + File.separator + courseID + File.separator + fileName;
        RxNet.getInstance().downloadFile(zipUrl, filePath, new IRequest.DownloadCallback<String>() {
            @Override
            public void success(String loadPath) {
                // Only paths ending in zip are unpacked, and unzipPath then holds what
                // ZipUtil.unzip returns. For any other path the callback gets null.
                if (loadPath.endsWith("zip")) {
                    String unzip = loadPath;
                    List<String> unzipPath = ZipUtil.unzip(unzip);
                    callback.downloadSuccess(loadPath, unzipPath);
                } else
                    callback.downloadSuccess(loadPath, null);
            }

            @Override
            public void failed(String errorCode, String errorMessage) {
                // Error codes that are not numbers fall back to -100, so downloadFailed always
                // gets an int.
                int code = -100;
                try {
                    code = Integer.parseInt(errorCode);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                callback.downloadFailed(code, errorMessage);
            }

            @Override
            public void complete() {
            }

            @Override
            public void onProgress(long progress, long total) {
            }

            @Override
            public void start(Disposable disposable) {
            }
        });
    }
}
