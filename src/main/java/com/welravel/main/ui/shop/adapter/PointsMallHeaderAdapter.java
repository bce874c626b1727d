/*
 * Wraps a product list adapter and adds one header row showing the coin balance and two links. The
 * constructor inflates the header, binds its views with ButterKnife and registers it. setData or
 * setBearBi then update the balance, and destoryHeaderView releases the bindings.
 */
package com.welravel.main.ui.shop.adapter;

import android.app.Activity;
import android.graphics.Color;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;
import butterknife.Unbinder;

import com.welravel.baserecycleview.wrapper.HeaderAndFooterWrapper;
import com.welravel.component.util.Dimensions;
import com.welravel.component.widget.MultiFontTextView;
import com.welravel.main.R;
import com.welravel.main.impl.ILifeCycle;
import com.welravel.main.model.bean.AccountBean;
import com.welravel.main.util.RouterUtil;

/**
 * 熊币商城Header
 */
public class PointsMallHeaderAdapter extends HeaderAndFooterWrapper implements ILifeCycle {
    private final Unbinder mBind;
    @BindView(R.id.tv_point_bi)
    TextView myPointsBi;
    @BindView(R.id.point_bi)
    MultiFontTextView tvBearBiNum;
    @BindView(R.id.tv_history)
    TextView mTvHistory;

    private Activity mActivity;

    public PointsMallHeaderAdapter(Activity activity, RecyclerView.Adapter adapter) {
        super(adapter);
        mActivity = activity;
        View headerView = View.inflate(activity, R.layout.main_view_shop_header, null);
        mBind = ButterKnife.bind(this, headerView);
        addHeaderView(headerView);
    }

    public void setData(AccountBean account) {
        // Only the account's balance is used from the bean.
        setBearBi(account.getBalance());
    }

    public void setBearBi(int bearBi) {
        // The view is null after destoryHeaderView has unbound it, so a late balance update is
        // ignored instead of crashing.
        if (tvBearBiNum != null) {
            tvBearBiNum.setText(String.valueOf(bearBi));
            // A radius of 7, no horizontal offset and a 2dp downward offset give the number a
            // green drop shadow.
            tvBearBiNum.setShadowLayer(7, 0, Dimensions.dip2px(2.0F), Color.parseColor("#6AC32E"));
        }
    }

    @OnClick({R.id.tv_point_bi, R.id.tv_history})
    public void onViewClick(View view) {
        int id = view.getId();
        if (id == R.id.tv_point_bi) { // 获取页面
            // The second argument picks the detail tab: 0 for the first (income) tab, 1 for the
            // second (spending) tab.
            RouterUtil.skipBearBiDetaillActivity(mActivity, 0);
        } else if (id == R.id.tv_history) { // 支出页面
            RouterUtil.skipBearBiDetaillActivity(mActivity, 1);
        }
    }

    @Override
    public void onPause() {

    }

    @Override
    public void onResume() {

    }

    /**
     * 销毁Header
     */
    public void destoryHeaderView() {
        // Call this at most once. mBind is kept after unbinding, and a second unbind throws
        // IllegalStateException.
        if (mBind != null){
            mBind.unbind();
        }
    }
}
