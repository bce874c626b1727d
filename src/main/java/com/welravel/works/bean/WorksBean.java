/*
 * Models one page of the works list and, for each work, its likers and teacher comments, and lets
 * a work with its nested lists travel as a Parcel. ContentBean writes its fifteen strings, then
 * its two counts, then its three typed lists. Its Parcel constructor reads them back in that same
 * order and hands each list element to the nested bean's CREATOR. The nested beans follow the same
 * pattern. A field added to or moved in any class must change in both its Parcel constructor and
 * its writeToParcel, or every later field decodes shifted.
 */
package com.welravel.works.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;
import java.util.List;

/**
 * One page of the works square: the works, and the page and item counts of the whole list.
 */
public class WorksBean {
    public ArrayList<ContentBean> content;
    /**
     * The page count is an int while totalElements is a String, so comparing the two needs a parse
     * first.
     */
    public int totalPages;
    private String totalElements;

    public ArrayList<ContentBean> getContent() {
        return content;
    }

    public String getTotalElements() {
        return totalElements;
    }

    /**
     * One work: the child who made it, its image (the boxed image, else the plain task image) and
     * its sound, its likes ("0" in like when the user has not liked it) and comments. Parcelable,
     * so it travels to the detail screens in Intent extras.
     */
    public static class ContentBean implements Parcelable {
        public String id;
        public String studentId;
        public String username;
        public String head;
        public String age;
        public String province;
        public String city;
        public String taskImage;
        /**
         * Kept beside taskImage as a second image address; the two are separate fields and nothing
         * here picks one over the other.
         */
        public String taskImageBox;
        /**
         * Width and height arrive as Strings, so any aspect-ratio maths must parse them and handle
         * null or non-numeric text first.
         */
        public String taskImageWidth;
        public String taskImageHeight;
        public String taskSound;
        public String ctime;
        public String utime;
        /**
         * A String flag rather than a boolean; the class comment gives "0" as the not-liked value.
         */
        public String like;
        /**
         * The counts are plain ints apart from the lists: changing likeCount through its setter
         * does not add to or remove from worksUserLikeList, and the reverse is also true.
         */
        public int likeCount;
        public int commentCount;
        /**
         * Each list may be null. writeTypedList and createTypedArrayList carry a null list through
         * a Parcel as null, so readers of these getters must check for it.
         */
        public List<WorksUserLikeListBean> worksUserLikeList;
        public List<CommentTeacherModelListBean> commentTeacherModelList;
        public List<CommentUserModelListBean> commentUserModelList;

        /**
         * Declaring the Parcel constructor removes Java's implicit no-argument one, so this empty
         * constructor is what lets other code create a work without a Parcel.
         */
        public ContentBean() {
        }

        public String getId() {
            return id;
        }

        public String getStudentId() {
            return studentId;
        }

        public String getUsername() {
            return username;
        }

        public String getHead() {
            return head;
        }

        public String getAge() {
            return age;
        }

        public String getTaskImage() {
            return taskImage;
        }

        public String getTaskImageBox() {
            return taskImageBox;
        }

        public String getTaskImageWidth() {
            return taskImageWidth;
        }

        public String getTaskImageHeight() {
            return taskImageHeight;
        }

        public String getTaskSound() {
            return taskSound;
        }

        public String getCtime() {
            return ctime;
        }

        public String getUtime() {
            return utime;
        }

        public String getLike() {
            return like;
        }

        public int getLikeCount() {
            return likeCount;
        }

        /**
         * Only the count changes here; like and worksUserLikeList stay as they were unless the
         * caller updates them too.
         */
        public void setLikeCount(int likeCount) {
            this.likeCount = likeCount;
        }

        public int getCommentCount() {
            return commentCount;
        }

        public void setCommentCount(int commentCount) {
            this.commentCount = commentCount;
        }

        public List<WorksUserLikeListBean> getWorksUserLikeList() {
            return worksUserLikeList;
        }

        /**
         * Stores the caller's list object as given, so later changes to that list show up in this
         * work.
         */
        public void setWorksUserLikeList(List<WorksUserLikeListBean> worksUserLikeList) {
            this.worksUserLikeList = worksUserLikeList;
        }

        public List<CommentTeacherModelListBean> getCommentTeacherModelList() {
            return commentTeacherModelList;
        }

        public List<CommentUserModelListBean> getCommentUserModelList() {
            return commentUserModelList;
        }

        public void setCommentUserModelList(List<CommentUserModelListBean> commentUserModelList) {
            this.commentUserModelList = commentUserModelList;
        }

        /**
         * Reads the fields in exactly the order writeToParcel writes them: strings, then the two
         * ints, then the three lists. For example, moving likeCount ahead of like on one side only
         * would make the int read pick up string bytes.
         */
        protected ContentBean(Parcel in) {
            id = in.readString();
            studentId = in.readString();
            username = in.readString();
            head = in.readString();
            age = in.readString();
            province = in.readString();
            city = in.readString();
            taskImage = in.readString();
            taskImageBox = in.readString();
            taskImageWidth = in.readString();
            taskImageHeight = in.readString();
            taskSound = in.readString();
            ctime = in.readString();
            utime = in.readString();
            like = in.readString();
            likeCount = in.readInt();
            commentCount = in.readInt();
            // Each element is rebuilt by the nested bean's own CREATOR, so the nested class's
            // field order must also match on both sides.
            worksUserLikeList = in.createTypedArrayList(WorksUserLikeListBean.CREATOR);
            commentTeacherModelList = in.createTypedArrayList(CommentTeacherModelListBean.CREATOR);
            commentUserModelList = in.createTypedArrayList(CommentUserModelListBean.CREATOR);
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(id);
            dest.writeString(studentId);
            dest.writeString(username);
            dest.writeString(head);
            dest.writeString(age);
            dest.writeString(province);
            dest.writeString(city);
            dest.writeString(taskImage);
            dest.writeString(taskImageBox);
            dest.writeString(taskImageWidth);
            dest.writeString(taskImageHeight);
            dest.writeString(taskSound);
            dest.writeString(ctime);
            dest.writeString(utime);
            dest.writeString(like);
            dest.writeInt(likeCount);
            dest.writeInt(commentCount);
            // The three lists go last and in the same order the constructor reads them, after the
            // two ints.
            dest.writeTypedList(worksUserLikeList);
            dest.writeTypedList(commentTeacherModelList);
            dest.writeTypedList(commentUserModelList);
        }

        @Override
        public int describeContents() {
            // Zero because no field holds a file descriptor.
            return 0;
        }

        /**
         * Android finds this public static final field by the name CREATOR when it unmarshals a
         * ContentBean, including as an element of a typed list or array.
         */
        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                // Returns an array of nulls of the given length; the Parcel fills its slots.
                return new ContentBean[size];
            }
        };

        /**
         * One child who liked the work.
         */
        public static class WorksUserLikeListBean implements Parcelable {
            private String bearUserId;
            private String username;
            private String head;
            private String worksId;

            /**
             * An explicit empty constructor, needed for the same reason as in ContentBean, since
             * the Parcel constructor below is declared.
             */
            public WorksUserLikeListBean() {
            }

            public String getBearUserId() {
                return bearUserId;
            }

            public void setBearUserId(String bearUserId) {
                this.bearUserId = bearUserId;
            }

            /**
             * username has a setter but no getter here, yet it is still written to and read from
             * the Parcel.
             */
            public void setUsername(String username) {
                this.username = username;
            }

            public String getHead() {
                return head;
            }

            public void setHead(String head) {
                this.head = head;
            }

            public String getWorksId() {
                return worksId;
            }

            /**
             * Same order as writeToParcel below: bearUserId, username, head, worksId.
             */
            protected WorksUserLikeListBean(Parcel in) {
                bearUserId = in.readString();
                username = in.readString();
                head = in.readString();
                worksId = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                dest.writeString(bearUserId);
                dest.writeString(username);
                dest.writeString(head);
                dest.writeString(worksId);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * ContentBean's Parcel constructor uses this creator to rebuild each liker in
             * worksUserLikeList.
             */
            public static final Creator<WorksUserLikeListBean> CREATOR = new Creator<WorksUserLikeListBean>() {
                @Override
                public WorksUserLikeListBean createFromParcel(Parcel in) {
                    return new WorksUserLikeListBean(in);
                }

                @Override
                public WorksUserLikeListBean[] newArray(int size) {
                    return new WorksUserLikeListBean[size];
                }
            };
        }

        /**
         * A teacher's spoken comment on the work: the teacher, the sound and its length in seconds.
         */
        public static class CommentTeacherModelListBean implements Parcelable {
            private String username;
            private String worksVideoContent;
            /**
             * The length in seconds is kept as a String, so it must be parsed before any
             * arithmetic.
             */
            private String soundCommentSecond;

            public String getUsername() {
                return username;
            }

            public String getWorksVideoContent() {
                return worksVideoContent;
            }

            public String getSoundCommentSecond() {
                return soundCommentSecond;
            }

            /**
             * This class declares no no-argument constructor, so within the shown code its
             * instances come only from a Parcel through CREATOR.
             */
            protected CommentTeacherModelListBean(Parcel in) {
                username = in.readString();
                worksVideoContent = in.readString();
                soundCommentSecond = in.readString();
            }

            @Override
            public void writeToParcel(Parcel dest, int flags) {
                // Written in the order the Parcel constructor reads: username, worksVideoContent,
                // soundCommentSecond.
                dest.writeString(username);
                dest.writeString(worksVideoContent);
                dest.writeString(soundCommentSecond);
            }

            @Override
            public int describeContents() {
                return 0;
            }

            /**
             * ContentBean uses this creator for commentTeacherModelList.
             */
            public static final Creator<CommentTeacherModelListBean> CREATOR = new Creator<CommentTeacherModelListBean>() {
                @Override
                public CommentTeacherModelListBean createFromParcel(Parcel in) {
                    return new CommentTeacherModelListBean(in);
                }

                @Override
                public CommentTeacherModelListBean[] newArray(int size) {
                    return new CommentTeacherModelListBean[size];
                }
            };
        }
    }
}
