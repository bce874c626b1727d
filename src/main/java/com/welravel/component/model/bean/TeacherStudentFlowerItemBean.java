/*
 * Describes one row of a flower ranking: user id, name, avatar, flower count, sort position,
 * record id and a separate display string. String getters return an empty string for null, except
 * getFlower, which hands back the raw field. All setters return the bean so calls can be chained.
 */
package com.welravel.component.model.bean;

/**
 * • userId  	    用户id  @JsonProperty("userId")
 *  • username	        用户名 @JsonProperty("username")
 *  • head		    头像 @JsonProperty("head")
 *  • flower		    鲜花 @JsonProperty("flower")
 *  • sort		    排序 @JsonProperty("sort")
 *  • recordId		    小红花记录id @JsonProperty("recordId")
 */
public class TeacherStudentFlowerItemBean {
    /**
     * The flower count is text rather than a number, so any counting or ordering has to parse it
     * first; sort is an int and reads as 0 when absent.
     */
    private String flower;
    private String userId;
    private String username;
    private String head;
    private int sort;
    private String recordId;
    /**
     * Not among the keys listed in the class javadoc; unlike getFlower, its getter turns null into
     * an empty string.
     */
    private String flowerString;

    public TeacherStudentFlowerItemBean setFlowerString(String flowerString) {
        this.flowerString = flowerString;
        return this;
    }

    public String getFlowerString() {
        return flowerString == null ? "" : flowerString;
    }

    public String getFlower() {
        return flower;
    }

    public TeacherStudentFlowerItemBean setFlower(String flower) {
        this.flower = flower;
        return this;
    }

    public String getHead() {
        return head == null ? "" : head;
    }

    public TeacherStudentFlowerItemBean setHead(String head) {
        this.head = head;
        return this;
    }

    public int getSort() {
        return sort;
    }

    public TeacherStudentFlowerItemBean setSort(int sort) {
        this.sort = sort;
        return this;
    }

    public String getUserId() {
        return userId == null ? "" : userId;
    }

    public TeacherStudentFlowerItemBean setUserId(String userId) {
        this.userId = userId;
        return this;
    }

    public String getUsername() {
        return username == null ? "" : username;
    }

    public TeacherStudentFlowerItemBean setUsername(String username) {
        this.username = username;
        return this;
    }

    public String getRecordId() {
        return recordId == null ? "" : recordId;
    }

    public TeacherStudentFlowerItemBean setRecordId(String recordId) {
        this.recordId = recordId;
        return this;
    }
}
