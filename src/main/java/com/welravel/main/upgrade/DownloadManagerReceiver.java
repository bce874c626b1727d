/*
 * Watches broadcasts for one DownloadManager task. When the matching download finishes, it looks
 * up the task's local URI and status, keeps the URI, and shows a toast on success. When a package
 * is installed, it deletes the file at the URI it kept. Upgrade registers one instance for both
 * actions, so the path saved on completion is still there when the install broadcast arrives.
 */
package com.welravel.main.upgrade;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import com.welravel.component.util.SDCardUtils;
import com.welravel.component.widget.toast.ToastUtils;

public class DownloadManagerReceiver extends BroadcastReceiver {

    /**
     * 下载的APK文件存储路径
     */
    private String apkPath;
    /**
     * 下载的每一个文件对应的ID
     */
    private long mId;

    /**
     * mId is the id returned by AppUpgradeDownUtil.downloadNormal.
     */
    public DownloadManagerReceiver(long mId) {
        this.mId = mId;
    }

    @Override
    public void onReceive(Context context, Intent intent) {

        String action = intent.getAction();
        // 下载完成
        if (DownloadManager.ACTION_DOWNLOAD_COMPLETE.equals(action)) {

            DownloadManager dm = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
            long id = intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1);

            // 查询下载完成的任务是否是当前下载任务，防止其他未完成下载的任务对当前任务产生影响
            if (id == mId) {

                DownloadManager.Query query = new DownloadManager.Query();
                query.setFilterById(mId);
                // Filtering by id yields at most one row; when moveToFirst finds none, nothing is
                // read.
                Cursor c = dm.query(query);
                if (c.moveToFirst()) {
                    int columnIndex = c.getColumnIndex(DownloadManager.COLUMN_LOCAL_URI);
                    // The path is stored whatever the status, so a later install broadcast can
                    // still delete it.
                    apkPath = c.getString(columnIndex);
                    int status = c.getInt(c.getColumnIndex(DownloadManager.COLUMN_STATUS));
                    // Only a successful download shows a toast; any other status is ignored.
                    switch (status) {
                        case DownloadManager.STATUS_SUCCESSFUL:
                            ToastUtils.show("升级包下载完成，请点击通知栏安装！");
                            break;
                    }
                }
                c.close();
            }
        } else if (Intent.ACTION_PACKAGE_ADDED.equals(action)) {
            // 安装新应用后，删除下载的安装包
            if (!TextUtils.isEmpty(apkPath)) {
                SDCardUtils.getInstance().deleteFile(apkPath);
            }
        }

    }
}
