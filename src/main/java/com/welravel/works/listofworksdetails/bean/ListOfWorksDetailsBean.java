/*
 * Models one page of a work's comments and lets each comment cross an Intent as a Parcel.
 * ContentBean's Parcel constructor and writeToParcel both handle worksId, username, userHead and
 * worksWordsContent in that order, and must be changed together. Both page counts are Strings.
 */
package com.welravel.works.listofworksdetails.bean;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.ArrayList;

/**
 * One page of a work's comments, newest first, with the page and comment counts of all of them.
 */
public class ListOfWorksDetailsBean {
    public ArrayList<ContentBean> content;
    private String totalElements;
    /**
     * A String here, unlike the int totalPages of the works page, so code that handles both must
     * convert one of them.
     */
    private String totalPages;

    public ArrayList<ContentBean> getContent() {
        return content;
    }

    public String getTotalElements() {
        return totalElements;
    }

    public String getTotalPages() {
        return totalPages;
    }

    /**
     * One comment: its text, and the name and avatar of who wrote it. Parcelable, so the list goes
     * back to the works list in the result Intent.
     */
    public static class ContentBean implements Parcelable {
        private String worksId;
        private String username;
        private String userHead;
        private String worksWordsContent;

        /**
         * Declared because the Parcel constructor removes the implicit one. Only worksId has no
         * setter, so a comment built this way keeps a null worksId.
         */
        public ContentBean() {
        }

        public String getWorksId() {
            return worksId;
        }

        public String getUsername() {
            return username;
        }

        public void setUsername(String username) {
            this.username = username;
        }

        public String getUserHead() {
            return userHead;
        }

        public void setUserHead(String userHead) {
            this.userHead = userHead;
        }

        public String getWorksWordsContent() {
            return worksWordsContent;
        }

        public void setWorksWordsContent(String worksWordsContent) {
            this.worksWordsContent = worksWordsContent;
        }

        /**
         * Same order as writeToParcel; changing one side only shifts every later field.
         */
        protected ContentBean(Parcel in) {
            worksId = in.readString();
            username = in.readString();
            userHead = in.readString();
            worksWordsContent = in.readString();
        }

        @Override
        public void writeToParcel(Parcel dest, int flags) {
            dest.writeString(worksId);
            dest.writeString(username);
            dest.writeString(userHead);
            dest.writeString(worksWordsContent);
        }

        @Override
        public int describeContents() {
            return 0;
        }

        /**
         * The name CREATOR and the public static final modifiers are what Android looks for when
         * it rebuilds these comments from a Parcel.
         */
        public static final Creator<ContentBean> CREATOR = new Creator<ContentBean>() {
            @Override
            public ContentBean createFromParcel(Parcel in) {
                return new ContentBean(in);
            }

            @Override
            public ContentBean[] newArray(int size) {
                return new ContentBean[size];
            }
        };
    }
}
