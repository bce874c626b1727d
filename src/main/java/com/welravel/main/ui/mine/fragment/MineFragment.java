/*
 * Shows the profile page: login state, avatar, gender, age and counters taken from a
 * UserDetailBean, plus a teacher-review count with a new-comment tip and a menu list. The user
 * details and the menu are first read from the GreenDao cache on an IO thread and shown at once.
 * They are then refreshed through the presenter, whose MVP_Itr callbacks redraw the same views;
 * fresh menu data also overwrites the cached menu. onResume drives each refresh by calling
 * setUserVisibleHint(true) and readDataByCache. Rx subscriptions are kept in fields and disposed
 * in onDestroy.
 */
package com.welravel.main.ui.mine.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.widget.NestedScrollView;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.launcher.ARouter;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.RequestOptions;
import com.welravel.component.base.BaseFragment;
import com.welravel.component.event.BearEvent;
import com.welravel.component.event.RxEvent;
import com.welravel.component.model.bean.MenuBean;
import com.welravel.component.model.bean.TeacherGuidanceBean;
import com.welravel.component.model.bean.UserDetailBean;
import com.welravel.component.rx.RxBus;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.GreenDaoManager;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.component.widget.CircleImageView;
import com.welravel.component.widget.toast.ToastUtils;
import com.welravel.main.R;
import com.welravel.main.R2;
import com.welravel.main.mvp.manager.MineMvpManager;
import com.welravel.main.mvp.presenter.IMinePresenter;
import com.welravel.main.presenter.MinePresenter;
import com.welravel.main.ui.mine.activity.LoginActivity;
import com.welravel.main.ui.mine.activity.MineWorkListActivity;
import com.welravel.main.ui.mine.activity.ModifyUserInfoActivity;
import com.welravel.main.ui.mine.activity.SettingActivity;
import com.welravel.main.ui.mine.activity.SystemClassManageActivity;
import com.welravel.main.ui.mine.adapter.MenuAdapter;
import com.welravel.main.util.RouterUtil;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;
import com.telbelix.plugin.dependent.annotation.MVP_V;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.util.List;
import java.util.Objects;

@MVP_V(packaged = "com.welravel.main.mvp", key = "Mine", presenters = MinePresenter.class)
public class MineFragment extends BaseFragment {

    @BindView(R2.id.iv_avatar)
    CircleImageView ivAvatar;
    @BindView(R2.id.iv_gender)
    ImageView ivGender;
    @BindView(R2.id.tv_age)
    TextView tvAge;
    @BindView(R2.id.tv_user_name)
    TextView tvUserName;
    @BindView(R2.id.ll_task)
    LinearLayout llTask;
    @BindView(R2.id.recycle_view)
    RecyclerView recycleView;
    @BindView(R2.id.tv_not_detail_info)
    TextView mNotLoginOrNoDetailInfo;
    @BindView(R2.id.ll_personal)
    LinearLayout mDetailInfoLayout;
    @BindView(R2.id.v_line)
    View mVerticalLine;
    @BindView(R2.id.tv_remain_courses)
    TextView tvRemainCourses;
    @BindView(R2.id.tv_bear_bi)
    TextView tvBearBi;
    @BindView(R2.id.tv_task_count)
    TextView tvTaskCount;
    @BindView(R2.id.tv_setting)
    TextView tvSetting;
    @BindView(R2.id.tv_review_count)
    TextView tvReviewCount;
    @BindView(R2.id.scrollview)
    NestedScrollView mScrollView;
    @BindView(R2.id.ll_teacher_review)
    LinearLayout teacherReviewLayout;
    @BindView(R2.id.review_tip_view)
    TextView reviewTipView;

    private LinearLayoutManager linearLayoutManager;
    /**
     * The details last passed to onDataRead; null when the user is signed out or nothing has
     * loaded yet.
     */
    private UserDetailBean mDetailBean;

    private IMinePresenter mPresenter;
    private MenuAdapter mAdapter;

    /**
     * Handles for the user-cache read, the menu-cache read and the balance-event subscription,
     * each disposed in onDestroy.
     */
    private Disposable mDisposable;
    private Disposable mMenuDisposable;
    private Disposable mBearChangeDisposable;

    public static final String KEY_INVITE_REDOT = "inviteRedot";

    @Override
    public int getLayoutID() {
        return R.layout.main_fragment_mine;
    }

    @Override
    public void initData() {
    }

    @Override
    public void initView() {
        // The presenter is created here, before onResume, menu taps or the cache callbacks use it.
        mPresenter = MineMvpManager.createMinePresenterDelegate(this);
        initRecyclerView();
    }

    private void initRecyclerView() {
        linearLayoutManager = new LinearLayoutManager(getActivity());
        recycleView.setLayoutManager(linearLayoutManager);
        recycleView.setHasFixedSize(true);
        // Nested scrolling is turned off so the list moves with the surrounding NestedScrollView
        // instead of scrolling on its own. A menu tap sends only its adapter position to the
        // presenter.
        recycleView.setNestedScrollingEnabled(false);

        mAdapter = new MenuAdapter(getActivity(), R.layout.main_item_mine);
        recycleView.setAdapter(mAdapter);
        mAdapter.setClickListener(position -> {
            mPresenter.clickReport(position);
        });
    }

    @Override
    protected void loadData() {
    }

    /**
     * 加载缓存数据
     */
    private void readDataByCache() {
        // Loads every cached UserDetailBean on an IO thread and shows the first one on the main
        // thread. Whether or not a row was found, a signed-in user then gets a network request by
        // user id, whose answer arrives in requestSuccess. A signed-out user gets the signed-out
        // view through onDataRead(null).
        mDisposable = Observable.create((ObservableOnSubscribe<List<UserDetailBean>>) emitter -> emitter.onNext(GreenDaoManager.getInstance().getDaoSession().getUserDetailBeanDao().loadAll()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap((Function<List<UserDetailBean>, ObservableSource<Boolean>>) userDetailBeans -> {
                    // Only the first cached row is used; an empty table leaves the views unchanged
                    // until the network answer arrives or the signed-out branch runs.
                    if (!userDetailBeans.isEmpty()) {
                        onDataRead(userDetailBeans.get(0));
                        return Observable.just(true);
                    }
                    return Observable.just(false);
                })
                // A failed cache read still asks the network, as an empty cache does.
                .doOnError(Throwable::printStackTrace).onErrorReturnItem(false)
                .subscribe((Boolean aBoolean) -> {
                    // Login state is checked when the cache result is delivered, not when the read
                    // began.
                    if (UserManager.getInstance().isLogin()) {
                        mPresenter.requestNetwork(String.valueOf(UserManager.getInstance().getUserEntity().getId()));
                    } else {
                        onDataRead(null);
                    }
                }, Throwable::printStackTrace);
    }

    /**
     * 获取侧边栏成功
     */
    @MVP_Itr
    public void getMenuSuccess(List<MenuBean> list) {
        // The new menu is shown first, and then it replaces every cached menu row, so the next
        // cache read starts from this list.
        notifyDataByChange(list);
        updateMenuData(list);
    }

    @MVP_Itr
    public void getMenuFailed() {
        ToastUtils.show("数据异常1");
    }

    @MVP_Itr
    public void requestSuccess(UserDetailBean userDetailBean) {
        onDataRead(userDetailBean);
    }

    @MVP_Itr
    public void requestNetworkFail(String errorMsg) {
        ToastUtils.show("数据异常2");
    }

    /**
     * 加载完成
     */
    public void onDataRead(UserDetailBean detailBean) {
        // Details are shown only for a signed-in user with a non-null bean. In every other case
        // the counters are reset to 0 and the login prompt is shown.
        this.mDetailBean = detailBean;
        Drawable drawable = getResources().getDrawable(R.mipmap.main_icon_edit);
        // setCompoundDrawables draws nothing unless bounds are set; here the bounds are the
        // drawable's own minimum size.
        drawable.setBounds(0, 0, drawable.getMinimumWidth(), drawable.getMinimumHeight());
        if (UserManager.getInstance().isLogin() && detailBean != null) {
            tvUserName.setCompoundDrawables(null, null, drawable, null);
            mDetailInfoLayout.setVisibility(View.VISIBLE);
            mNotLoginOrNoDetailInfo.setVisibility(View.GONE);
            //显示信息
            if ("BOY".equals(detailBean.getSex())) {
                ivGender.setImageResource(R.mipmap.main_icon_male);
            } else {
                ivGender.setImageResource(R.mipmap.main_icon_sex_girl);
            }
            // Loads the avatar URL cropped to a circle at 300x300 pixels. The default avatar shows
            // until the image arrives, and dontAnimate skips the crossfade.
            Glide.with(this)
                    .load(detailBean.getHead())
                    .placeholder(R.mipmap.public_icon_default_avatar)
                    .dontAnimate()
                    .apply(RequestOptions.circleCropTransform())
                    .override(300, 300)
                    .into(ivAvatar);
            tvUserName.setText(detailBean.getUsername());
            tvRemainCourses.setText(String.valueOf(detailBean.getCourse()));
            tvBearBi.setText(String.valueOf(detailBean.getPoint()));
            tvTaskCount.setText(String.valueOf(detailBean.getWorks()));
            String age = detailBean.getAge();
            // The divider before the age is hidden when the age is null or empty.
            mVerticalLine.setVisibility(TextUtils.isEmpty(age) ? View.GONE : View.VISIBLE);
            tvAge.setText(age);
            MMKVUtil.getInstance().putString("AGE",detailBean.getAge());
        } else {
            // In the signed-out or no-data view, the edit icon is removed and the avatar falls
            // back to the default mine icon.
            ivAvatar.setImageResource(R.mipmap.main_icon_mine);
            tvUserName.setCompoundDrawables(null, null, null, null);
            tvUserName.setText(getString(R.string.not_login));
            mDetailInfoLayout.setVisibility(View.GONE);
            mNotLoginOrNoDetailInfo.setVisibility(View.VISIBLE);
            mNotLoginOrNoDetailInfo.setTextColor(getResources().getColor(R.color.public_c_666666));
            mNotLoginOrNoDetailInfo.setText(getString(R.string.login_study));
            tvRemainCourses.setText(String.valueOf(0));
            tvBearBi.setText(String.valueOf(0));
            tvTaskCount.setText(String.valueOf(0));
        }
    }

    @MVP_Itr
    public void getTeacherGuidanceCont(TeacherGuidanceBean bean) {
        // A null bean leaves the count and the tip as they were. The tip shows whenever
        // getNewComment is non-zero.
        if (bean != null) {
            tvReviewCount.setText("" + bean.getCommentCount());
            if (bean.getNewComment() != 0) {
                reviewTipView.setVisibility(View.VISIBLE);
            } else {
                reviewTipView.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public void initEvent() {
        super.initEvent();
        // Keeps the balance text in step with balance-change events from the bus; a null event is
        // ignored.
        mBearChangeDisposable = RxBus.getDefault().register(RxEvent.BEARBICHANGEEVENT, BearEvent.class).subscribe(bearEvent -> {
            if (bearEvent != null) {
                tvBearBi.setText(String.valueOf(bearEvent.getBalance()));
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // When signed in, the review count is fetched; when signed out, it is set to zero and the
        // tip is hidden. The two calls below then refresh the counts, the menu and the profile, so
        // every resume triggers these requests.
        if (UserManager.getInstance().isLogin()) {
            mPresenter.getTeacherGuidanceCont(UserManager.getInstance().getUserEntity().getId());
        } else {
            tvReviewCount.setText("0");
            reviewTipView.setVisibility(View.GONE);
        }
        setUserVisibleHint(true);
        readDataByCache();
    }

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // The inherited listener gets the scroll view only when the fragment becomes visible. The
        // count request and the menu read below run on every call, visible or not.
        if (isVisibleToUser && mBarControlListener != null) {
            mBarControlListener.onNeedOffsetView(mScrollView);
        }
        if (UserManager.getInstance().isLogin()) {
            // mPresenter is null until initView has run, so any earlier call skips the request.
            if (null != mPresenter) {
                mPresenter.requestNetworkCont(UserManager.getInstance().getUserEntity().getId());
            }
            LoggerUtil.e("onHiddenChanged 执行了，网络请求！");
        }
        readMenuDataByCache();
    }

    @OnClick({R2.id.tv_user_name, R2.id.tv_not_detail_info, R2.id.ll_remain_courses, R2.id.ll_bear, R2.id.tv_setting, R2.id.ll_task, R2.id.iv_avatar, R2.id.ll_teacher_review})
    public void onViewClicked(View view) {
        int id = view.getId();
        // Every profile entry except settings opens the login screen when the user is signed out;
        // settings opens in either state.
        if (id == R.id.tv_not_detail_info || id == R.id.tv_user_name || id == R.id.iv_avatar) {
            if (!UserManager.getInstance().isLogin()) {
                Intent intent = LoginActivity.buildIntent(getActivity());
                startActivity(intent);
            } else {
                Intent intent = ModifyUserInfoActivity.buildIntent(getActivity(), "Mine");
                startActivity(intent);
            }
        } else if (id == R.id.ll_remain_courses) {
            if (!UserManager.getInstance().isLogin()) {
                Intent intent = LoginActivity.buildIntent(getActivity());
                startActivity(intent);
            } else {
                Intent intent = SystemClassManageActivity.buildIntent(getActivity(), UserManager.getInstance().getUserEntity().getId());
                startActivity(intent);
            }
        } else if (id == R.id.ll_bear) {
            if (!UserManager.getInstance().isLogin()) {
                Intent intent = LoginActivity.buildIntent(getActivity());
                startActivity(intent);
            } else {
                RouterUtil.skipBearBiDetaillActivity(getActivity(), 0);
            }
        } else if (id == R.id.tv_setting) {
            Intent intent = SettingActivity.buildIntent(getActivity());
            startActivity(intent);
        } else if (id == R.id.ll_task) {
            if (!UserManager.getInstance().isLogin()) {
                Intent intent = LoginActivity.buildIntent(getActivity());
                startActivity(intent);
            } else {
                Intent intent = new Intent(getActivity(), MineWorkListActivity.class);
                // Objects.requireNonNull makes a detached fragment fail at once with a
                // NullPointerException instead of calling a method on null.
                Objects.requireNonNull(getActivity()).startActivity(intent);
            }
        } else if (id == R.id.ll_teacher_review) {
            if(UserManager.getInstance().isLogin()){
                ARouter.getInstance().build("/main/TeacherReviewListActivity").navigation(getActivity());
            }else{
                startActivity(LoginActivity.buildIntent(getActivity()));
            }
        }
    }

    /**
     * 缓存侧边栏信息
     */
    private void updateMenuData(List<MenuBean> list) {
        // Deletes every cached menu row and then inserts each new one, so the cache mirrors the
        // latest list. An empty list leaves the cache empty, and the list must not be null.
        GreenDaoManager.getInstance().getDaoSession().getMenuBeanDao().deleteAll();
        for (MenuBean bean : list) {
            GreenDaoManager.getInstance().getDaoSession().getMenuBeanDao().insert(bean);
        }
    }

    private void readMenuDataByCache() {
        // Cached menu rows, if any, are shown on the main thread. Then getMenuList is requested
        // whenever the presenter exists, even after a failed read, so getMenuSuccess can replace
        // them.
        mMenuDisposable = Observable.create((ObservableOnSubscribe<List<MenuBean>>) emitter -> emitter.onNext(GreenDaoManager.getInstance().getDaoSession().getMenuBeanDao().loadAll()))
                .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread())
                .flatMap((Function<List<MenuBean>, ObservableSource<Boolean>>) list -> {
                    if (!list.isEmpty()) {
                        notifyDataByChange(list);
                        return Observable.just(true);
                    }
                    return Observable.just(false);
                })
                // A failed cache read still asks the network, as an empty cache does.
                .doOnError(Throwable::printStackTrace).onErrorReturnItem(false)
                .subscribe((Boolean aBoolean) -> {
                    if (null != mPresenter) {
                        mPresenter.getMenuList();
                    }
                }, Throwable::printStackTrace);
    }

    private void notifyDataByChange(List<MenuBean> list) {
        // A null or empty list is ignored, so the menu items already shown stay when a fresh list
        // comes back empty.
        if (list != null && list.size() > 0) {
            mAdapter.setNewData(list);
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the three subscriptions and calls the presenter's teardown. Each handle is set
        // to null after disposal, so a repeated call skips it.
        super.onDestroy();
        if (mDisposable != null) {
            mDisposable.dispose();
            mDisposable = null;
        }
        if (mMenuDisposable != null) {
            mMenuDisposable.dispose();
            mMenuDisposable = null;
        }
        if (null != mPresenter) {
            mPresenter.onDesotry();
        }
        if (mBearChangeDisposable != null) {
            mBearChangeDisposable.dispose();
            mBearChangeDisposable = null;
        }
    }
    
}
