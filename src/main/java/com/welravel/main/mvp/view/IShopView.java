/*
 * Callbacks for a ShopTypeBean list, account data and a topic product list; failure comes either
 * as the bare onError or as requestNetworkFaild with a message.
 */
package com.welravel.main.mvp.view;

import com.welravel.component.model.bean.TopicProductListBean;
import com.welravel.main.model.bean.AccountBean;
import com.welravel.main.model.bean.ShopTypeBean;

import java.util.List;

public interface IShopView {
    void onError();
    void onSuccess();

    void onProductList(List<ShopTypeBean> shopTypeBean);

    void onAccountSuccess(AccountBean accountBean);

    void requestNetworkSuccess(TopicProductListBean data);

    void requestNetworkFaild(String errorMsg);
}
