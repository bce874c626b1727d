/*
 * Carries a card-paper scale ratio with its checked flag, and passes both through a Parcel as a
 * byte flag followed by the int ratio.
 */
package com.welravel.componentclassroom.module.compose;

import android.os.Parcel;
import android.os.Parcelable;

public class CropScale extends BaseCropData implements Parcelable {
    /**
     * 卡纸使用的缩放比例
     */
    public int scaleRatio;

    public CropScale() {
    }

    public CropScale(int scaleRatio, boolean checked) {
        this.scaleRatio = scaleRatio;
        this.checked = checked;
    }

    public CropScale(int scaleRatio) {
        this.scaleRatio = scaleRatio;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeByte(this.checked ? (byte) 1 : (byte) 0);
        dest.writeInt(this.scaleRatio);
    }

    /**
     * Reads the checked byte first, then the ratio, mirroring writeToParcel; any nonzero byte
     * means checked.
     */
    protected CropScale(Parcel in) {
        this.checked = in.readByte() != 0;
        this.scaleRatio = in.readInt();
    }

    public static final Creator<CropScale> CREATOR = new Creator<CropScale>() {
        @Override
        public CropScale createFromParcel(Parcel source) {
            return new CropScale(source);
        }

        @Override
        public CropScale[] newArray(int size) {
            return new CropScale[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
