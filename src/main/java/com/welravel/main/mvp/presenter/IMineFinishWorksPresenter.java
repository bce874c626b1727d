/*
 * Declares one paged works-list request by user id, page and page size.
 */
package com.welravel.main.mvp.presenter;

public interface IMineFinishWorksPresenter {
    void getRequestWorksList(String user_id, int page, int page_size);

}
