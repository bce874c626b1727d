/*
 * Declares one parameterless request; because it returns void, results must come back through
 * callbacks.
 */
package com.welravel.works.mvp.presenter;

/**
 * 数据请求层回调
 */
public interface IWorksPresenter {
    void getBannerData();
}
