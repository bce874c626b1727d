/*
 * Base state shared by crop materials such as colours and card papers: identity, grouping,
 * thumbnail, selection and download fields. initDownloadState looks in the local resource
 * directory for an already-downloaded file and reports through the hooks setDownLoadFilePath and
 * checkFrameCache, which do nothing here; subclasses override them and getDirName to pick the
 * cache folder and where a found path goes.
 */
package com.welravel.componentclassroom.module.compose;

import android.content.Context;
import android.text.TextUtils;

import com.welravel.component.util.FileManager;

import java.io.File;

public class BaseCropData {
    public String sourceUrl;
    public String sourceName;
    public int businessType;
    public int groupId;
    public int priority;
    public int newFlag;
    public String thumbnailUri;
    public int deviceType;
    public int sourceId;
    public int downloadState;
    public String localZipPath;
    public String uniqueCode;
    public boolean checked;
    public boolean isTransparent = false;//是否是透明图

    /**
     * Defaults to LOCAL, which makes initDownloadState a no-op; the subclass factories that read
     * remote beans switch it to REMOTE.
     */
    public CropDataType mFromType = CropDataType.LOCAL;//数据来源：本地或远程



    /**
     * Runs only for REMOTE items with a non-empty URL, and takes the last URL segment as the file
     * name. Example: for a URL ending in /red.png and dir CardPaper it checks
     * resourceDir/CardPaper/red.png and, if present, passes that path on and sets downloadState to
     * 1. A name ending in zip instead hands resourceDir/dir/name-without-extension to
     * checkFrameCache. downloadState is only ever raised here.
     */
    public void initDownloadState(Context context) {
        if (!TextUtils.isEmpty(sourceUrl) && mFromType == CropDataType.REMOTE) {
            String firstFileName = sourceUrl.substring(sourceUrl.lastIndexOf("/") + 1);
            // A last URL segment without a dot is used whole as the name without extension.
            int dotIndex = firstFileName.lastIndexOf(".");
            String fileNameWithoutExt = dotIndex >= 0 ? firstFileName.substring(0, dotIndex) : firstFileName;
            String groupPath = FileManager.getResourceDir(context) + File.separator
                    + getDirName();
            String firstPath = groupPath  + File.separator + firstFileName;
            if (firstFileName.endsWith("zip")) {
                File f = new File(groupPath + File.separator + fileNameWithoutExt);
                String folderName = f.getName();
                checkFrameCache(f);
            } else {
                File f = new File(firstPath);
                if (f.exists()) {
                    setDownLoadFilePath(f.getPath());
                    this.downloadState = 1;
                }
            }
        }
    }

    protected void checkFrameCache(File f) {

    }

    protected void setDownLoadFilePath(String absolutePath) {

    }

    public String getDirName() {
        return "";
    }


}
