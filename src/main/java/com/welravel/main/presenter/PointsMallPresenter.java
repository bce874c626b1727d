/*
 * Loads the product list for one fixed topic page by page and the signed-in user's points account,
 * and passes each result to the view. When the first page (page 0) arrives, it also replaces the
 * locally stored product list on an IO thread, so the database only ever holds the latest first
 * page. On a successful account load, the balance is written to the "bearbi" key in MMKV before
 * the view is told. The same key is read and updated by the task presenters in this package. A
 * third request fetches home configuration for a uid and only logs that it succeeded.
 */
package com.welravel.main.presenter;

import android.annotation.SuppressLint;

import com.welravel.component.model.bean.HomeBean;
import com.welravel.component.model.bean.TopicProductListBean;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.GreenDaoManager;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.util.ThreadUtils;
import com.welravel.main.model.bean.AccountBean;
import com.welravel.main.mvp.view.IPointsMallView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;

public class PointsMallPresenter {

    //业务接口
    private IPointsMallView mView;

    public PointsMallPresenter(IPointsMallView mView) {
        this.mView = mView;
    }


    @MVP_Itr
    public void requestNetwork(final int page) {
        // The page number is sent as its decimal text (page 2 becomes "2"); topicId and subject
        // are fixed for every call.
        HashMap<String, String> map = new HashMap<>();
        map.put("topicId", "9");
        map.put("page", page + "");
        map.put("subject", "WRITE_APP");
        RxNet.getInstance().get("p/v1/product/getTopicProductList", map, TopicProductListBean.class, new DefaultCallBack<TopicProductListBean>() {
            @Override
            public void success(TopicProductListBean data) {
                if (data != null) {
                    mView.requestNetworkSuccess(data);
                    // Only page 0 is saved to the database, so loading page 1, 2 and so on never
                    // overwrites the cached first page.
                    if (page == 0) {
                        updata(data);
                    }
                } else {
                    // A successful call with a null body is reported to the view as a failure with
                    // an empty message.
                    mView.requestNetworkFaild("");
                }
            }

            @Override
            public void failed(String errorCode, String msg) {
                mView.requestNetworkFaild(msg);
            }
        });

    }

    @MVP_Itr
    public void getAccount() {
        // No request is made unless the user is logged in and has a login bean, so logged-out
        // screens never receive getAccountSuccess.
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getLoginBean() != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", UserManager.getInstance().getLoginBean().getId());
            map.put("accountType", "POINTS");
            map.put("subject", "WRITE_APP");
            RxNet.getInstance().get("a/v2/account/getAccount", map, AccountBean.class, new DefaultCallBack<AccountBean>() {
                @Override
                public void success(AccountBean data) {
                    if (data != null) {
                        // The balance is cached before the view is notified, so anything reading
                        // "bearbi" from the view callback already sees the new value.
                        MMKVUtil.getInstance().putInt("bearbi", data.getBalance());
                        mView.getAccountSuccess(data);
                    }
                }

                // Account failures are swallowed, and the view gets no callback at all.
                @Override
                public void failed(String errorCode, String msg) {

                }
            });
        }
    }

    @SuppressLint("CheckResult")
    private void updata(final TopicProductListBean productList) {
        if (null != productList) {
            // Delete and insert run in one IO task in this order, so the table ends with exactly
            // the one list just received.
            ThreadUtils.doOnIOThread(() -> {
                GreenDaoManager.getInstance().getDaoSession().getTopicProductListBeanDao().deleteAll();
                GreenDaoManager.getInstance().getDaoSession().getTopicProductListBeanDao().insert(productList);
            });
        }
    }

    @MVP_Itr
    public void requestNetworkCont(String uid) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", uid);
        map.put("subject", "WRITE_APP");
        // The parsed HomeBean is not passed anywhere; success only produces a log line.
        RxNet.getInstance().get("home/v2/config/home1Init", map, HomeBean.class, new DefaultCallBack<HomeBean>() {
            @Override
            public void success(HomeBean data) {
                LoggerUtil.e("请求成功------！");
            }

            @Override
            public void failed(String errorCode, String msg) {
            }
        });

    }

}
