/*
 * Parcelable holder for a crop area's mode, source rectangle, outer and inner radius and arc
 * degree, written and read back in one fixed field order.
 */
package com.welravel.componentclassroom.widget.crop;

import android.graphics.RectF;
import android.os.Parcel;
import android.os.Parcelable;

public class CropAreaData implements Parcelable {

	public CropAreaView.CropMode mode;
	public RectF mSourceRt;
	public float mOutRadius;
	public float mInnerRadius;
	public float mArcDegree;

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		dest.writeParcelable(this.mSourceRt, flags);
		dest.writeFloat(this.mOutRadius);
		dest.writeFloat(this.mInnerRadius);
		dest.writeFloat(this.mArcDegree);
		// A null mode is written as -1 and any other as its ordinal, read back through values(),
		// so reordering CropMode constants changes what a stored value means.
		dest.writeInt(this.mode == null ? -1 : this.mode.ordinal());
	}

	public CropAreaData() {
	}

	protected CropAreaData(Parcel in) {
		// Fields must be read in the order writeToParcel wrote them.
		this.mSourceRt = in.readParcelable(RectF.class.getClassLoader());
		this.mOutRadius = in.readFloat();
		this.mInnerRadius = in.readFloat();
		this.mArcDegree = in.readFloat();
		int tmpMode = in.readInt();
		this.mode = tmpMode == -1 ? null : CropAreaView.CropMode.values()[tmpMode];
	}

	public static final Parcelable.Creator<CropAreaData> CREATOR = new Parcelable.Creator<CropAreaData>() {
		@Override
		public CropAreaData createFromParcel(Parcel source) {
			return new CropAreaData(source);
		}

		@Override
		public CropAreaData[] newArray(int size) {
			return new CropAreaData[size];
		}
	};
}
