package com.welravel.main.model.bean;

import java.util.List;

/**
 * The services tab's configuration: its buttons (teacher, service, study, live, more questions)
 * and its common questions.
 */
public class ServiceDataBean {
    private List<ButtonsBean> buttons;
    private List<QuestionsBean> questions;

    public List<ButtonsBean> getButtons() {
        return buttons;
    }

    public List<QuestionsBean> getQuestions() {
        return questions;
    }

    /**
     * A button of the services tab: the page it opens, or a phone number and its note.
     */
    public static class ButtonsBean {
        private String url;
        private String mobile;
        private String desc;

        public String getUrl() {
            return url;
        }

        public String getMobile() {
            return mobile;
        }

        public String getDesc() {
            return desc;
        }
    }
}
