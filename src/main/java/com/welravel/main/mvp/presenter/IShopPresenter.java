/*
 * Declares sortShopData, which returns a ShopTypeBean list from one, a RecyclerView scroll to an
 * index, and a user-id request.
 */
package com.welravel.main.mvp.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.welravel.main.model.bean.ShopTypeBean;

import java.util.List;

public interface IShopPresenter {
    List<ShopTypeBean> sortShopData(List<ShopTypeBean> shopTypeBeans);
    void smoothMoveToPosition(RecyclerView rvShopType, int i);

    void getBearBiData(String userId);
}
