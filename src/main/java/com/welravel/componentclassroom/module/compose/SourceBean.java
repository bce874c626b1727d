/*
 * Holds one source record as ten private fields, each read through its own getter; there are no
 * setters and no constructor taking values, so the fields keep Java defaults (0 or null) unless
 * something sets them by reflection.
 */
package com.welravel.componentclassroom.module.compose;

/**
 * A compose source from the server (a frame, paper, scene or wall): its picture and its place.
 */
public class SourceBean {
    private int sourceId;
    private String sourceName;
    private String sourceUrl;
    private String thumbnailUrl;
    private int businessType;
    private int deviceType;
    private int groupId;
    private int priority;
    private int newFlag;
    /**
     * The four String fields may therefore be null, and the int fields 0, when they were not
     * filled; callers should check before use.
     */
    private String uniqueCode;

    public int getSourceId() {
        return sourceId;
    }

    public String getSourceName() {
        return sourceName;
    }

    public String getSourceUrl() {
        return sourceUrl;
    }

    public String getThumbnailUrl() {
        return thumbnailUrl;
    }

    public int getBusinessType() {
        return businessType;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getGroupId() {
        return groupId;
    }

    public int getPriority() {
        return priority;
    }

    public int getNewFlag() {
        return newFlag;
    }

    public String getUniqueCode() {
        return uniqueCode;
    }
}
