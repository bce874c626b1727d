package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;
import java.util.List;

/**
 * The feedback tags of one face (BAD, NORMAL, GOOD).
 */
public class Student_Dialog_TabBean implements Serializable {
    private String feedbackType;
    private List<String> tags;

    public String getFeedbackType() {
        return feedbackType;
    }

    public List<String> getTags() {
        return tags;
    }
}
