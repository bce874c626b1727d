package com.welravel.componentclassroom.module.compose;

import java.util.List;

/**
 * A group of compose sources from the server with its id and its sources of type S.
 */
public class SourceGroupBean<S> extends GroupBean {
    private int groupId;
    private List<S> sourceList;

    public int getGroupId() {
        return groupId;
    }

    public List<S> getSourceList() {
        return sourceList;
    }
}
