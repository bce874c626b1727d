/*
 * Describes one menu entry: id, name, label, icon address, trigger fields, group, enabled and
 * online states, order, timestamps and a red-dot flag. It is filled either in one call through the
 * fourteen-argument constructor or through the empty constructor and setters. Getters return
 * fields as stored with no fallback, so unset strings come back null and unset numbers come back
 * 0.
 */
package com.welravel.component.model.bean;

/**
 * 菜单的实体类
 */

public class MenuBean {
    /**
     * 菜单ID
     **/
    private int id;
    /**
     * 菜单名称
     **/
    private String name;
    /**
     * 菜单文案
     **/
    private String label;
    /**
     * 菜单图标 url
     **/
    private String picUrl;
    /**
     * 菜单 交互动作
     **/
    private String triggerRealm;
    /**
     * 菜单 交互类型,1:uri; 2:cfg; 3:url; 4:普通文本弹窗; 5:工具-输入内容生成二维码 6:图片弹窗 7:富文本弹窗 8:基于最新消息的查看大图
     **/
    private String triggerType;
    /**
     * 菜单 交互结果
     **/
    private String triggerResult;
    /**
     * 所属菜单组
     **/
    private int groupId;
    /**
     * 菜单状态
     **/
    private int enabled;
    /**
     * 上下线状态
     **/
    private int lineStatus;
    /**
     * 排序
     **/
    private int sequence;

    /**
     * Both timestamps stay strings; no parsing or format check is done.
     */
    private String createTime;
    private String updateTime;
    /**
     * 是否显示小红点
     **/
    private boolean redDotStatus;

    /**
     * Parameters follow field order, with six Strings from name to triggerResult and four ints
     * from groupId to sequence in a row, so a swapped pair compiles unnoticed.
     */
    public MenuBean(int id, String name, String label, String picUrl, String triggerRealm, String triggerType, String triggerResult, int groupId, int enabled, int lineStatus, int sequence, String createTime, String updateTime, boolean redDotStatus) {
        this.id = id;
        this.name = name;
        this.label = label;
        this.picUrl = picUrl;
        this.triggerRealm = triggerRealm;
        this.triggerType = triggerType;
        this.triggerResult = triggerResult;
        this.groupId = groupId;
        this.enabled = enabled;
        this.lineStatus = lineStatus;
        this.sequence = sequence;
        this.createTime = createTime;
        this.updateTime = updateTime;
        this.redDotStatus = redDotStatus;
    }

    public MenuBean() {
    }


    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getLabel() {
        return label;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public void setPicUrl(String picUrl) {
        this.picUrl = picUrl;
    }

    public String getTriggerRealm() {
        return triggerRealm;
    }

    public void setTriggerRealm(String triggerRealm) {
        this.triggerRealm = triggerRealm;
    }

    /**
     * The field comment lists codes 1 to 8 as strings, so compare text; write
     * "3".equals(getTriggerType()) rather than the reverse, because the value is null when never
     * set.
     */
    public String getTriggerType() {
        return triggerType;
    }

    public void setTriggerType(String triggerType) {
        this.triggerType = triggerType;
    }

    public String getTriggerResult() {
        return triggerResult;
    }

    public void setTriggerResult(String triggerResult) {
        this.triggerResult = triggerResult;
    }

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * No named constants exist here for this int; 0 is both the default and a possible stored
     * value.
     */
    public int getEnabled() {
        return enabled;
    }

    public void setEnabled(int enabled) {
        this.enabled = enabled;
    }

    public int getLineStatus() {
        return lineStatus;
    }

    public void setLineStatus(int lineStatus) {
        this.lineStatus = lineStatus;
    }

    /**
     * Only stored and returned; nothing in this class orders menus by it.
     */
    public int getSequence() {
        return sequence;
    }

    public void setSequence(int sequence) {
        this.sequence = sequence;
    }

    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getUpdateTime() {
        return updateTime;
    }

    public void setUpdateTime(String updateTime) {
        this.updateTime = updateTime;
    }

    /**
     * Boolean read through a get-prefixed method; it is false until the constructor or
     * setRedDotStatus sets it.
     */
    public boolean getRedDotStatus() {
        return redDotStatus;
    }

    public void setRedDotStatus(boolean redDotStatus) {
        this.redDotStatus = redDotStatus;
    }
}
