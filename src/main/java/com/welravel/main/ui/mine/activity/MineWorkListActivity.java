/*
 * Shows a two-page screen that pairs a ViewPager of finished and unfinished work fragments with a
 * TabLayout whose tabs use custom title views. initView links the tab strip to the pager, installs
 * a listener that restyles a tab's custom view as it is selected or deselected, and then builds
 * the pages and tabs in initFragment. The close image, bound through the generated view binding,
 * finishes the activity.
 */
package com.welravel.main.ui.mine.activity;

import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.google.android.material.tabs.TabLayout;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.widget.FragmentAdapter;
import com.welravel.main.R;
import com.welravel.main.R2;
import com.welravel.main.ui.mine.fragment.MineFinishWorksFragment;
import com.welravel.main.ui.mine.fragment.MineUnFinishWorksListFragment;

import java.util.ArrayList;
import java.util.List;

public class MineWorkListActivity extends BaseActivity {

    @Override
    public int initLayoutResId() {
        return R.layout.activity_my_home_page;
    }

    @BindView(R2.id.tablayout)
    TabLayout tabLayout;
    @BindView(R2.id.vp)
    ViewPager mViewPager;
    @BindView(R2.id.iv_myhome_finish)
    ImageView ivHomeFinish;


    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        // Linking before the adapter exists lets tab clicks and page swipes stay in step once
        // initFragment sets the adapter.
        tabLayout.setupWithViewPager(mViewPager);
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Only tabs carrying a custom view are restyled; that view must contain both a
                // title and an iv_bg view, since neither lookup is checked for null.
                if (tab.getCustomView() != null) {
                    TextView textView = tab.getCustomView().findViewById(R.id.title);
                    ImageView iv_bg = tab.getCustomView().findViewById(R.id.iv_bg);
                    textView.getPaint().setFakeBoldText(true);
                    //设置文字颜色
                    textView.setTextColor(Color.parseColor("#000000"));
                    iv_bg.setVisibility(View.VISIBLE);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                // Reverses the selected styling: regular weight, grey text, and the background
                // hidden with INVISIBLE rather than GONE, so it still takes its space and the
                // tab's layout does not change.
                if (tab.getCustomView() != null) {
                    ImageView iv_bg = tab.getCustomView().findViewById(R.id.iv_bg);
                    TextView textView = tab.getCustomView().findViewById(R.id.title);
                    textView.getPaint().setFakeBoldText(false);
                    //设置文字颜色
                    textView.setTextColor(Color.parseColor("#999999"));
                    iv_bg.setVisibility(View.INVISIBLE);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
        initFragment();
    }

    private void initFragment() {
        MineFinishWorksFragment mineFinishWorksFragment = new MineFinishWorksFragment();
        MineUnFinishWorksListFragment mineUnFinishWorksFragment = new MineUnFinishWorksListFragment();
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(mineFinishWorksFragment);
        fragmentList.add(mineUnFinishWorksFragment);
        // The adapter gets an empty title list, so tab labels come from the custom views added
        // below rather than from the pager.
        FragmentAdapter adapter = new FragmentAdapter(getSupportFragmentManager(), fragmentList, new ArrayList<String>());
        mViewPager.setAdapter(adapter);

        List<String> titles = new ArrayList<String>();
        titles.add("我的作品");
        titles.add("未完成作品");
        // Clears any tabs the TabLayout built when the adapter was set, so only the custom tabs
        // remain; tab i lines up with page i, so titles must keep the same order as fragmentList.
        tabLayout.removeAllTabs();
        for (int i = 0; i < titles.size(); i++) {

            String titleStr = titles.get(i);
            //新建Tab标签
            TabLayout.Tab tab = tabLayout.newTab();
            //给每个Tab标签设置内容
            View view = View.inflate(mContext, R.layout.item_title, null);
            TextView title = view.findViewById(R.id.title);
            title.setText(titleStr);
            tab.setCustomView(view);
            tabLayout.addTab(tab);
        }
    }

    @OnClick(R2.id.iv_myhome_finish)
    public void onViewClicked() {
        finish();
    }
}
