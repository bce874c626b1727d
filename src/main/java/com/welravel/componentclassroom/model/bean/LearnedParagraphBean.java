/*
 * Pairs a paragraph's chapter with its step progress index, both kept as strings and returned
 * unchanged, so a getter returns null when its value was never set.
 */
package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;

public class LearnedParagraphBean implements Serializable {

    private String chapter;//paragraph 所属 chapter
    private String paragraphIndex;//paragraph index 步骤进度

    public String getChapter() {
        return chapter;
    }

    public void setChapter(String chapter) {
        this.chapter = chapter;
    }

    public String getParagraphIndex() {
        return paragraphIndex;
    }

    public void setParagraphIndex(String paragraphIndex) {
        this.paragraphIndex = paragraphIndex;
    }
}
