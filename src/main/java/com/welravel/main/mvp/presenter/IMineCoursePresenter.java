/*
 * Declares three user-scoped requests; the last two add product, course, key or play-URL strings.
 */
package com.welravel.main.mvp.presenter;

public interface IMineCoursePresenter {

    void requestNetwork(String userId);

    void requestJoinIntroduce(String userId,String productType,String courseId);
    void requestData(String userId,String courseKey,String playUrl);
}
