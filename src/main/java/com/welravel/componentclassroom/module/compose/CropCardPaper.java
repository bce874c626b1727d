/*
 * Card paper material, either an image or a single colour. Remote entries are built by
 * convertionFromBean from a PaperGroupListBean entry; the inherited initDownloadState then looks
 * under the CardPaper cache folder and, through the overridden setDownLoadFilePath, replaces
 * bigImgName with the local file path. getWhiteCardPaper gives a built-in white paper. Parcelling
 * carries the thumbnail resource id and bigImgName.
 */
package com.welravel.componentclassroom.module.compose;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class CropCardPaper extends BaseCropData implements Parcelable {
    public int paperType;//纸张类型 1.图片类型 2.单颜色
    public String bigImgName;//纸张大图
    public int thumbnailResId;
    public CropColor color;//单色类型
    /**
     * Subfolder of the resource directory where downloaded paper files are looked up, returned by
     * getDirName.
     */
    public static final String CACHE_NAME = "CardPaper";
    private CropCardPaper() {
    }

    public CropCardPaper(int thumbnailResId, String bigImgName, boolean checked) {
        this.checked = checked;
        this.thumbnailResId = thumbnailResId;
        this.bigImgName = bigImgName;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(this.thumbnailResId);
        dest.writeString(this.bigImgName);
    }

    /**
     * Reads fields in the same order writeToParcel writes them; a field added on one side must be
     * added at the same position on the other.
     */
    protected CropCardPaper(Parcel in) {
        this.thumbnailResId = in.readInt();
        this.bigImgName = in.readString();
    }

    public static final Creator<CropCardPaper> CREATOR = new Creator<CropCardPaper>() {
        @Override
        public CropCardPaper createFromParcel(Parcel source) {
            return new CropCardPaper(source);
        }

        @Override
        public CropCardPaper[] newArray(int size) {
            return new CropCardPaper[size];
        }
    };

    /**
     * Called by initDownloadState when the cached non-zip file exists, so bigImgName ends up
     * holding that local path.
     */
    @Override
    protected void setDownLoadFilePath(String absolutePath) {
        super.setDownLoadFilePath(absolutePath);
        this.bigImgName = absolutePath;
    }

    @Override
    public String getDirName() {
        return CACHE_NAME;
    }

    /**
     * Marks the result REMOTE so initDownloadState will check the cache. For paperType 2 the
     * colour comes from the first colour-list entry, or from CropColor.createWarningCropColor when
     * the list is empty; other paper types leave color null.
     */
    public static CropCardPaper convertionFromBean(PaperGroupListBean.SourceListBean sourceListBean) {
        CropCardPaper  cropCardPaper = new CropCardPaper();
        cropCardPaper.mFromType = CropDataType.REMOTE;
        cropCardPaper.sourceUrl = sourceListBean.getSourceUrl();
        cropCardPaper.newFlag = sourceListBean.getNewFlag();
        cropCardPaper.businessType = sourceListBean.getBusinessType();
        cropCardPaper.deviceType = sourceListBean.getDeviceType();
        cropCardPaper.groupId = sourceListBean.getGroupId();
        cropCardPaper.priority = sourceListBean.getPriority();
        cropCardPaper.sourceName = sourceListBean.getSourceName();
        cropCardPaper.thumbnailUri = sourceListBean.getThumbnailUrl();
        cropCardPaper.paperType = sourceListBean.getPaperType();
        cropCardPaper.sourceId = sourceListBean.getSourceId();
        cropCardPaper.uniqueCode = sourceListBean.getUniqueCode();
        if (cropCardPaper.paperType == 2) {
            List<PaperGroupListBean.SourceListBean.ColorListBean> colorListBeanList = sourceListBean.getColorList();
            if (colorListBeanList.size() > 0) {
                CropColor sourceBean = CropColor.convertionFromBean(colorListBeanList.get(0));
                cropCardPaper.color = sourceBean;
            } else {
                cropCardPaper.color = CropColor.createWarningCropColor();
            }
        }
        return cropCardPaper;
    }

    /**
     * mFromType stays LOCAL and sourceUrl unset, so initDownloadState will not look for a file;
     * the colour is CropColor.createWhiteCropColor.
     */
    public static CropCardPaper getWhiteCardPaper() {
        CropCardPaper cropCardPaper = new CropCardPaper();
        cropCardPaper.paperType = 2;
        cropCardPaper.uniqueCode = "paper20200616040";
        cropCardPaper.sourceName="白色";
        cropCardPaper.businessType = 1;
        cropCardPaper.groupId = 6;
        cropCardPaper.sourceId = 6;
        CropColor cropColor = CropColor.createWhiteCropColor();
        cropCardPaper.color = cropColor;
        return cropCardPaper;
    }

}
