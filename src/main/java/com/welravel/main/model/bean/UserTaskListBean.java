package com.welravel.main.model.bean;

/**
 * A task of the task center: its reward, state (TaskStatus), kind (TaskType), the page it opens
 * and, once claimed, its log id.
 */
public class UserTaskListBean {
    private String taskId;
    private String taskLogId;
    private String name;
    private String desc;
    private int amount;
    private String status;
    private String type;
    private String gotoUrl;
    private String expiredTime;
    private String updateDate;

    public String getTaskId() {
        return taskId;
    }

    public String getTaskLogId() {
        return taskLogId;
    }

    public String getName() {
        return name;
    }

    public String getDesc() {
        return desc;
    }

    public int getAmount() {
        return amount;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getType() {
        return type;
    }

    public String getGotoUrl() {
        return gotoUrl;
    }

    public String getExpiredTime() {
        return expiredTime;
    }

    public String getUpdateDate() {
        return updateDate;
    }
}
