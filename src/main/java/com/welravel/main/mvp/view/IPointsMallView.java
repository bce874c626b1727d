/*
 * Callbacks for a product list, a failure message, and two AccountBean deliveries,
 * getAccountSuccess and onAccountSuccess, with identical signatures.
 */
package com.welravel.main.mvp.view;

import com.welravel.component.model.bean.TopicProductListBean;
import com.welravel.main.model.bean.AccountBean;

public interface IPointsMallView {

    void requestNetworkSuccess(TopicProductListBean data);

    void requestNetworkFaild(String msg);

    void getAccountSuccess(AccountBean data);

    void onAccountSuccess(AccountBean accountInfoBean);
}
