/*
 * Fetches the service page configuration and splits it into separate view callbacks. Questions are
 * delivered as one list. Buttons are delivered one by one according to their position in the
 * response. Only non-empty lists and present positions cause a callback, and a transport or server
 * failure is passed to onFail with its message.
 */
package com.welravel.main.presenter;

import android.text.TextUtils;

import com.welravel.main.model.bean.QuestionsBean;
import com.welravel.main.model.bean.ServiceDataBean;
import com.welravel.main.mvp.view.IServicesView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class ServicesPresenter {


    private IServicesView mView;

    public ServicesPresenter(IServicesView mView) {
        this.mView = mView;

    }


    @MVP_Itr
    public void getServicesHomeData(String uid) {
        Map<String, String> map = new HashMap<>();
        // For a null or empty uid, the key is left out entirely rather than sent blank, so only
        // subject is sent.
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid);
        }
        map.put("subject", "WRITE_APP");
        RxNet.getInstance().get("home/v2/config/home4Init", map, ServiceDataBean.class, new DefaultCallBack<ServiceDataBean>() {
            @Override
            public void success(ServiceDataBean servicesDataBean) {

                // A null body is not treated as a failure: neither the data callbacks nor onFail
                // are called.
                if (null != servicesDataBean) {

                    List<QuestionsBean> questionsBeans = servicesDataBean.getQuestions();
                    List<ServiceDataBean.ButtonsBean> buttons = servicesDataBean.getButtons();

                    // An empty question list produces no callback, so the view keeps whatever it
                    // showed before.
                    if (null != questionsBeans && questionsBeans.size() > 0) {

                        mView.onServiceQuestionData(questionsBeans);
                    }
                    if (null != buttons && buttons.size() > 0) {

                        // Buttons map by index: 0 to button 1, 1 to button 2, 2 to button 3, 3 to
                        // button 4, 4 to the "more" slot. For example, a list of three fills
                        // buttons 1 to 3 and skips button 4 and "more". Any entries after index 4
                        // are ignored.
                        ServiceDataBean.ButtonsBean teacher = buttons.get(0);
                        ServiceDataBean.ButtonsBean service = buttons.size() > 1 ? buttons.get(1) : null;
                        ServiceDataBean.ButtonsBean study = buttons.size() > 2 ? buttons.get(2) : null;
                        ServiceDataBean.ButtonsBean live = buttons.size() > 3 ? buttons.get(3) : null;
                        ServiceDataBean.ButtonsBean more = buttons.size() > 4 ? buttons.get(4) : null;

                        if (null != teacher) {
                            mView.onServiceButton1Data(teacher);
                        }

                        if (null != service) {
                            mView.onServiceButton2Data(service);
                        }

                        if (null != study) {
                            mView.onServiceButton3Data(study);
                        }

                        if (null != live) {
                            mView.onServiceButton4Data(live);
                        }

                        if (null != more) {
                            mView.onServiceMoreQuestionData(more);
                        }

                    }


                }


            }

            @Override
            public void failed(String errorCode, String msg) {
                // Only request failures reach onFail; an empty or partial success never does.
                mView.onFail(msg);
            }
        });

    }


}
