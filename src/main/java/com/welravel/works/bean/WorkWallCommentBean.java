/*
 * Plain data holder of four string fields (del, studentId, flagId and type), each exposed by a
 * getter and setter; all are null until set, and nothing validates or converts them.
 */
package com.welravel.works.bean;

public class WorkWallCommentBean {
    private String del;
    private String studentId;
    private String flagId;
    private String type;

    public String getDel() {
        return del;
    }

    public void setDel(String del) {
        this.del = del;
    }

    public String getStudentId() {
        return studentId;
    }

    public void setStudentId(String studentId) {
        this.studentId = studentId;
    }

    public String getFlagId() {
        return flagId;
    }

    public void setFlagId(String flagId) {
        this.flagId = flagId;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
    }
}
