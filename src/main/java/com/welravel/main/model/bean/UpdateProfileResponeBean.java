package com.welravel.main.model.bean;

/**
 * The profile as the server stored it.
 */
public class UpdateProfileResponeBean {
    private String username;
    private String head;
    private String sex;
    private String birthday;
    private String grade;
    private String basePainting;

    public String getUsername() {
        return username;
    }

    public String getHead() {
        return head;
    }

    public String getSex() {
        return sex;
    }

    public String getBirthday() {
        return birthday;
    }

    public String getGrade() {
        return grade;
    }

    public String getBasePainting() {
        return basePainting;
    }
}
