/*
 * Carries a student id, a flag id, a type and a del value as plain strings, with a getter and
 * setter for each and no checks or conversions.
 */
package com.welravel.componentclassroom.model.bean;

public class WorkWallCommentBean {

    private String del;

    public String getDel() {
        return del;
    }

    public void setDel(String del) {
        this.del = del;
    }

    /**
     * Ids are held as strings, not numbers, so no parsing happens here.
     */
    private String studentId;
    private String flagId;
    private String type;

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
