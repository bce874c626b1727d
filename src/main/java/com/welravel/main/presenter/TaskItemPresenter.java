/*
 * Sends task actions for a user: complete, claim and deactivate. When a task is completed, the
 * reward amount is added to the points balance cached under "bearbi", the new total is stored, and
 * a balance-change event is posted on the RxBus. Claim results go to the view, and deactivation
 * sends its request with no view callback.
 */
package com.welravel.main.presenter;

import com.welravel.component.event.BearEvent;
import com.welravel.component.event.RxEvent;
import com.welravel.component.rx.RxBus;
import com.welravel.component.util.MMKVUtil;
import com.welravel.main.model.bean.AccountBean;
import com.welravel.main.model.bean.UserTaskListBean;
import com.welravel.main.mvp.view.IUserTaskView;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;
import java.util.Map;

public class TaskItemPresenter {

    private IUserTaskView mView;

    public TaskItemPresenter(IUserTaskView mView) {
        this.mView = mView;
    }

    /**
     * 完成任务
     */
    @MVP_Itr
    public void completeTask(String taskLogId) {

        Map<String, String> map = new HashMap<>();
        map.put("taskLogId", taskLogId);
        map.put("subject", "WRITE_APP");
        RxNet.getInstance().get("a/v2/task/completeTask", map, AccountBean.class, new DefaultCallBack<AccountBean>() {
            @Override
            public void success(AccountBean data) {
                if (data != null) {
                    mView.onCompleteTaskSuccess(data);

                    // Example: a cached balance of 120 and a reward amount of 30 store and
                    // broadcast 150. The new balance is worked out locally instead of being read
                    // from the server.
                    BearEvent bearEvent = new BearEvent();
                    bearEvent.setPickedType(true);
                    int localBearBi = MMKVUtil.getInstance().getInt("bearbi");
                    int newBearBi = data.getAmount() + localBearBi;
                    bearEvent.setBalance(newBearBi);
                    MMKVUtil.getInstance().putInt("bearbi", newBearBi);

                    // The event is posted after the cache is written, so subscribers reading
                    // "bearbi" see the same total as the event.
                    RxBus.getDefault().post(RxEvent.BEARBICHANGEEVENT, bearEvent);
                }
            }

            @Override
            public void failed(String errorCode, String msg) {
                // Unlike claimTask, the failure message is not passed on.
                mView.onCompleteTaskFail();
            }
        });
    }

    @MVP_Itr
    public void claimTask(String userId, String taskId) {
        Map<String, String> map = new HashMap<>();
        map.put("userId", userId);
        map.put("taskId", taskId);
        map.put("subject", "WRITE_APP");
        RxNet.getInstance().get("a/v2/task/claimTask", map, UserTaskListBean.class, new DefaultCallBack<UserTaskListBean>() {

            @Override
            public void success(UserTaskListBean data) {
                // A null body is silently ignored, with neither success nor failure reaching the
                // view.
                if (data != null) {
                    mView.onClaimTaskSuccess(data);
                }
            }

            @Override
            public void failed(String errorCode, String msg) {
                mView.onClaimTaskFail(msg);
            }
        });
    }


    @MVP_Itr
    public void deactivateTask(String taskLogId) {
        Map<String, String> map = new HashMap<>();
        map.put("taskLogId", taskLogId);
        map.put("subject", "WRITE_APP");

        RxNet.getInstance().get("a/v2/task/deactivateTask", map, String.class, new DefaultCallBack<String>() {
            @Override
            public void success(String data) {

            }

            @Override
            public void failed(String errorCode, String msg) {

            }
        });
    }


}
