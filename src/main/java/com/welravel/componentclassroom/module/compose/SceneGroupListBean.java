package com.welravel.componentclassroom.module.compose;

import java.util.List;

/**
 * One scene group from the server with its scenes.
 */
public class SceneGroupListBean extends SourceGroupBean<SceneGroupListBean.SourceListBean> {
    /**
     * A scene: its picture and where the work goes in it.
     */
    public static class SourceListBean extends SourceBean {
        private List<SourceWorksPositionDTOListBean> sourceWorksPositionDTOList;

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
