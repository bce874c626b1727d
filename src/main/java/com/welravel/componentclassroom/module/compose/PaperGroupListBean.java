package com.welravel.componentclassroom.module.compose;

import java.util.List;

/**
 * One card paper group from the server with its papers.
 */
public class PaperGroupListBean extends SourceGroupBean<PaperGroupListBean.SourceListBean> {
    /**
     * A card paper: a picture (paperType 1) or one colour (paperType 2).
     */
    public static class SourceListBean extends SourceBean {
        private int paperType;
        private List<ColorListBean> colorList;

        public int getPaperType() {
            return paperType;
        }

        public List<ColorListBean> getColorList() {
            return colorList;
        }

        /** A colour of the source, as in ColorGroupListBean. */
        public static class ColorListBean extends ColorGroupListBean.SourceListBean {
        }
    }
}
