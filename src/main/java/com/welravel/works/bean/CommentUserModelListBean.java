/*
 * Carries one comment entry on a work (ids, user name, a user-type code, video and text content, a
 * sound-length string and teacher fields) and lets it cross Android component boundaries as a
 * Parcelable. writeToParcel and CREATOR.createFromParcel form a pair: the parcel holds no field
 * names, so values come back only by position, and both must keep the same order and types.
 */
package com.welravel.works.bean;

import android.os.Parcel;
import android.os.Parcelable;

public class CommentUserModelListBean implements Parcelable {
    private String id;
    private String worksId;//工作id
    private String username;//用户名
    /**
     * The only primitive field; it defaults to 0 when unset and is parcelled with writeInt, not
     * writeString.
     */
    private int worksCommentUserType;
    private String worksCommentUserId;//作品评论用户id
    private String worksVideoContent;//视频url
    /**
     * Kept as a String, not a number, so it is written and read with the string calls like the
     * text fields.
     */
    private String soundCommentSecond;
    private String worksWordsContent;//文本内容
    private String teacherId;
    private String teacherName;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getWorksId() {
        return worksId;
    }

    public void setWorksId(String worksId) {
        this.worksId = worksId;
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public int getWorksCommentUserType() {
        return worksCommentUserType;
    }

    public void setWorksCommentUserType(int worksCommentUserType) {
        this.worksCommentUserType = worksCommentUserType;
    }

    public String getWorksCommentUserId() {
        return worksCommentUserId;
    }

    public void setWorksCommentUserId(String worksCommentUserId) {
        this.worksCommentUserId = worksCommentUserId;
    }

    public String getWorksVideoContent() {
        return worksVideoContent;
    }

    public void setWorksVideoContent(String worksVideoContent) {
        this.worksVideoContent = worksVideoContent;
    }

    public String getSoundCommentSecond() {
        return soundCommentSecond;
    }

    public void setSoundCommentSecond(String soundCommentSecond) {
        this.soundCommentSecond = soundCommentSecond;
    }

    public String getWorksWordsContent() {
        return worksWordsContent;
    }

    public void setWorksWordsContent(String worksWordsContent) {
        this.worksWordsContent = worksWordsContent;
    }

    public String getTeacherId() {
        return teacherId;
    }

    public void setTeacherId(String teacherId) {
        this.teacherId = teacherId;
    }

    public String getTeacherName() {
        return teacherName;
    }

    public void setTeacherName(String teacherName) {
        this.teacherName = teacherName;
    }

    @Override
    public int describeContents() {
        // No file descriptors are written, so the contents flags are 0.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel parcel, int i) {
        // Write order is worksId, username, the type int, the comment user id, video, sound
        // seconds, text, teacherId, teacherName, and id last even though it is declared first;
        // moving or adding a field here needs the same change in createFromParcel, or every later
        // value lands in the wrong field.
        parcel.writeString(worksId);
        parcel.writeString(username);
        parcel.writeInt(worksCommentUserType);
        parcel.writeString(worksCommentUserId);
        parcel.writeString(worksVideoContent);
        parcel.writeString(soundCommentSecond);
        parcel.writeString(worksWordsContent);
        parcel.writeString(teacherId);
        parcel.writeString(teacherName);
        parcel.writeString(id);
    }

    /**
     * Android finds the unparcelling factory through this public static field named CREATOR, so
     * the name must stay.
     */
    public static final Creator<CommentUserModelListBean> CREATOR = new Creator<CommentUserModelListBean>() {
        @Override
        public CommentUserModelListBean createFromParcel(Parcel parcel) {
            // Reads mirror writeToParcel one for one: nine strings around a single int in third
            // position. Null strings round-trip as null.
            CommentUserModelListBean bean = new CommentUserModelListBean();
            bean.setWorksId(parcel.readString());
            bean.setUsername(parcel.readString());
            bean.setWorksCommentUserType(parcel.readInt());
            bean.setWorksCommentUserId(parcel.readString());
            bean.setWorksVideoContent(parcel.readString());
            bean.setSoundCommentSecond(parcel.readString());
            bean.setWorksWordsContent(parcel.readString());
            bean.setTeacherId(parcel.readString());
            bean.setTeacherName(parcel.readString());
            // id comes last here to match its last place in writeToParcel.
            bean.setId(parcel.readString());

            return bean;
        }

        @Override
        public CommentUserModelListBean[] newArray(int i) {
            // Returns an array of the requested length whose slots are all null.
            return new CommentUserModelListBean[i];
        }
    };
}
