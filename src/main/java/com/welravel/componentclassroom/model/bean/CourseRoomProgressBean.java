/*
 * Records where a course's player stopped as three values. It implements Parcelable so it can be
 * passed between Android components in a Bundle or Intent. writeToParcel and the Parcel
 * constructor must handle the same fields in the same order.
 */
package com.welravel.componentclassroom.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * Where a course's player stopped: the catalogue position, the step tag and the paragraph.
 */
public class CourseRoomProgressBean implements Parcelable {
    private int index;
    private String tag;
    private int paragraphIndex;

    public CourseRoomProgressBean() {
    }

    /**
     * Reads int, String, int in exactly the order writeToParcel writes them. Changing one without
     * the other shifts the values, for example reading the tag from where the index was written.
     */
    protected CourseRoomProgressBean(Parcel in) {
        index = in.readInt();
        tag = in.readString();
        paragraphIndex = in.readInt();
    }

    public static final Creator<CourseRoomProgressBean> CREATOR = new Creator<CourseRoomProgressBean>() {
        @Override
        public CourseRoomProgressBean createFromParcel(Parcel in) {
            return new CourseRoomProgressBean(in);
        }

        @Override
        public CourseRoomProgressBean[] newArray(int size) {
            return new CourseRoomProgressBean[size];
        }
    };

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeInt(index);
        dest.writeString(tag);
        dest.writeInt(paragraphIndex);
    }

    @Override
    public int describeContents() {
        // 0 because none of the fields is a file descriptor.
        return 0;
    }

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getTag() {
        return tag;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public int getParagraphIndex() {
        return paragraphIndex;
    }

    public void setParagraphIndex(int paragraphIndex) {
        this.paragraphIndex = paragraphIndex;
    }
}
