/*
 * Callbacks for conclusion requests: a detail bean or an error message, and a share success that
 * carries no data.
 */
package com.welravel.componentclassroom.mvp.view;

import com.welravel.componentclassroom.model.bean.ConclusionDetailBean;

public interface IConclusionDetailView {
    void requestConclusionDetailError(String msg);

    void requestConclusionDetailSuccess(ConclusionDetailBean conclusionDetailBean);

    void requestShareUnitConclusionSuccess();
}
