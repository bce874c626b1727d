/*
 * Service-page callbacks: a question list, four numbered button slots and a more-questions entry,
 * each slot taking ServiceDataBean.ButtonsBean, plus onFail with a message.
 */
package com.welravel.main.mvp.view;

import com.welravel.main.model.bean.QuestionsBean;
import com.welravel.main.model.bean.ServiceDataBean;

import java.util.List;

public interface IServicesView {

    void onServiceQuestionData(List<QuestionsBean> questions);

    /**
     * All four button callbacks share one type, so the slot is told apart only by which method is
     * called.
     */
    void onServiceButton1Data(ServiceDataBean.ButtonsBean buttonsBean);

    void onServiceButton2Data(ServiceDataBean.ButtonsBean buttonsBean);

    void onServiceButton3Data(ServiceDataBean.ButtonsBean buttonsBean);

    void onServiceButton4Data(ServiceDataBean.ButtonsBean buttonsBean);

    void onServiceMoreQuestionData(ServiceDataBean.ButtonsBean buttonsBean);

    void onFail(String faildMsg);
}
