/*
 * Makes sure a course's resource package exists in the app's course resource folder. If it is
 * absent, or reset is set, the package is downloaded, unzipped there and the archive deleted. The
 * view's onUnZipResourceBack is then posted to the UI thread when the package is already present,
 * when the download fails, and when unzipping finishes or fails. mLoading blocks new checks from
 * the download start callback until download failure or unzip end.
 */
package com.welravel.componentclassroom.presenter;

import android.text.TextUtils;

import com.welravel.component.util.CommonUtil;
import com.welravel.component.util.FileUtil;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.SDCardUtils;
import com.welravel.component.util.ThreadUtils;
import com.welravel.componentclassroom.module.ClassRoomApp;
import com.welravel.componentclassroom.mvp.view.ICourseDetailView;
import com.welravel.network.RxNet;
import com.welravel.network.request.IRequest;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import io.reactivex.disposables.Disposable;

public class CourseResourcePresenter {

    ICourseDetailView mView;

    String mFileName;
    private String mFilePath;
    String mSavePath;

    boolean mLoading;


    public CourseResourcePresenter(ICourseDetailView view) {
        this.mView = view;
    }

    /**
     * 检查是否存在
     *
     * @param path  课程资源下载链接
     * @param reset 强制重新下载，不更新文件名
     */
    @MVP_Itr
    public void checkResourceExist(String path, boolean reset) {

        // Returns without any view callback, so this call produces no onUnZipResourceBack.
        if (mLoading) {
            return;
        }

        // The name source is taken only while mFileName is still null; later calls reuse the first
        // path's name even when path differs, while downloading from the new path.
        if (mFileName == null) {
            mFilePath = subStringFileName(path);
        }
        mFileName = CommonUtil.getCourseName(mFilePath);

        mSavePath = FileUtil.getCourseResourcePath(ClassRoomApp.getApplication());
        boolean courseExit = CommonUtil.isFileFolderExit(mSavePath, mFileName);
        LoggerUtil.e("checkResourceExist  mFilePath==" + mFilePath);
        LoggerUtil.e("checkResourceExist  mSavePath==" + mSavePath);
        LoggerUtil.e("checkResourceExist  FileName==" + mFileName + "==是否存在===" + courseExit);

        // reset forces a fresh download even when the folder already exists.
        if (!courseExit || reset) {
            LoggerUtil.e("checkResourceExist  FileName==jinru");
            downloadResource(path);
        } else {
            mView.onUnZipResourceBack();
        }

    }

    private void downloadResource(String path) {
        // Folder and name are joined with no separator added, so the folder string must already
        // end in one.
        RxNet.getInstance().downloadFile(path, mSavePath + mFileName, 0, new IRequest.DownloadCallback<String>() {
            @Override
            public void success(String s) {

            }

            @Override
            public void failed(String exception, String msg) {
                // The view hears the same callback on failure as on success, so it means finished
                // rather than succeeded.
                ThreadUtils.runOnUiThread(()->mView.onUnZipResourceBack());
                mLoading = false;
            }

            @Override
            public void start(Disposable disposable) {
                mLoading = true;
            }

            @Override
            public void complete() {

            }

            @Override
            public void onProgress(long progress, long total) {
                // Unzipping starts from the progress callback once progress equals total, not from
                // success or complete.
                if (progress == total) {
                    unZipResourceFile();
                }
            }
        });
    }

    final void unZipResourceFile() {
        // Runs on an IO thread and extracts into the same save folder; the archive is deleted only
        // after a successful unzip and kept on error.
        ThreadUtils.doOnIOThread(()-> SDCardUtils.getInstance().unZip(mSavePath + mFileName, mSavePath,
                new SDCardUtils.IProgress() {
                    @Override
                    public void onProgress(int p) {

                    }

                    @Override
                    public void onDone() {
                        mLoading = false;
                        ThreadUtils.runOnUiThread(()-> mView.onUnZipResourceBack());
                        SDCardUtils.getInstance().deleteFile(mSavePath + mFileName);
                    }

                    @Override
                    public void onError(String msg) {
                        mLoading = false;
                        ThreadUtils.runOnUiThread(()-> mView.onUnZipResourceBack());
                    }
                }));
    }


    /**
     * Returns what follows the fixed prefix in s, e.g. s followed by "dir/x.zip" gives
     * "dir/x.zip". It returns null for an empty path, for one lacking the prefix, or if substring
     * throws.
     */
    private String subStringFileName(String filePaht) {
        String s = "https://course-files.example/";
        if (!TextUtils.isEmpty(filePaht) && filePaht.contains(s)) {
            try {
                return filePaht.trim().substring(s.length());
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
