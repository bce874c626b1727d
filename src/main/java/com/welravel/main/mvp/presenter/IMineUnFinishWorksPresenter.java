/*
 * Declares a paged list request, then chapter and unit-id lookups narrowed by course, chapter and
 * user ids.
 */
package com.welravel.main.mvp.presenter;

public interface IMineUnFinishWorksPresenter {
    void getRequestNoWorksList(String user_id, int page, int page_size);
    void getRequestNoWorksChapter(String course_id);
    void getRequestNoWorksUnitId(String view_key, String course_id, String chapter_id, String user_id);
}
