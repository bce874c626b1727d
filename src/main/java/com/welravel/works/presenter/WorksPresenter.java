/*
 * Fetches the banner list for the works screen from the config service and passes it to the view.
 * The request body has fixed business, client and advert names, so every call asks for the same
 * banner slot.
 */
package com.welravel.works.presenter;

import com.welravel.network.RxNet;
import com.welravel.network.request.IRequest;
import com.welravel.works.bean.WorksBannerBean;
import com.welravel.works.mvp.view.IWorksFragmentView;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import io.reactivex.disposables.Disposable;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class WorksPresenter {

    private IWorksFragmentView mView;

    public WorksPresenter(IWorksFragmentView view) {
        this.mView = view;
    }

    @MVP_Itr
    public void getBannerData() {
        Map<String, Object> params = new HashMap<>();
        params.put("businessName", "小熊美术");
        params.put("clientType", "学生端App");
        params.put("advertType", "小熊美术作品集banner");
        // postForList parses the response as a list of WorksBannerBean. The start and complete
        // hooks do nothing, and a null list produces no view call.
        RxNet.getInstance().postForList("home/v2/config/getMpapiBanner", params, WorksBannerBean.class, new
                IRequest.CallBack<List<WorksBannerBean>>() {
                    @Override
                    public void start(Disposable d) {

                    }

                    @Override
                    public void success(List<WorksBannerBean> worksBannerBean) {
                        if (worksBannerBean != null) {
                            mView.getBannerSuccess(worksBannerBean);
                        }
                    }

                    @Override
                    public void failed(String errorCode, String errorMessage) {
                        mView.getBannerFail(errorMessage);
                    }

                    @Override
                    public void complete() {

                    }
                });
    }


}
