package com.welravel.main.model.bean;

/**
 * A common question of the services tab and its answer.
 */
public class QuestionsBean {
    private String title;
    private String body;

    public String getTitle() {
        return title;
    }

    public String getBody() {
        return body;
    }
}
