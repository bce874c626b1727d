/*
 * Holds a teacher-comment summary: a comment count and a new-comment flag, both plain ints that
 * read as 0 when the data leaves them out.
 */
package com.welravel.component.model.bean;

/**
 * • commentCount     点评数量 @JsonProperty("commentCount")
 * • newComment        是否存在新点评内容（0：否 1：是）
 * • @JsonProperty("newComment")
 */
public class TeacherGuidanceBean {
    private int commentCount;
    private int newComment;

    public int getCommentCount() {
        return commentCount;
    }

    public void setCommentCount(int commentCount) {
        this.commentCount = commentCount;
    }

    public int getNewComment() {
        return newComment;
    }

    public void setNewComment(int newComment) {
        this.newComment = newComment;
    }
}
