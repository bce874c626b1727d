/*
 * Describes one group of downloadable colours as a group id plus a list of colour entries, on top
 * of GroupBean. Each SourceListBean is a raw entry that CropColor.convertionFromBean copies field
 * by field into a CropColor, which parses colour into ints and turns the coordinates into a
 * gradient direction. The beans themselves store and return values unchanged and do no validation.
 */
package com.welravel.componentclassroom.module.compose;

import java.util.List;

public class ColorGroupListBean extends GroupBean {
    /**
     * Set independently of each entry's own groupId; nothing here keeps the two equal.
     */
    private int groupId;
    private List<SourceListBean> sourceList;//颜色列表

    public int getGroupId() {
        return groupId;
    }

    public void setGroupId(int groupId) {
        this.groupId = groupId;
    }

    /**
     * Returns the stored list itself, not a copy, so edits through it change this group; it is
     * null until setSourceList is called.
     */
    public List<SourceListBean> getSourceList() {
        return sourceList;
    }

    public void setSourceList(List<SourceListBean> sourceList) {
        this.sourceList = sourceList;
    }

    /**
     * One colour entry as received; CropColor.convertionFromBean reads every field of it except
     * publishStartTime.
     */
    public static class SourceListBean {
        private int sourceId;
        private String sourceName;
        private int businessType;
        private int groupId;
        private int priority;
        private int newFlag;
        /**
         * In CropColor each comma-separated part is parsed with Color.parseColor; parts it rejects
         * are dropped, and an empty value becomes white.
         */
        private String colour;//颜色, 由于存在渐变色, 所以该字段为多个颜色, 英文逗号分割 []
        private String publishStartTime;//发布时间
        private String uniqueCode;//编码
        /**
         * In CropColor, 1 keeps every parsed colour for a gradient; any other value keeps only the
         * first, and 2 or 3 draw it as a flat fill.
         */
        private int drawType;//渐变色类型 0.单颜色 1.线性渐变 2.水平楞次公式 3.垂直楞次公式
        /**
         * The four coordinates are stored as text; when drawType is not 2 or 3,
         * CropColor.getColorOrientation parses each with Float.parseFloat, so each must be a
         * decimal number. Example: start (0,0) to end (1,1) yields a top-left to bottom-right
         * gradient.
         */
        private String startXCoordinate;//开始X坐标
        private String startYCoordinate;//开始Y坐标
        private String endXCoordinate;//结束X坐标
        private String endYCoordinate;//结束Y坐标
        private String colorProportion;//颜色比例


        public int getSourceId() {
            return sourceId;
        }

        public void setSourceId(int sourceId) {
            this.sourceId = sourceId;
        }

        public String getSourceName() {
            return sourceName;
        }

        public void setSourceName(String sourceName) {
            this.sourceName = sourceName;
        }

        public int getBusinessType() {
            return businessType;
        }

        public void setBusinessType(int businessType) {
            this.businessType = businessType;
        }

        public int getGroupId() {
            return groupId;
        }

        public void setGroupId(int groupId) {
            this.groupId = groupId;
        }

        public int getPriority() {
            return priority;
        }

        public void setPriority(int priority) {
            this.priority = priority;
        }

        public int getNewFlag() {
            return newFlag;
        }

        public void setNewFlag(int newFlag) {
            this.newFlag = newFlag;
        }


        public String getPublishStartTime() {
            return publishStartTime;
        }

        public void setPublishStartTime(String publishStartTime) {
            this.publishStartTime = publishStartTime;
        }

        public String getUniqueCode() {
            return uniqueCode;
        }

        public void setUniqueCode(String uniqueCode) {
            this.uniqueCode = uniqueCode;
        }

        public int getDrawType() {
            return drawType;
        }

        public void setDrawType(int drawType) {
            this.drawType = drawType;
        }

        public String getStartXCoordinate() {
            return startXCoordinate;
        }

        public void setStartXCoordinate(String startXCoordinate) {
            this.startXCoordinate = startXCoordinate;
        }

        public String getStartYCoordinate() {
            return startYCoordinate;
        }

        public void setStartYCoordinate(String startYCoordinate) {
            this.startYCoordinate = startYCoordinate;
        }

        public String getEndXCoordinate() {
            return endXCoordinate;
        }

        public void setEndXCoordinate(String endXCoordinate) {
            this.endXCoordinate = endXCoordinate;
        }

        public String getEndYCoordinate() {
            return endYCoordinate;
        }

        public void setEndYCoordinate(String endYCoordinate) {
            this.endYCoordinate = endYCoordinate;
        }

        public String getColour() {
            return colour;
        }

        public void setColour(String colour) {
            this.colour = colour;
        }

        public String getColorProportion() {
            return colorProportion;
        }

        public void setColorProportion(String colorProportion) {
            this.colorProportion = colorProportion;
        }
    }
}
