/*
 * Holds one wall image choice for cropping. It is either a bundled thumbnail resource with an
 * optional large image name, or a remote entry copied from a server list item by
 * convertionFromBean. It can be passed between Android components as a Parcelable: writeToParcel
 * and the Parcel constructor must keep the same field order. getDirName reports CACHE_NAME as this
 * type's directory name. A path handed to setDownLoadFilePath becomes bigImgName.
 */
package com.welravel.componentclassroom.widget;

import android.os.Parcel;
import android.os.Parcelable;

import com.welravel.componentclassroom.module.compose.BaseCropData;
import com.welravel.componentclassroom.module.compose.CropDataType;
import com.welravel.componentclassroom.module.compose.WallGroupListBean;

public class CropWall extends BaseCropData implements Parcelable {
    public static final String CACHE_NAME = "Wall";
    /**
     * 缩略图资源
     */
    public int thumbnailResId;
    public String bigImgName;

    public CropWall(int thumbnailResId, boolean checked) {
        this.thumbnailResId = thumbnailResId;
        this.checked = checked;
    }

    public CropWall(int thumbnailResId, String bigImgName, boolean checked) {
        this.thumbnailResId = thumbnailResId;
        this.bigImgName = bigImgName;
        this.checked = checked;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Only these three values are written, in the order checked, thumbnailResId, bigImgName,
        // and the Parcel constructor must read them in exactly that order, so a new field has to
        // be added at the same position in both.
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.thumbnailResId);
        dest.writeString(this.bigImgName);
    }

    protected CropWall(Parcel in) {
        // A non-zero byte reads back as true, matching the 1 and 0 written for true and false.
        this.checked = in.readByte() != 0;
        this.thumbnailResId = in.readInt();
        this.bigImgName = in.readString();
    }

    public static final Creator<CropWall> CREATOR = new Creator<CropWall>() {
        @Override
        public CropWall createFromParcel(Parcel source) {
            return new CropWall(source);
        }

        @Override
        public CropWall[] newArray(int size) {
            return new CropWall[size];
        }
    };

    @Override
    public String getDirName() {
        return CACHE_NAME;
    }

    /**
     * Only convertionFromBean uses this, so a remote entry keeps thumbnailResId at 0 and
     * bigImgName null until a download path is set.
     */
    private CropWall() {
    }

    /**
     * Marks the entry REMOTE and copies each bean field across one to one, with thumbnailUrl going
     * to thumbnailUri.
     */
    public static CropWall convertionFromBean(WallGroupListBean.SourceListBean bean) {
        CropWall cropWall = new CropWall();
        cropWall.mFromType = CropDataType.REMOTE;
        cropWall.newFlag = bean.getNewFlag();
        cropWall.businessType = bean.getBusinessType();
        cropWall.deviceType = bean.getDeviceType();
        cropWall.groupId = bean.getGroupId();
        cropWall.priority = bean.getPriority();
        cropWall.sourceName = bean.getSourceName();
        cropWall.thumbnailUri = bean.getThumbnailUrl();
        cropWall.sourceUrl = bean.getSourceUrl();
        cropWall.sourceId = bean.getSourceId();
        cropWall.uniqueCode = bean.getUniqueCode();
        return cropWall;
    }

    @Override
    protected void setDownLoadFilePath(String path) {
        // The base class handling runs first, and the same path then becomes bigImgName.
        super.setDownLoadFilePath(path);
        this.bigImgName = path;
    }
}
