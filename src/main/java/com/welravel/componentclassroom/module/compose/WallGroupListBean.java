package com.welravel.componentclassroom.module.compose;

import java.util.List;

/**
 * One wall group from the server with its walls.
 */
public class WallGroupListBean extends GroupBean {
    private int groupId;
    private List<SourceListBean> sourceList;

    public int getGroupId() {
        return groupId;
    }

    public List<SourceListBean> getSourceList() {
        return sourceList;
    }

    /**
     * A wall picture.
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
}
