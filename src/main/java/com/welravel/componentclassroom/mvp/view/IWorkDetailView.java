/*
 * Work detail callbacks: the loaded detail or an error message, and the comment bean after a
 * comment is posted or cancelled.
 */
package com.welravel.componentclassroom.mvp.view;

import com.welravel.componentclassroom.model.bean.WorkWallCommentBean;
import com.welravel.componentclassroom.model.bean.WorkWallDetailBean;

public interface IWorkDetailView {
    void requestNetWorkSuccess(WorkWallDetailBean workWallDetailBean);
    void requestNetWorkFailed(String errMsg);

    void requestCommentSuccess(WorkWallCommentBean workWallCommentBean);

    void requestCommentCancelSuccess(WorkWallCommentBean workWallCommentBean);
}
