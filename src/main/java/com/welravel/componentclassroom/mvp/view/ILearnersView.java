/*
 * Receives one request's learners list, or an error message on failure.
 */
package com.welravel.componentclassroom.mvp.view;

import com.welravel.componentclassroom.model.bean.LearnersBean;

import java.util.List;

public interface ILearnersView {
    void onRequestLearnersSuccess(List<LearnersBean> learners);

    void onRequestLearnersError(String msg);
}
