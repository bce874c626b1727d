package com.welravel.componentclassroom.module.compose;

import java.util.List;

/**
 * One scene group from the server with its scenes.
 */
public class SceneGroupListBean extends GroupBean {
    private int groupId;
    private List<SourceListBean> sourceList;

    public int getGroupId() {
        return groupId;
    }

    public List<SourceListBean> getSourceList() {
        return sourceList;
    }

    /**
     * A scene: its picture and where the work goes in it.
     */
    public static class SourceListBean {
        private int sourceId;
        private String sourceName;
        private String sourceUrl;
        private String thumbnailUrl;
        private int businessType;
        private int deviceType;
        private int groupId;
        private int priority;
        private int newFlag;
        private String uniqueCode;
        private List<SourceWorksPositionDTOListBean> sourceWorksPositionDTOList;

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

        public List<SourceWorksPositionDTOListBean> getSourceWorksPositionDTOList() {
            return sourceWorksPositionDTOList;
        }

        /**
         * The work's place in the scene picture.
         */
        public static class SourceWorksPositionDTOListBean {
            private int xcoordinate;
            private int ycoordinate;
            private int width;
            private int height;

            public int getXcoordinate() {
                return xcoordinate;
            }

            public int getYcoordinate() {
                return ycoordinate;
            }

            public int getWidth() {
                return width;
            }

            public int getHeight() {
                return height;
            }
        }
    }
}
