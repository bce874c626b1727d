/*
 * Carries the child's profile as a set of text values and integer counts, with a setter for each
 * field so a stored row can refresh an existing object in place. UserDetailBeanDao builds it with
 * the twelve-argument constructor when reading rows and fills it through the setters when
 * refreshing one.
 */
package com.welravel.component.model.bean;

/**
 * The child's profile as the mine tab shows it, kept for the next start.
 */
public class UserDetailBean {

    private String username;
    private String head;
    private String sex;
    private String birthday;
    private String grade;
    private String basePainting;
    /**
     * The int counts cannot hold null; UserDetailBeanDao stores them in NOT NULL columns, so an
     * unset count is saved as 0.
     */
    private int point;
    private int commentCount;
    private int newComment;
    /**
     * Unlike the counts, age is text and maps to a nullable column.
     */
    private String age;
    private int course;
    private int works;

    /**
     * UserDetailBeanDao.readEntity passes columns 0 to 11 positionally in exactly this order, so
     * reordering these parameters would silently swap values that share a type, such as point and
     * commentCount.
     */
    public UserDetailBean(String username, String head, String sex, String birthday, String grade, String basePainting, int point, int commentCount, int newComment, String age, int course, int works) {
        this.username = username;
        this.head = head;
        this.sex = sex;
        this.birthday = birthday;
        this.grade = grade;
        this.basePainting = basePainting;
        this.point = point;
        this.commentCount = commentCount;
        this.newComment = newComment;
        this.age = age;
        this.course = course;
        this.works = works;
    }

    public UserDetailBean() {
    }

    public String getUsername() {
        return username;
    }

    public void setUsername(String username) {
        this.username = username;
    }

    public String getHead() {
        return head;
    }

    public void setHead(String head) {
        this.head = head;
    }

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public void setBirthday(String birthday) {
        this.birthday = birthday;
    }

    public String getGrade() {
        return grade;
    }

    public void setGrade(String grade) {
        this.grade = grade;
    }

    public String getBasePainting() {
        return basePainting;
    }

    public void setBasePainting(String basePainting) {
        this.basePainting = basePainting;
    }

    public int getPoint() {
        return point;
    }

    public void setPoint(int point) {
        this.point = point;
    }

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

    public String getAge() {
        return age;
    }

    public void setAge(String age) {
        this.age = age;
    }

    public int getCourse() {
        return course;
    }

    public void setCourse(int course) {
        this.course = course;
    }

    public int getWorks() {
        return works;
    }

    public void setWorks(int works) {
        this.works = works;
    }
}
