/*
 * Shows the user's coin income and spending history as two swipeable tabs, with the stored coin
 * balance above them. initView reads the requested start tab from the intent, builds one
 * BearCoinDetailFragment per tab, and then fills in the balance from MMKVUtil. The top text button
 * opens PointsMallActivity, and the tips menu item opens a web page. Resume and pause are reported
 * to the analytics agent.
 */
package com.welravel.main.ui.shop.activity;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.google.android.material.tabs.TabLayout;
import com.welravel.component.base.BaseActivity;
import com.welravel.component.constants.URLConstants;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.widget.FragmentAdapter;
import com.welravel.main.R;
import com.welravel.main.ui.shop.fragment.BearCoinDetailFragment;
import com.welravel.modulehybird.webview.Router;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：获取/支出明细
 **/
@Route(path = "/main/BearCoinDetaillActivity")
public class BearCoinDetaillActivity extends BaseActivity {

    @BindView(R.id.tv_get_bearbi)
    TextView tvGetBearbi;
    @BindView(R.id.iv_arrow)
    ImageView ivArrow;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.tv_bear_bi_num)
    TextView tvBearBiNum;
    @BindView(R.id.tv_my_bearbi)
    TextView tvMyBearbi;

    /**
     * Tab to open first, taken from the "check_index" extra: 0 is the first tab and 1 the second.
     */
    private int mCheckIndex;
    public static final String TYPE = "type";

    @Override
    public int initLayoutResId() {
        return R.layout.main_activity_task_center;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        super.initView(savedInstanceState);
        tvGetBearbi.setVisibility(View.VISIBLE);
        tvGetBearbi.setText(R.string.con_shop);
        ivArrow.setVisibility(View.GONE);
        // Must be read before initFragmenAdapter, which passes it to setCurrentItem; a missing
        // extra falls back to 0, the first tab.
        mCheckIndex = getIntent().getIntExtra("check_index", 0);
        initFragmenAdapter();
        initData();
    }

    private void initData() {
        // Reads the locally cached balance under the "bearbi" key, so the number shown is whatever
        // was last stored there.
        int user_bear_bi = MMKVUtil.getInstance().getInt("bearbi");
        String bearbi = String.valueOf(user_bear_bi);
        tvBearBiNum.setText(bearbi);
    }

    @OnClick({R.id.tv_get_bearbi})
    public void onViewClick(View view) {
        startActivity(PointsMallActivity.buildIntent(this));
    }

    /**
     * 绑定adapter
     */
    private void initFragmenAdapter() {
        if (getSupportFragmentManager() == null) {
            return;
        }
        //获取fragment的集合
        List<Fragment> listFragments = new ArrayList<>();

        //tab集合
        List<String> tabTittle = new ArrayList<>();
        tabTittle.add("获取");
        tabTittle.add("支出");

        // Index i becomes the fragment's TYPE argument and lines up with tabTittle, so position 0
        // pairs with "获取" and position 1 with "支出".
        for (int i = 0; i < 2; i++) {
            listFragments.add(createListFragments(i));
        }

        //绑定fragmentadapter
        FragmentAdapter fragmentAdapter = new FragmentAdapter(getSupportFragmentManager(), listFragments,
                tabTittle);
        if (viewpager != null && tablayout != null) {
            viewpager.setAdapter(fragmentAdapter);
            tablayout.setupWithViewPager(viewpager);
            // ViewPager clamps out-of-range positions, so a check_index of 5 opens the last tab
            // (1) and -1 opens the first.
            viewpager.setCurrentItem(mCheckIndex);
        }

    }

    /**
     * 构建fragment
     */
    private BearCoinDetailFragment createListFragments(int index) {
        BearCoinDetailFragment fragment = new BearCoinDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TYPE, index);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.public_menu_tips, menu);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.menu_tips) {
            // Returning true marks the tips item as handled; every other item falls through to the
            // base class.
            Router.getInstance().handleWebUrl(this, URLConstants.GET_COIN_PATH);
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the call in onPause so the analytics agent can record time spent on this
        // page.
        MobclickAgent.onResume(this);
    }
    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
