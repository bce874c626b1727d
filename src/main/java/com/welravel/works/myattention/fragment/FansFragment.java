/*
 * Shows the fans tab as a fixed empty state: initView makes the empty view visible with its
 * prompt, and initData loads nothing, so the bound list and refresh layout stay unfilled.
 */
package com.welravel.works.myattention.fragment;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welravel.component.base.BaseFragment;
import com.welravel.component.widget.EmptyLottieView;
import com.welravel.works.R;
import com.welravel.works.R2;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;

public class FansFragment extends BaseFragment {

    @BindView(R2.id.rv_list)
    RecyclerView rvList;
    @BindView(R2.id.srl_sub_list)
    SmartRefreshLayout srlSubList;
    @BindView(R2.id.empty_null)
    EmptyLottieView emptyNull;


    @Override
    public int getLayoutID() {
        return R.layout.fragment_fans;
    }

    @Override
    public void initView() {
        emptyNull.setVisibility(View.VISIBLE);
        emptyNull.setDataEmpty("您还没有粉丝哦 ");
    }

    /**
     * Left empty, so this tab makes no request.
     */
    @Override
    public void initData() {

    }
}
