/*
 * Downloads an upgrade package in one of two ways. downloadNormal gives the job to the system
 * DownloadManager, which shows its progress in the notification area, and returns the task id.
 * forceDownload fetches the file through RxNet and reports a whole-number percentage, success or
 * failure to a DownloadApkLinstener. Upgrade picks the method based on whether the upgrade is
 * forced.
 */
package com.welravel.main.upgrade;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import com.welravel.component.base.BaseApp;
import com.welravel.network.RxNet;
import com.welravel.network.request.IRequest;

import io.reactivex.disposables.Disposable;

public class AppUpgradeDownUtil {

    /**
     * 普通的下载作为通知栏带下载进度并且在通知栏里面完成安装
     */
    public long downloadNormal(Context context, String title, String downloadUrl, String apkPath) {
        DownloadManager.Request request = new DownloadManager.Request(Uri.parse(downloadUrl));
        // 设置允许使用的网络类型，这里只允许wifi
        request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);

        // apkPath is a file name under the app's own external Downloads directory, not an absolute
        // path.
        request.setDestinationInExternalFilesDir(context, Environment.DIRECTORY_DOWNLOADS, apkPath);

        // 下载中和下载完成后都在通知栏显示
        request.setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED);
        request.setTitle(title);
        request.setDescription("下载完成后请点击打开");

        // 在系统下载管理界面中显示
        request.setVisibleInDownloadsUi(true);

        // 允许媒体扫描器扫描下载的文件
        request.allowScanningByMediaScanner();

        // 给下载的文件指定文件类型
        request.setMimeType("application/vnd.android.package-archive");

        // 这个东西的值是DownLoadManager下载任务的标识，这个值是安装包下载完成后使用系统安装软件所需数据（根据值可查到file的Name）
        long downloadId = 0;

        // 获得DownLoadManager
        DownloadManager downloadManager = (DownloadManager) BaseApp.getApplication().getSystemService(android.content.Context.DOWNLOAD_SERVICE);
        // Without the download service nothing is queued and 0 is returned.
        if (null != downloadManager) {
            // The returned id is what DownloadManagerReceiver later compares against completion
            // broadcasts.
            downloadId = downloadManager.enqueue(request);
        }
        return downloadId;
    }

    /**
     * 强制升级下载apk包
     */
    public void forceDownload(String filePath, String downloadUrl, DownloadApkLinstener linstener) {

        RxNet.getInstance().downloadFile(downloadUrl, filePath, new IRequest.DownloadCallback<String>(){

            @Override
            public void onProgress(long l, long l1) {
                // Multiplies before dividing in long arithmetic to get a whole percentage: l =
                // 2000 and l1 = 500 give 500 * 100 / 2000 = 25.
                int progress = (int) (l1 * 100 / l);
                if (linstener != null) {
                    linstener.onProgress(progress);
                }

            }

            @Override
            public void success(String string) {
                if (linstener != null) {
                    linstener.onDownSuccess();
                }
            }

            // The start and complete events are not passed on; the listener only hears of
            // progress, success and failure.
            @Override
            public void start(Disposable disposable) {

            }

            @Override
            public void complete() {

            }

            @Override
            public void failed(String s, String s1) {
                // The two failure strings are dropped; the listener is only told that the download
                // failed.
                if (linstener != null){
                    linstener.onFailed();
                }
            }
        });

    }

    /**
     * 用于强制更新时，在跟新跟新面板展示下载进度
     */
    public interface DownloadApkLinstener {

        /**
         * Receives the percentage computed in onProgress.
         */
        void onProgress(int progress);

        void onDownSuccess();

        void onFailed();
    }

}
