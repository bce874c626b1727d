/*
 * Fetches one page of a student's finished works with a GET request and passes the parsed result,
 * or the failure message, to the fragment view given to the constructor.
 */
package com.welravel.main.presenter;

import com.welravel.main.model.bean.MineFinishWorksBean;
import com.welravel.main.mvp.view.IMineFinishWorksFragmentView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

public class MineFinishWorksPresenter {
    IMineFinishWorksFragmentView imView;
    public MineFinishWorksPresenter(IMineFinishWorksFragmentView view) {
        this.imView = view;
    }

    @MVP_Itr
    public void getRequestWorksList(String mUserId, final int pages, int size){
        // Forwards unchanged to the private request method.
        getDataWorksLst(mUserId,pages,size);
    }

    private void getDataWorksLst(String mUserId, final int pages, int size) {
        Map<String,String> map = new HashMap<>();
        map.put("studentId",mUserId);
        map.put("subject","WRITE_APP");
        // page and size are sent as decimal strings with no range check, so 0 or negative values
        // reach the server as given.
        map.put("page", String.valueOf(pages));
        map.put("size",String.valueOf(size));
        RxNet.getInstance().get("ts/v2/teaching/student/accumulate/myworks",map, MineFinishWorksBean.class, new DefaultCallBack<MineFinishWorksBean>() {
            @Override
            public void success(MineFinishWorksBean bean) {
                // A null bean ends the call quietly; neither the success nor the fail view
                // callback fires.
                if (bean == null) {
                    return;
                }
                imView.requestMineFinishWorkSuccess(bean);
            }

            @Override
            public void failed(String code, String msg) {
                imView.requestMineFinishWorkFail(msg);
            }
        });
    }



}
