package com.welravel.componentclassroom.module.compose;

/**
 * One wall group from the server with its walls.
 */
public class WallGroupListBean extends SourceGroupBean<WallGroupListBean.SourceListBean> {
    /**
     * A wall picture.
     */
    public static class SourceListBean extends SourceBean {
    }
}
