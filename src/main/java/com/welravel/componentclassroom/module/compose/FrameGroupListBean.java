package com.welravel.componentclassroom.module.compose;

import java.util.List;

/**
 * One frame group from the server with its frames.
 */
public class FrameGroupListBean extends SourceGroupBean<FrameGroupListBean.SourceListBean> {
    /**
     * A frame: its picture, shape (angleType), cut (cutType: 8 or 4 pieces) and colours.
     */
    public static class SourceListBean extends SourceBean {
        private int angleType;
        private int frameClass;
        private int cutType;
        private List<ColorListBean> colorList;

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

        /** A colour of the source, as in ColorGroupListBean. */
        public static class ColorListBean extends ColorGroupListBean.SourceListBean {
        }
    }
}
