/*
 * Holds the feedback type returned once the feedback is saved.
 */
package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;

/**
 * The feedback as saved.
 */
public class SendLoadingSuccessBean implements Serializable {
    private String feedbackType;

    public String getFeedbackType() {
        return feedbackType;
    }
}
