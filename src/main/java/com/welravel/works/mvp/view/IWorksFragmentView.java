/*
 * Receives banner results: a list of WorksBannerBean on success, otherwise a message.
 */
package com.welravel.works.mvp.view;

import com.welravel.works.bean.WorksBannerBean;

import java.util.List;

public interface IWorksFragmentView {
    void getBannerSuccess(List<WorksBannerBean> bannerBeans);
    void getBannerFail(String msg);
}
