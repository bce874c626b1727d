package com.welravel.component.base;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.footer.ClassicsFooter;
import com.welravel.component.impl.IStatusBarControlListener;
import com.welravel.component.widget.MyHeaderView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Base of the app's fragments: inflates the layout that getLayoutID names (mRootView), binds the ButterKnife
 * views, then calls initView, initData and initEvent in that order once the view is created. An
 * activity that offsets its top views for the status bar is the fragment's mBarControlListener.
 */
public abstract class BaseFragment extends Fragment {

    protected FragmentActivity mActivity;
    protected View mRootView;
    protected IStatusBarControlListener mBarControlListener;
    private Unbinder mUnbinder;

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        mActivity = requireActivity();
        if (context instanceof IStatusBarControlListener) {
            mBarControlListener = (IStatusBarControlListener) context;
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutID(), container, false);
        mRootView = view;
        mUnbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initView();
        initData();
        initEvent();
        loadData();
    }

    public abstract int getLayoutID();

    public void initView() {
    }

    public void initData() {
    }

    public void initEvent() {
    }

    /**
     * Fragments that load more once their view is set up do it here.
     */
    protected void loadData() {
    }

    /**
     * The app's pull-to-refresh header and the classic load-more footer.
     */
    protected void refreshSetting(SmartRefreshLayout refreshLayout) {
        refreshLayout.setRefreshHeader(new MyHeaderView(getContext()));
        refreshLayout.setRefreshFooter(new ClassicsFooter(getContext()));
    }

    /**
     * The list has no more to load: the footer says so and no load-more starts.
     */
    protected void setNoMoreDataView(SmartRefreshLayout refreshLayout) {
        refreshLayout.finishLoadMoreWithNoMoreData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mUnbinder != null) {
            mUnbinder.unbind();
        }
    }
}
