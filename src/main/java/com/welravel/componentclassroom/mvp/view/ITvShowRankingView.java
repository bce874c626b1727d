package com.welravel.componentclassroom.mvp.view;

import com.welravel.component.model.bean.TvShowFlowerRankingBean;

/**
 * The ranking bean comes from com.welravel.component, not this module's model package.
 */
public interface ITvShowRankingView {
    void getRankingSuccess(TvShowFlowerRankingBean bean);
    void getRankingFaild(String msg);
}
