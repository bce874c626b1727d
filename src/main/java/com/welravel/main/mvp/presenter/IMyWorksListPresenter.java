/*
 * Declares two paged list requests sharing user id, page and page size parameters.
 */
package com.welravel.main.mvp.presenter;

public interface IMyWorksListPresenter {
    void getRequestWorksList(String user_id, int page, int page_size);
    void getRequestNoWorksList(String user_id, int page, int page_size);
}
