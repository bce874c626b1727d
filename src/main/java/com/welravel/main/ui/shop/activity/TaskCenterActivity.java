/*
 * Shows the task center: a balance header, filled from the stored bearbi value and kept current by
 * balance-change events, sits above two tabs that each host a TaskCenterFragment. The event
 * subscription made in initEvent is dropped in onDestroy.
 */
package com.welravel.main.ui.shop.activity;

import android.os.Bundle;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.event.BearEvent;
import com.welravel.component.event.RxEvent;
import com.welravel.component.rx.RxBus;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.widget.FragmentAdapter;
import com.welravel.main.R;
import com.welravel.main.ui.shop.fragment.TaskCenterFragment;

import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：任务中心（进行中/已完成）
 **/
@Route(path = "/main/TaskCenterActivity")
public class TaskCenterActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tv_bear_bi_num)
    TextView tvBearBiNum;
    /**
     * Subscription to balance-change events; set in initEvent and handed back to RxBus in
     * onDestroy.
     */
    private Disposable mBearChangeDisposable;

    @Override
    public int initLayoutResId() {
        return R.layout.main_activity_task_center;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Shows the last stored balance right away, before any change event arrives.
        tvBearBiNum.setText(String.valueOf(MMKVUtil.getInstance().getInt("bearbi")));
        initFragmenAdapter();
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // The balance follows the coins taken for a task.
        mBearChangeDisposable = RxBus.getDefault().register(RxEvent.BEARBICHANGEEVENT, BearEvent.class)
                .subscribe(bearEvent -> tvBearBiNum.setText(String.valueOf(bearEvent.getBalance())));
    }

    @Override
    protected void onDestroy() {
        // Unregistered before super so that no event updates the text view after the screen is
        // torn down.
        RxBus.getDefault().unregister(mBearChangeDisposable);
        super.onDestroy();
    }

    /**
     * 绑定adapter：TaskCenterFragment 的 type 0 是进行中的任务，1 是已完成的
     */
    private void initFragmenAdapter() {
        List<Fragment> listFragments = new ArrayList<>();
        List<String> tabTittle = new ArrayList<>();
        tabTittle.add("进行中");
        tabTittle.add("已完成");
        // The loop bound must equal the title count, because the adapter pairs each fragment with
        // the title at the same index; the loop index becomes the type argument.
        for (int i = 0; i < 2; i++) {
            TaskCenterFragment fragment = new TaskCenterFragment();
            Bundle bundle = new Bundle();
            bundle.putInt("type", i);
            fragment.setArguments(bundle);
            listFragments.add(fragment);
        }
        viewpager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), listFragments, tabTittle));
        // Linking the tabs after the adapter is set lets the tab layout take its labels from the
        // adapter's titles.
        tablayout.setupWithViewPager(viewpager);
    }
}
