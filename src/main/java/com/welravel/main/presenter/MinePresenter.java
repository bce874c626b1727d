/*
 * Drives the personal page. It loads the user's detail, the teacher guidance count and the menu
 * entries, and sends click reports, each through RxNet with results passed to the IMineView. A
 * successful detail load also caches the point count in MMKV. On an IO scheduler it then replaces
 * the stored UserDetailBean and copies profile fields into the login user held by UserManager.
 * That background work is kept in mDisposable, and calling onDesotry disposes it.
 */
package com.welravel.main.presenter;

import com.welravel.component.model.bean.HomeBean;
import com.welravel.component.model.bean.LoginBean;
import com.welravel.component.model.bean.MenuBean;
import com.welravel.component.model.bean.TeacherGuidanceBean;
import com.welravel.component.model.bean.UserDetailBean;
import com.welravel.component.user.UserManager;
import com.welravel.component.util.GreenDaoManager;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.main.mvp.view.IMineView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.welravel.network.request.IRequest;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * description：个人主页Presenter
 */

public class MinePresenter {

    private IMineView mView;
    /**
     * Holds only the latest updataDB subscription; a second detail load overwrites it, so
     * onDesotry disposes just the most recent one.
     */
    private Disposable mDisposable;


    public MinePresenter(IMineView view) {
        this.mView = view;
    }

    @MVP_Itr
    public void requestNetwork(String userId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("needWork", "true");
        map.put("subject", "WRITE_APP");
        RxNet.getInstance().get("u/v2/user/getUserDetail", map, UserDetailBean.class, new DefaultCallBack<UserDetailBean>() {
            @Override
            public void success(UserDetailBean bean) {
                if (bean == null) {
                    return;
                }
                // Points are cached only when positive, so a stored 30 stays 30 when the server
                // returns 0.
                if (bean.getPoint() > 0) {
                    MMKVUtil.getInstance().putInt("bearbi", bean.getPoint());
                }
                // The view is updated before the database write starts, so it does not wait for
                // persistence.
                mView.requestSuccess(bean);
                updataDB(bean);

            }

            @Override
            public void failed(String code, String message) {
                mView.requestNetworkFail(message);
            }
        });
    }

    /**
     * 更新用户详情数据库
     * @param bean
     */
    private void updataDB(UserDetailBean bean) {
        // subscribeOn(io) moves the writes off the calling thread. Any exception thrown inside the
        // consumer, for example from a null login bean, is routed to printStackTrace instead of
        // being thrown.
        mDisposable = Observable.just(bean).subscribeOn(Schedulers.io()).subscribe(userDetailBean -> {
            // deleteAll before insert leaves this user's detail as the single stored row.
            GreenDaoManager.getInstance().getDaoSession().getUserDetailBeanDao().deleteAll();
            GreenDaoManager.getInstance().getDaoSession().getUserDetailBeanDao().insert(bean);
            LoginBean loginBean = UserManager.getInstance().getLoginBean();
            LoginBean.UserBean userBean = loginBean.getUser();
            if(userBean != null){
                userBean.setUsername(userDetailBean.getUsername());
                userBean.setHead(userDetailBean.getHead());
                userBean.setSex(userDetailBean.getSex());
                userBean.setBirthday(userDetailBean.getBirthday());
                userBean.setGrade(userDetailBean.getGrade());
                // The same user object is set back and the updated login bean is handed to
                // UserManager.
                loginBean.setUser(userBean);
                UserManager.getInstance().setUserEntity(loginBean);
            }

        },Throwable::printStackTrace);
    }

    @MVP_Itr
    public void onDesotry() {
        // The null check lets this run before any detail load or more than once; clearing the
        // field turns later calls into no-ops.
        if(mDisposable != null){
            mDisposable.dispose();
            mDisposable = null;
        }
    }


    /**
     *请求老师指导内容
     *
     * @param mUserId
     */
    @MVP_Itr
    public void getTeacherGuidanceCont(String mUserId) {
        Map<String, String> map = new HashMap<>();
        map.put("studentId", mUserId);
        // Only studentId is sent here; no subject key is added.
        RxNet.getInstance().get("tm/v2/teacher/manager/task/getCommentCountByStudentId",  map,TeacherGuidanceBean.class, new DefaultCallBack<TeacherGuidanceBean>() {
            @Override
            public void success(TeacherGuidanceBean bean) {
                // A null bean is dropped without calling any view method.
                if (bean == null){
                    return;
                }
                mView.getTeacherGuidanceCont(bean);
            }

            @Override
            public void failed(String code, String message) {
                // This shares requestNetworkFail with requestNetwork, so the view cannot tell from
                // the callback which request failed.
                mView.requestNetworkFail(message);
            }

        });
    }
    /**
     * 请求首页初始化配置，结果只记录日志
     *
     * @param mUserId
     */
    @MVP_Itr
    public void requestNetworkCont(String mUserId) {
        HashMap<String, String> map = new HashMap<>();
        map.put("uid", mUserId);
        map.put("subject", "WRITE_APP");
        RxNet.getInstance().get("home/v2/config/home1Init", map, HomeBean.class, new DefaultCallBack<HomeBean>() {
            @Override
            public void success(HomeBean bean) {
                LoggerUtil.e("请求成功------！");
            }

            @Override
            public void failed(String code, String message) {

            }

        });
    }

    /**
     * 获取个人中心的icon类表数据
     */
    @MVP_Itr
    public void getMenuList(){
        // All three filter values are fixed strings, so the requested menu group never depends on
        // the user.
        Map<String, String> params = new HashMap<>();
        params.put("businessName", "美术宝写字课");
        params.put("clientType", "学生端App");
        params.put("groupName" , "我的页面");

        // getForList returns a list of MenuBean. The full IRequest.CallBack is implemented, with
        // empty start and complete hooks.
        RxNet.getInstance().getForList("home/v2/config/my/point/all", params, MenuBean.class, new IRequest.CallBack<List<MenuBean>>() {
            @Override
            public void success(List<MenuBean> list) {
                // A null list is dropped without calling getMenuFailed, so the view hears nothing
                // in that case.
                if(list == null) return;
                mView.getMenuSuccess(list);
            }

            @Override
            public void failed(String code, String msg) {
                // The code and message are discarded; the view is only told that loading failed.
                mView.getMenuFailed();
            }

            @Override
            public void complete() {
            }

            @Override
            public void start(Disposable d) {
            }
        });
    }

    /**
     * 运营位点击上报
     */
    @MVP_Itr
    public void clickReport(int positionId){
        Map<String, String> params = new HashMap<>();
        // positionId is sent as its decimal string, so 12 becomes "12".
        params.put("positionId", String.valueOf(positionId));

        // Both callbacks are empty, so a failed report is neither retried nor shown.
        RxNet.getInstance().get("home/v2/config/operation/position/clickReport", params, String.class, new DefaultCallBack<String>() {
            @Override
            public void failed(String code, String msg) { }
            @Override
            public void success(String str) { }
        });
    }
}
