package com.welravel.main.model.bean;

import java.util.List;

/**
 * One page of the task center.
 */
public class TaskListBean {
    private List<UserTaskListBean> content;
    private boolean last;
    private boolean empty;

    public List<UserTaskListBean> getContent() {
        return content;
    }

    public boolean isLast() {
        return last;
    }

    public boolean isEmpty() {
        return empty;
    }
}
