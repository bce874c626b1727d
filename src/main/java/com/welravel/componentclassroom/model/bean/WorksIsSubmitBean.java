package com.welravel.componentclassroom.model.bean;

import java.io.Serializable;

/**
 * A teacher's comment on the work; no id while there is none.
 */
public class WorksIsSubmitBean implements Serializable {
    private String id;

    public String getId() {
        return id;
    }
}
