/*
 * Loads the shop's product data and point account for a user, wraps the products into one titled
 * section and hands the view a sorted copy. The section list is kept as presenter state: it is
 * cleared when a request starts and filled when a response arrives. A helper sorts sections
 * through a TreeSet, and another scrolls a RecyclerView so a chosen position ends up at the top.
 */
package com.welravel.main.presenter;

import androidx.recyclerview.widget.RecyclerView;

import com.welravel.main.model.bean.GetBearBiBean;
import com.welravel.main.model.bean.ShopTypeBean;
import com.welravel.main.mvp.view.IShopView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.TreeSet;

public class ShopPresenter {

    /*
     * 小熊的业务接口
     * */
    private IShopView mView;

    /**
     * 商店数据
     * */
    private List<ShopTypeBean> mShopTypeList = new ArrayList<>();


    public ShopPresenter(IShopView mView) {
        this.mView = mView;
    }

    @MVP_Itr
    public void getBearBiData(String uid) {
        Map<String, String> map = new HashMap<>();
        map.put("uid", uid);
        // Clearing happens when the request is sent, so each successful response leaves exactly
        // one section in the list instead of adding to earlier ones.
        if (mShopTypeList != null) {
            mShopTypeList.clear();
        }
        map.put("subject", "WRITE_APP");
        RxNet.getInstance().get("home/v2/config/home3Init", map, GetBearBiBean.class, new DefaultCallBack<GetBearBiBean>() {
            @Override
            public void success(GetBearBiBean bearBiBean) {
                if (null != bearBiBean) {
                    // onSuccess fires for any non-null body, before and regardless of whether
                    // products or account are present.
                    mView.onSuccess();

                    if (bearBiBean.getSimpleProductList() != null) {

                        // The products are wrapped as a single section of type 1 marked as a
                        // prize-exchange section.
                        ShopTypeBean mTitleTypeBean = new ShopTypeBean();
                        mTitleTypeBean.isConvertPrize = true;
                        mTitleTypeBean.productList = bearBiBean.getSimpleProductList();
                        mTitleTypeBean.type = 1;
                        mShopTypeList.add(mTitleTypeBean);
                        // The view gets a new sorted list; mShopTypeList itself keeps its
                        // insertion order.
                        mView.onProductList(sortShopData(mShopTypeList));
                    }

                    // The account is delivered on its own, so a response with an account but no
                    // products still updates the balance.
                    if (null != bearBiBean.getAccount()) {
                        mView.onAccountSuccess(bearBiBean.getAccount());
                    }


                }
            }

            @Override
            public void failed(String errorCode, String msg) {
                mView.onError();
            }
        });
    }

    /**
     * 排序
     */
    @MVP_Itr
    public List<ShopTypeBean> sortShopData(List<ShopTypeBean> shopTypeBeans) {
        // The sort order comes from ShopTypeBean's compareTo through the TreeSet, and entries that
        // compare as equal are kept only once. A null or empty input returns an empty list rather
        // than null.
        List<ShopTypeBean> list = new ArrayList<>();
        if (shopTypeBeans != null && shopTypeBeans.size() > 0) {
            TreeSet<ShopTypeBean> ShopTypeBeanTreeSet = new TreeSet<>();
            for (ShopTypeBean mShopTypeBean : shopTypeBeans) {
                ShopTypeBeanTreeSet.add(mShopTypeBean);
            }
            if (ShopTypeBeanTreeSet.size() > 0) {
                for (ShopTypeBean mShopTypeBeans : ShopTypeBeanTreeSet) {
                    list.add(mShopTypeBeans);
                }
            }
        }
        return list;
    }

    /**
     * RecyclerView 移动到当前位置，
     *
     * n 要滚动的位置
     */
    @MVP_Itr
    public void smoothMoveToPosition(RecyclerView mRecyclerView, int n) {
        // 第一个可见位置
        int firstItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(0));
        // 最后一个可见位置
        int lastItem = mRecyclerView.getChildLayoutPosition(mRecyclerView.getChildAt(mRecyclerView.getChildCount() - 1));
        // Example: with items 3 to 8 visible, n = 1 scrolls normally, n = 5 takes the middle
        // branch, and n = 12 scrolls normally to bring it into view.
        if (n < firstItem) {
            // 如果跳转位置在第一个可见位置之前，就smoothScrollToPosition可以直接跳转
            mRecyclerView.smoothScrollToPosition(n);
        } else if (n <= lastItem) {
            // 跳转位置在第一个可见项之后，最后一个可见项之前
            // smoothScrollToPosition根本不会动，此时调用smoothScrollBy来滑动到指定位置
            int movePosition = n - firstItem;
            // For n = 5 and firstItem = 3, movePosition is 2. The child at index 2 is then the
            // target, and scrolling by its top offset moves it to the top edge. The bounds check
            // keeps getChildAt from returning null.
            if (movePosition >= 0 && movePosition < mRecyclerView.getChildCount()) {
                int top = mRecyclerView.getChildAt(movePosition).getTop();
                mRecyclerView.smoothScrollBy(0, top);
            }
        } else {
            // 如果要跳转的位置在最后可见项之后，则调用smoothScrollToPosition将要跳转的位置滚动到可见位置
            mRecyclerView.smoothScrollToPosition(n);
        }
    }
}
