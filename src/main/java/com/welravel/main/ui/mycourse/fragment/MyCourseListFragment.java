/*
 * Shows a course list in a pull-to-refresh RecyclerView, with rows drawn by MyCourseListAdapter
 * over the shared mList. initView creates the presenter delegate, reads the user id and the "type"
 * argument, and builds the adapter. It then installs refresh and load-more listeners, and both of
 * them end in initData. initData parses a JSON document held in the code with Gson and passes it
 * to outData, the same sink that the presenter success callback uses. outData stops both refresh
 * indicators and replaces the contents of mList before notifying the adapter. The @BindView fields
 * must already be bound when initView runs, because it uses them directly.
 */
package com.welravel.main.ui.mycourse.fragment;

import android.os.Bundle;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.google.gson.Gson;
import com.welravel.component.base.BaseFragment;
import com.welravel.component.user.UserManager;
import com.welravel.component.widget.LoadingUtils;
import com.welravel.main.R;
import com.welravel.main.R2;
import com.welravel.main.model.bean.MyCourseListBean;
import com.welravel.main.mvp.manager.MyCourseListMvpManager;
import com.welravel.main.mvp.presenter.IMyCourseListPresenter;
import com.welravel.main.presenter.MyCourseListPresenter;
import com.welravel.main.ui.mycourse.adapter.MyCourseListAdapter;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

import java.util.ArrayList;
import java.util.List;

/**
 * Declares this fragment as the MVP view under key MyCourseList, tied to MyCourseListPresenter.
 * initView obtains its presenter delegate from MyCourseListMvpManager.
 */
@MVP_V(key = "MyCourseList", packaged = "com.welravel.main.mvp", presenters = MyCourseListPresenter.class)
public class MyCourseListFragment extends BaseFragment {

    /**
     * R2 ids are used because annotation values must be constants in a library module; the layout
     * from getLayoutID must contain both ids.
     */
    @BindView(R2.id.recycleView)
    RecyclerView recycleView;
    @BindView(R2.id.refreshLayout)
    SmartRefreshLayout refreshLayout;
    private IMyCourseListPresenter mPresenter;
    /**
     * The adapter receives this list by reference, and it is only changed in place. That way the
     * adapter always sees the current rows.
     */
    List<MyCourseListBean.DataBean> mList = new ArrayList<>();
    private MyCourseListAdapter mAdapter;
    /**
     * Page index, reset to 0 on refresh and raised by one on each load-more.
     */
    private int mPage;
    /**
     * Id of the current user, read once in initView.
     */
    private String uid;

    @Override
    public int getLayoutID() {
        return R.layout.public_refresh_recycleview_margin;
    }

    @Override
    public void initView() {
        mPresenter = MyCourseListMvpManager.createMyCourseListPresenterDelegate(this);
        uid = UserManager.getInstance().getUserEntity().getId();
        Bundle args = getArguments();
        // Without arguments the type falls back to 0. getInt also returns 0 when the "type" key is
        // absent, so both cases pass 0 to the adapter.
        int type = args != null ? args.getInt("type") : 0;
        recycleView.setLayoutManager(new LinearLayoutManager(getContext()));
        // Tells RecyclerView that adapter changes never change its own size, so updates need no
        // relayout of the parent.
        recycleView.setHasFixedSize(true);
        // The adapter is given mList itself, so changes to mList show up after
        // notifyDataSetChanged.
        mAdapter = new MyCourseListAdapter(getContext(), R.layout.main_item_course_table, mList, type);
        recycleView.setAdapter(mAdapter);
        // Pull-to-refresh is turned on explicitly, then the layout is passed to the base class's
        // refreshSetting.
        refreshLayout.setEnableRefresh(true);
        refreshSetting(refreshLayout);
        // The listeners are attached last, after mAdapter exists, because their callbacks reach
        // mAdapter through initData and outData.
        initListener();
    }

    private void initListener() {
        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshLayout) {
                // A refresh resets the page to 0 and empties mList before reloading.
                mPage = 0;
                mList.clear();
                initData();
            }
        });
        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshLayout) {
                // Load-more advances the page by one, for example from 0 to 1 after the first
                // load, then reloads through initData just as refresh does.
                mPage++;
                initData();
            }
        });
    }

    /**
     * Fills the list from a JSON document held in code rather than a request. It has a data array
     * of two weekly entries, each with a nested weeks array of six daily items, plus errorCode and
     * errorMsg. Some daily items have a null or absent star.
     */
    @Override
    public void initData() {
        // Sample course list parsed from a local JSON string
        String data = "{\n" +
                "    \"data\":[\n" +
                "        {\n" +
                "            \"week\":\"第1周\",\n" +
                "            \"content\":\"我是小猪佩奇，我是叔叔乔治，我是爸爸鲍勃，我是妈妈siri。，我是小猪佩奇…\",\n" +
                "            \"imagePath\": \"https://www.wanandroid.com/blogimgs/74a84e45-7f93-476d-bc85-446e1d118b6f.png\",\n" +
                "            \"title\": \"小猪佩奇主题周备份\",\n" +
                "            \"description\": [\n" +
                "                \"训练想象力，提高脑力\",\n" +
                "                \"训练创造力，提高动手能力\",\n" +
                "                \"训练思维，提高脑力\",\n" +
                "                \"打开了打开了打开了\"\n" +
                "            ],\n" +
                "            \"weeks\":[\n" +
                "                {\n" +
                "                    \"wTitle\":\"小猪佩奇历险记\",\n" +
                "                    \"wWeek\":\"周一\",\n" +
                "                    \"star\":2,\n" +
                "                    \"dayMain\":\"\",\n" +
                "                    \"masterInteract\":\"\",\n" +
                "                    \"teacherPlaying\":\"\",\n" +
                "                    \"isLock\":false\n" +
                "                },\n" +
                "                {\n" +
                "                    \"wTitle\":\"小猪和他的妈妈\",\n" +
                "                    \"wWeek\":\"周二\",\n" +
                "                    \"star\":3,\n" +
                "                    \"dayMain\":\"\",\n" +
                "                    \"masterInteract\":\"\",\n" +
                "                    \"teacherPlaying\":\"\",\n" +
                "                    \"isLock\":false\n" +
                "                },\n" +
                "                {\n" +
                "                    \"wTitle\":\"小猪佩奇一家人\",\n" +
                "                    \"wWeek\":\"周三\",\n" +
                "                    \"star\":1,\n" +
                "                    \"DayMainTitle\":\"机器人大战胖虎…\",\n" +
                "                    \"dayMainStar\":1,\n" +
                "                    \"dayMain\":\"节日主题课\",\n" +
                "                    \"masterInteract\":\"\",\n" +
                "                    \"teacherPlaying\":\"\",\n" +
                "                    \"isLock\":false\n" +
                "                },\n" +
                "                {\n" +
                "                    \"wTitle\":\"小猪佩奇玩游戏\",\n" +
                "                    \"wWeek\":\"周四\",\n" +
                "                    \"star\":3,\n" +
                "                    \"dayMain\":\"\",\n" +
                "                    \"masterInteract\":\"\",\n" +
                "                    \"teacherPlaying\":\"\",\n" +
                "                    \"isLock\":false\n" +
                "                },\n" +
                "                {\n" +
                "                    \"wTitle\":\"小猪佩奇玩游戏…\",\n" +
                "                    \"wWeek\":\"周五\",\n" +
                "                    \"star\":2,\n" +
                "                    \"dayMain\":\"\",\n" +
                "                    \"masterInteract\":\"大师互动课\",\n" +
                "                    \"teacherPlaying\":\"\",\n" +
                "                    \"isLock\":false\n" +
                "                },\n" +
                "                {\n" +
                "                    \"wTitle\":\"小猪佩奇\",\n" +
                "                    \"wWeek\":\"周六\",\n" +
                "                    \"dayMain\":\"\",\n" +
                "                    \"masterInteract\":\"\",\n" +
                "                    \"teacherPlaying\":\"名师直播课\",\n" +
                "                    \"isLock\":false\n" +
                "                }\n" +
                "            ]\n" +
                "        },\n" +
                "        {\n" +
                "            \"week\":\"第2周\",\n" +
                "            \"content\":\"我是小猪佩奇，我是叔叔乔治，我是爸爸鲍勃，我是妈妈siri。，我是小猪佩奇…\",\n" +
                "            \"imagePath\": \"https://www.wanandroid.com/blogimgs/74a84e45-7f93-476d-bc85-446e1d118b6f.png\",\n" +
                "            \"title\": \"小猪佩奇主题周备份\",\n" +
                "            \"description\": [\n" +
                "                \"第一条\",\n" +
                "                \"第二条\",\n" +
                "                \"第三条\",\n" +
                "                \"第四条\"\n" +
                "            ],\n" +
                "            \"weeks\":[\n" +
                "                {\n" +
                "                    \"wTitle\":\"小猪佩奇历险记\",\n" +
                "                    \"wWeek\":\"周一\",\n" +
                "                    \"star\":2,\n" +
                "                    \"dayMain\":\"\",\n" +
                "                    \"masterInteract\":\"\",\n" +
                "                    \"teacherPlaying\":\"\",\n" +
                "                    \"isLock\":false\n" +
                "                },\n" +
                "                {\n" +
                "                    \"wTitle\":\"小猪和他的妈妈\",\n" +
                "                    \"wWeek\":\"周二\",\n" +
                "                    \"star\":3,\n" +
                "                    \"dayMain\":\"\",\n" +
                "                    \"masterInteract\":\"大师互动课\",\n" +
                "                    \"teacherPlaying\":\"\",\n" +
                "                    \"isLock\":false\n" +
                "                },\n" +
                "                {\n" +
                "                    \"wTitle\":\"小猪佩奇一家人\",\n" +
                "                    \"wWeek\":\"周三\",\n" +
                "                    \"star\":1,\n" +
                "                    \"dayMain\":\"\",\n" +
                "                    \"masterInteract\":\"\",\n" +
                "                    \"teacherPlaying\":\"\",\n" +
                "                    \"isLock\":false\n" +
                "                },\n" +
                "                {\n" +
                "                    \"wTitle\":\"小猪佩奇玩游戏\",\n" +
                "                    \"wWeek\":\"周四\",\n" +
                "                    \"star\":null,\n" +
                "                    \"dayMain\":\"\",\n" +
                "                    \"masterInteract\":\"\",\n" +
                "                    \"teacherPlaying\":\"\",\n" +
                "                    \"isLock\":true\n" +
                "                },\n" +
                "                {\n" +
                "                    \"wTitle\":\"小猪佩奇玩游戏…\",\n" +
                "                    \"wWeek\":\"周五\",\n" +
                "                    \"star\":null,\n" +
                "                    \"DayMainTitle\":\"机器人大战胖虎…\",\n" +
                "                    \"dayMainStar\":null,\n" +
                "                    \"dayMain\":\"节日主题课\",\n" +
                "                    \"masterInteract\":\"\",\n" +
                "                    \"teacherPlaying\":\"\",\n" +
                "                    \"isLock\":true\n" +
                "                },\n" +
                "                {\n" +
                "                    \"wTitle\":\"小猪佩奇\",\n" +
                "                    \"wWeek\":\"周六\",\n" +
                "                    \"dayMain\":\"\",\n" +
                "                    \"masterInteract\":\"\",\n" +
                "                    \"teacherPlaying\":\"名师直播课\",\n" +
                "                    \"isLock\":true,\n" +
                "                    \"star\":null\n" +
                "                }\n" +
                "            ]\n" +
                "        }],\n" +
                "    \"errorCode\":0,\n" +
                "    \"errorMsg\":\"\"\n" +
                "}";
        // Gson maps the JSON onto MyCourseListBean by field name and skips keys the bean does not
        // declare; a malformed string would throw JsonSyntaxException here.
        MyCourseListBean myCourseListBean = new Gson().fromJson(data, MyCourseListBean.class);
        // Routed through outData, so the embedded data and a presenter success take the same
        // update path.
        outData(myCourseListBean);
    }

    @MVP_Itr
    public void MyCourseListSuccess(MyCourseListBean myCourseListBean) {
        // Unlike the embedded path, the success callback also dismisses the shared loading
        // indicator before updating the list.
        LoadingUtils.getInstance().dismiss();
        outData(myCourseListBean);
    }

    @MVP_Itr
    public void MyCourseListFailed() {
    }

    private void outData(MyCourseListBean myCourseListBean) {
        // Both indicators are finished first, so the spinner stops even when the response carries
        // no data list.
        refreshLayout.finishLoadMore();
        refreshLayout.finishRefresh();
        List<MyCourseListBean.DataBean> list = myCourseListBean.getData();
        // A null data list leaves mList untouched. A non-null one, even an empty one, replaces its
        // whole contents, so each reload with the embedded data shows the same two entries.
        if (list != null) {
            mList.clear();
            mList.addAll(list);
            // A full notify redraws every row, since the contents were replaced as a whole and no
            // changed ranges are tracked.
            mAdapter.notifyDataSetChanged();
        }
    }

}
