/*
 * Holds a chapter index and a tag. Each setter returns this, so calls can be chained.
 */
package com.welravel.componentclassroom.model.bean;

public class ChapterBean {

    private int chapterIndex;
    private String chapterTag;

    public int getChapterIndex() {
        return chapterIndex;
    }

    public ChapterBean setChapterIndex(int chapterIndex) {
        this.chapterIndex = chapterIndex;
        return this;
    }

    public String getChapterTag() {
        // Returns an empty string instead of null when no tag has been set.
        return chapterTag == null ? "" : chapterTag;
    }

    public ChapterBean setChapterTag(String chapterTag) {
        this.chapterTag = chapterTag;
        return this;
    }
}
