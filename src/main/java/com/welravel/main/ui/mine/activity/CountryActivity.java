/*
 * Shows a list of country or area codes with sticky section headers and returns the picked code to
 * whichever screen started it for a result. onCreate builds the presenter, then the list and
 * adapter, and only then asks the presenter for data. The presenter answers through
 * requestSuccess, which refills the list the adapter was given. Tapping a row puts that row's area
 * code under COUNTRY_KEY, sets RESULT_OK and finishes.
 */
package com.welravel.main.ui.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.welravel.baserecycleview.stickyheader.StickyRecyclerHeadersDecoration;
import com.welravel.component.base.BaseActivity;
import com.welravel.main.R;
import com.welravel.main.R2;
import com.welravel.main.model.bean.CountryBean;
import com.welravel.main.mvp.manager.CountryMvpManager;
import com.welravel.main.mvp.presenter.ICountryPresenter;
import com.welravel.main.presenter.CountryPresenter;
import com.welravel.main.ui.mine.adapter.CountryAdapter;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.List;

@MVP_V(key = "Country",packaged = "com.welravel.main.mvp", presenters = {CountryPresenter.class})
public class CountryActivity extends BaseActivity {

    // LoginActivity reads this same key in onActivityResult to get the chosen code.
    public static final String COUNTRY_KEY =  "country_key";
    @BindView(R2.id.recycle_view)
    RecyclerView recyclerView;
    private ICountryPresenter mPresenter;
    private CountryAdapter mCountryAdapter;
    // Created once in initRecycleView and handed to the adapter; requestSuccess refills this same
    // instance in place instead of assigning a new list.
    private List<CountryBean.PayloadBean.ListBean> mList;
    @Override
    public int initLayoutResId() {
        return R.layout.main_activity_country;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter must exist before initData, and initRecycleView must run before the
        // request so that requestSuccess finds mList and the adapter already set.
        mPresenter = CountryMvpManager.createCountryPresenterDelegate(this);
        initRecycleView();
        initData();
    }

    @Override
    protected void setToolbar() {
        settingToolbar(R.id.toolbar, R.id.toolbar_title, R.mipmap.main_icon_back);
    }

    private void initRecycleView(){
        mList = new ArrayList<>();
        // Only a caller that used startActivityForResult receives the area code; the result
        // carries just that one extra.
        mCountryAdapter = new CountryAdapter(this, mList).setOnItemClick(data -> {
            Intent intent = new Intent();
            intent.putExtra(COUNTRY_KEY,data.getAreaCode());
            setResult(RESULT_OK,intent);
            finish();
        });
        LinearLayoutManager layoutManager = new LinearLayoutManager(this);
        recyclerView.setLayoutManager(layoutManager);

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(mCountryAdapter);

        // The header decoration is built from the same adapter as the rows, so headers and rows
        // follow the same data.
        StickyRecyclerHeadersDecoration headersDecor = new StickyRecyclerHeadersDecoration(mCountryAdapter);
        recyclerView.addItemDecoration(headersDecor);
    }

    private void initData(){
        mPresenter.request(this);
    }

    @MVP_Itr
    public void requestSuccess(List<CountryBean.PayloadBean.ListBean> list) {
        // Clear then addAll keeps the list reference the adapter holds; an empty response leaves
        // the screen empty.
        mList.clear();
        mList.addAll(list);
        mCountryAdapter.notifyDataSetChanged();
    }

    public static Intent buildIntent(Context context){
        return new Intent(context,CountryActivity.class);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Paired with the onPause call below so the analytics agent can time each visit to this
        // screen.
        MobclickAgent.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
    }
}
