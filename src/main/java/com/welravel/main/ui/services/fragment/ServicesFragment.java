/*
 * Shows the services screen: a non-scrolling list of questions with expandable answers, plus rows
 * that open web pages, online service or a phone dialog. initView creates the presenter and the
 * list, and initData, which uses that presenter, requests the home data with the logged-in user's
 * id or an empty id. The presenter answers through the MVP_Itr methods, which hand the question
 * list to the adapter and store URLs and the phone number in fields. Click handlers only read
 * those fields, so a click before the matching callback passes null on.
 */
package com.welravel.main.ui.services.fragment;

import android.annotation.SuppressLint;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.welravel.baserecycleview.divider.RecycleViewDivider;
import com.welravel.component.base.BaseFragment;
import com.welravel.component.model.bean.LoginBean;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.AppUtils;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.widget.CommonCenterDialog;
import com.welravel.component.widget.bottombar.SystemUtil;
import com.welravel.main.R;
import com.welravel.main.model.bean.QuestionsBean;
import com.welravel.main.model.bean.ServiceDataBean;
import com.welravel.main.mvp.manager.ServicesMvpManager;
import com.welravel.main.mvp.presenter.IServicesPresenter;
import com.welravel.main.presenter.ServicesPresenter;
import com.welravel.main.ui.services.adapter.ServiceQuestionAdapter;
import com.welravel.main.util.RouterUtil;
import com.welravel.modulehybird.webview.Router;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;

import java.util.List;

/**
 * The annotation links this view to ServicesPresenter under the key Services; ServicesMvpManager
 * in initView returns the presenter delegate for it.
 */
@MVP_V(key = "Services", packaged = "com.welravel.main.mvp", presenters = ServicesPresenter.class)
public class ServicesFragment extends BaseFragment {

    @BindView(R.id.rv_content)
    RecyclerView rvContent;

    private ServiceQuestionAdapter mAdapter;
    private IServicesPresenter mPresenter;

    /**
     * Each stays null until its presenter callback runs.
     */
    private String howGoCourseUrl, coursesytemUrl, moreQuestionUrl, mobile, mobileDesc;

    @Override
    public int getLayoutID() {
        return R.layout.main_fragment_services_view;
    }

    @Override
    protected void loadData() {

    }

    @Override
    public void initView() {
        mPresenter = ServicesMvpManager.createServicesPresenterDelegate(this);

        rvContent.setFocusableInTouchMode(false);
        // 列表自身不纵向滚动
        rvContent.setLayoutManager(new LinearLayoutManager(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        });
        // Tells RecyclerView that changes to the adapter's content do not change the list's own
        // size.
        rvContent.setHasFixedSize(true);
        mAdapter = new ServiceQuestionAdapter(getActivity(), R.layout.main_item_services_view);

        // The divider is 0.25 dp thick, converted to pixels, and drawn in the e6e6e6 color.
        int offset = SystemUtil.dp2px(getActivity(), 0.25f);
        rvContent.addItemDecoration(new RecycleViewDivider(getActivity(),
                0,
                offset,
                ContextCompat.getColor(getActivity(), R.color.public_color_e6e6e6)));

        rvContent.setAdapter(mAdapter);
    }

    @Override
    public void initData() {
        // Without a logged-in user the request still goes out, with an empty id.
        LoginBean loginBean = UserManager.getInstance().getLoginBean();
        if (loginBean != null) {
            mPresenter.getServicesHomeData(loginBean.getId());
        } else {
            mPresenter.getServicesHomeData("");
        }

    }

    //---------------------------------------------mvp---------------------------------------------
    @MVP_Itr
    public void onFail(String msg) {

    }

    @MVP_Itr
    public void onServiceQuestionData(List<QuestionsBean> list) {
        // Replaces the adapter's whole list with the one received.
        mAdapter.setNewData(list);
    }

    @MVP_Itr
    public void onServiceButton1Data(ServiceDataBean.ButtonsBean button1) {
        howGoCourseUrl = button1.getUrl();
    }

    @MVP_Itr
    public void onServiceButton2Data(ServiceDataBean.ButtonsBean button2) {
        coursesytemUrl = button2.getUrl();
    }

    @MVP_Itr
    public void onServiceButton3Data(ServiceDataBean.ButtonsBean button) {
        // Both are shown in the phone dialog: the number as title and the description below it,
        // and the number is dialed on confirm.
        mobile = button.getMobile();
        mobileDesc = button.getDesc();
    }

    @MVP_Itr
    public void onServiceButton4Data(ServiceDataBean.ButtonsBean button) {

    }

    @MVP_Itr
    public void onServiceMoreQuestionData(ServiceDataBean.ButtonsBean buttonsBean) {
        moreQuestionUrl = buttonsBean.getUrl();
    }

    //---------------------------------------------mvp---------------------------------------------

    @Override
    public void onResume() {
        super.onResume();
        // Passing true here runs the visibility branch below on every resume, not only when the
        // hint changes.
        setUserVisibleHint(true);
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        if (isVisibleToUser) {
            if (mBarControlListener != null) {
                // Null-checked because the listener may be absent; the null argument passes no
                // view.
                mBarControlListener.onNeedOffsetView(null);
            }
        }
    }

    @SuppressLint("CheckResult")
    @OnClick(R.id.rl_service_gocourse)
    public void onGoCourseClick() {
        LoggerUtil.e("如何上课===" + howGoCourseUrl);
        // Logs the URL before routing; it is null if the first button's data has not arrived.
        Router.getInstance().handleWebUrl(getActivity(), howGoCourseUrl);
    }

    @OnClick(R.id.rl_service_coursesytem)
    public void onCourseSytemClick() {
        Router.getInstance().handleWebUrl(getActivity(), coursesytemUrl);
    }

    @OnClick(R.id.rl_service_phone)
    public void onConsultPhoneClick() {
        showDialog();
    }

    @OnClick({R.id.rl_service_online, R.id.tv_consult})
    public void onServicesClick() {
        RouterUtil.skipOnlineServices(getActivity());
    }

    @OnClick(R.id.tv_more_question)
    public void onMoreQuestionClick() {
        Router.getInstance().handleWebUrl(getActivity(), moreQuestionUrl);
    }

    /**
     * A guest is sent to the login screen instead of seeing the dialog.
     */
    private void showDialog() {
        boolean login = UserManager.getInstance().isLogin();
        if (!login) {
            RouterUtil.skipLoginActivity(getActivity());
            return;
        }
        CommonCenterDialog.Builder builder = new CommonCenterDialog.Builder(getActivity());
        builder.setTitle(mobile)
                .setDescription(mobileDesc);
        // On a pad the dialog offers only a cancel button and no call; elsewhere the right button
        // dials the stored number.
        if (AppUtils.isPad(getActivity())) {
            builder.setSingleButton().setSingleText("取消");
        } else {
            builder.setLeftText("取消")
                    .setLeftTextColor(R.color.color666666)
                    .setRightText("拨打")
                    .setRightTextColor(R.color.public_color_92d639)
                    .setRightClickListener(view -> {
                        RouterUtil.skipCallPhone(getActivity(), mobile);
                    });
        }
        builder.build().showDialog();
    }


}
