/*
 * Fetches attention data for AttentionFragment and reports the result through
 * IAttentionFragmentView. All three @MVP_Itr entry points end in the same GET request, sent with
 * an empty parameter map, so tagId, orderWay, status and payId never reach the server. Only count
 * matters: it decides whether a non-null answer or a failure goes to the refresh or the load-more
 * callbacks.
 */
package com.welravel.works.myattention.persenter;

import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.welravel.works.mvp.view.IAttentionFragmentView;
import com.welravel.works.myattention.bean.TestBean;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;

public class AttentionFragmentPresenter {
    private IAttentionFragmentView iAttentionFragmentView;
    public AttentionFragmentPresenter(IAttentionFragmentView iAttentionFragmentView) {
        this.iAttentionFragmentView = iAttentionFragmentView;
    }

    @MVP_Itr
    public void getRefreshData(String tagId,String orderWay,int status,int count,int payId) {
        // count is passed on unchanged, so a refresh call with count above 0 is still reported
        // through the load-more callbacks.
        getAttentionData(tagId,orderWay,status,count,payId);

    }

    @MVP_Itr
    public void getLoadMoreData(String tagId,String orderWay,int status,int count,int payId){
        getAttentionData(tagId,orderWay,status,count,payId);
    }

    @MVP_Itr
    public void getAttentionData(String tagId,String orderWay,int status,int count,int payId){
        HashMap<String,String> params=new HashMap<String,String>();
        RxNet.getInstance().get("ts/v2/teaching/course/task/square", params, TestBean.class, new DefaultCallBack<TestBean>() {
            @Override
            public void success(TestBean bean) {
                // A null bean ends the refresh or load-more through loadMoreDataSuccess; a non-null
                // bean is routed by count below.
                if(bean==null) iAttentionFragmentView.loadMoreDataSuccess(bean);
                if(bean!=null){
                    // count is read when the answer arrives: 0 from initData picks
                    // refreshDataSuccess, while 1 or more from a gesture picks
                    // loadMoreDataSuccess.
                    if(count<=0) {
                        iAttentionFragmentView.refreshDataSuccess(bean);
                    }else{
                        iAttentionFragmentView.loadMoreDataSuccess(bean);
                    }
                }

            }

            @Override
            public void failed(String code, String msg) {
                if(count<=0) {
                    iAttentionFragmentView.refreshDataFail(msg);
                }else{
                    iAttentionFragmentView.loadMoreDataFail(msg);
                }
            }
        });
    }

}
