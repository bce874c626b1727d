/*
 * Work detail requests: post or cancel a comment, load the detail by msg_d, and upload a teacher
 * comment.
 */
package com.welravel.componentclassroom.mvp.presenter;

public interface IWorkDetailPresenter {
    void getComment(String userId, String content);

    void getCommentCancel(String userId, String msg_d);

    void getNetWork(String msg_d);

    void upLoadTeacherComment(String chapterId,String comment);
}
