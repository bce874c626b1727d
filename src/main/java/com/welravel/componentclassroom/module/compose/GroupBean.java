package com.welravel.componentclassroom.module.compose;

/**
 * A group of compose sources from the server: its name and whether it is chosen.
 */
public class GroupBean {
    private String groupName;
    private boolean checked;

    public String getGroupName() {
        return groupName;
    }

    public boolean isChecked() {
        return checked;
    }
}
