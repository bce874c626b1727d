/*
 * Works wall callbacks: a page of works or an error, a separate network error, and the comment
 * bean after a comment is posted or cancelled.
 */
package com.welravel.componentclassroom.mvp.view;

import com.welravel.componentclassroom.model.bean.WorkWallCommentBean;
import com.welravel.componentclassroom.model.bean.WorksWallBean;

public interface IWorksWallView {
    void getWorksWallSuccess(WorksWallBean worksWallBean);
    void getWorksWallFailed(String errMsg);

    void requestNetWorkFailed(String errMsg);

    void requestCommentSuccess(WorkWallCommentBean workWallCommentBean);

    void requestCommentCancelSuccess(WorkWallCommentBean workWallCommentBean);
}
