/*
 * Both classes travel as Parcelables. Each reads its fields in its Parcel constructor in exactly
 * the order that writeToParcel writes them. They expose only getters, and the Parcel constructors
 * are the only code here that sets fields.
 */
package com.welravel.componentclassroom.model.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

/**
 * 单元课列表: a unit of a plan and its lessons (preview, course, conclusion), each with its study
 * status (0 still locked).
 */
public class ChapterLessonInfo implements Parcelable {

    private String name;
    private String planId;
    private int type;
    private String unitId;
    private int todayLimit;//1: today's lessons are used up
    private List<LessonBean> lessonList;

    /**
     * The read order must match writeToParcel field for field. A new field has to go in the same
     * place on both sides, or every later value is read wrongly.
     */
    protected ChapterLessonInfo(Parcel in) {
        name = in.readString();
        planId = in.readString();
        type = in.readInt();
        unitId = in.readString();
        todayLimit = in.readInt();
        // createTypedArrayList returns null when a null list was written, so getLessonList can be
        // null after a round trip.
        lessonList = in.createTypedArrayList(LessonBean.CREATOR);
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(name);
        dest.writeString(planId);
        dest.writeInt(type);
        dest.writeString(unitId);
        dest.writeInt(todayLimit);
        // Each lesson is written through its own writeToParcel with no class name, so the reader
        // must rebuild them through LessonBean.CREATOR.
        dest.writeTypedList(lessonList);
    }

    @Override
    public int describeContents() {
        // 0 means no file descriptors are parcelled.
        return 0;
    }

    /**
     * Android looks up this public static field by the name CREATOR to rebuild the object from a
     * Parcel.
     */
    public static final Creator<ChapterLessonInfo> CREATOR = new Creator<ChapterLessonInfo>() {
        @Override
        public ChapterLessonInfo createFromParcel(Parcel in) {
            return new ChapterLessonInfo(in);
        }

        @Override
        public ChapterLessonInfo[] newArray(int size) {
            // Used when an array of units is read from a Parcel.
            return new ChapterLessonInfo[size];
        }
    };

    public String getName() {
        return name;
    }

    public String getPlanId() {
        return planId;
    }

    public int getType() {
        return type;
    }

    public String getUnitId() {
        return unitId;
    }

    public int getTodayLimit() {
        return todayLimit;
    }

    public List<LessonBean> getLessonList() {
        // Returns the held list itself, so a caller's changes show in this object.
        return lessonList;
    }

    /**
     * One lesson of the unit: its course, type (CourseType), cover and whether it is open.
     */
    public static class LessonBean implements Parcelable {

        private String courseId;
        private String courseType;
        private String title;
        private String image;
        private String desc;
        private String level;
        private int studyStatus;//0 locked
        private int comment;//1 reviewed by the teacher

        /**
         * The same order as writeToParcel below: six strings, then studyStatus and comment.
         */
        protected LessonBean(Parcel in) {
            courseId = in.readString();
            courseType = in.readString();
            title = in.readString();
            image = in.readString();
            desc = in.readString();
            level = in.readString();
            studyStatus = in.readInt();
            comment = in.readInt();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(courseId);
            dest.writeString(courseType);
            dest.writeString(title);
            dest.writeString(image);
            dest.writeString(desc);
            dest.writeString(level);
            dest.writeInt(studyStatus);
            dest.writeInt(comment);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * Lets the unit's createTypedArrayList rebuild each lesson.
         */
        public static final Creator<LessonBean> CREATOR = new Creator<LessonBean>() {
            @Override
            public LessonBean createFromParcel(Parcel in) {
                return new LessonBean(in);
            }

            @Override
            public LessonBean[] newArray(int size) {
                return new LessonBean[size];
            }
        };

        public String getCourseId() {
            return courseId;
        }

        public String getCourseType() {
            return courseType;
        }

        public String getTitle() {
            return title;
        }

        public String getImage() {
            return image;
        }

        public String getDesc() {
            return desc;
        }

        public String getLevel() {
            return level;
        }

        public int getStudyStatus() {
            return studyStatus;
        }

        public int getComment() {
            return comment;
        }
    }
}
