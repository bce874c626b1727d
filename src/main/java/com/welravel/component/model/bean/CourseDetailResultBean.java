/*
 * Holds a plan id, a unit id and a study status and flattens them into an Android Parcel so they
 * can pass between components. writeToParcel writes the two strings and then the int, and CREATOR
 * rebuilds an instance through the Parcel constructor, which reads them back in that same order.
 */
package com.welravel.component.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 课程详情界面的参数
 *
 */
public class CourseDetailResultBean implements Parcelable {

    /**
     * planId/groupId,，设计与后台数据相关的标识
     */
    private String mPlanId;
    /**
     * 单元数据
     */
    private String mUnitId;
    /**
     * 点击播放按钮的事件，0表示未学习，1表示正在学习的状态
     */
    private int mStudyStatus;

    /**
     * Reads in the exact order writeToParcel writes; swapping two reads would put the unit id into
     * the plan id.
     */
    protected CourseDetailResultBean(Parcel in) {
        mPlanId = in.readString();
        mUnitId = in.readString();
        mStudyStatus = in.readInt();
    }

    public CourseDetailResultBean() {

    }

    /**
     * 每次我们对序列化进行操作 按照什么顺序写 就按照什么顺序去读  一定要一致
     *
     * @param dest
     * @param flags
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(mPlanId);//读顺序和这个是一样的，按照字段顺序写就行，写哪个字段，就get对应的字段
        dest.writeString(mUnitId);
        dest.writeInt(mStudyStatus);
    }

    /**
     * Android looks up this static field by name to rebuild instances; newArray only allocates, so
     * each slot starts null.
     */
    public static final Creator<CourseDetailResultBean> CREATOR = new Creator<CourseDetailResultBean>() {
        @Override
        public CourseDetailResultBean createFromParcel(Parcel in) {
            return new CourseDetailResultBean(in);
        }

        @Override
        public CourseDetailResultBean[] newArray(int size) {
            return new CourseDetailResultBean[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }

    public String getPlanId() {
        return mPlanId;
    }

    public void setPlanId(String planId) {
        mPlanId = planId;
    }

    public String getUnitId() {
        return mUnitId;
    }

    public void setUnitId(String unitId) {
        mUnitId = unitId;
    }

    public int getStudyStatus() {
        return mStudyStatus;
    }

    public void setStudyStatus(int studyStatus) {
        mStudyStatus = studyStatus;
    }


}
