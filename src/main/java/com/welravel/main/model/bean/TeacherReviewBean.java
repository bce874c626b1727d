package com.welravel.main.model.bean;

import java.util.List;

/**
 * A teacher's review of the child's work.
 */
public class TeacherReviewBean {
    private String id;
    private String ctime;
    private int newComment;
    private List<String> coverImageList;

    public String getId() {
        return id;
    }

    public String getCtime() {
        return ctime;
    }

    public int getNewComment() {
        return newComment;
    }

    public List<String> getCoverImageList() {
        return coverImageList;
    }
}
