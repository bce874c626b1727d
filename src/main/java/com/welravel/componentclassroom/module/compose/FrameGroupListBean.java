package com.welravel.componentclassroom.module.compose;

import java.util.List;

/**
 * One frame group from the server with its frames.
 */
public class FrameGroupListBean extends GroupBean {
    private int groupId;
    private List<SourceListBean> sourceList;

    public int getGroupId() {
        return groupId;
    }

    public List<SourceListBean> getSourceList() {
        return sourceList;
    }

    /**
     * A frame: its picture, shape (angleType), cut (cutType: 8 or 4 pieces) and colours.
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
        private int angleType;
        private int frameClass;
        private int cutType;
        private List<ColorListBean> colorList;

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

        public int getAngleType() {
            return angleType;
        }

        public int getFrameClass() {
            return frameClass;
        }

        public int getCutType() {
            return cutType;
        }

        public List<ColorListBean> getColorList() {
            return colorList;
        }

        /**
         * A colour of the source, as in ColorGroupListBean.
         */
        public static class ColorListBean {
            private int sourceId;
            private String sourceName;
            private int businessType;
            private int groupId;
            private int priority;
            private int newFlag;
            private String colour;
            private int drawType;
            private String startXCoordinate;
            private String startYCoordinate;
            private String endXCoordinate;
            private String endYCoordinate;
            private String colorProportion;

            public int getSourceId() {
                return sourceId;
            }

            public String getSourceName() {
                return sourceName;
            }

            public int getBusinessType() {
                return businessType;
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

            public String getColour() {
                return colour;
            }

            public int getDrawType() {
                return drawType;
            }

            public String getStartXCoordinate() {
                return startXCoordinate;
            }

            public String getStartYCoordinate() {
                return startYCoordinate;
            }

            public String getEndXCoordinate() {
                return endXCoordinate;
            }

            public String getEndYCoordinate() {
                return endYCoordinate;
            }

            public String getColorProportion() {
                return colorProportion;
            }
        }
    }
}
