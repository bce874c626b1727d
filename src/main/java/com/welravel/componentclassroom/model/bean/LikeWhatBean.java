package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;

/**
 * An answer of a choice step or a survey: its picture, sound and title.
 */
public class LikeWhatBean implements Serializable {
    private String id;
    private String title;
    private String image;
    private String sound;
    private String type;

    public String getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getImage() {
        return image;
    }

    public String getSound() {
        return sound;
    }

    public String getType() {
        return type;
    }
}
