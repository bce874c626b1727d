/*
 * Loads the signed-in user's points account, caches its balance under "bearbi" in MMKV, and
 * notifies an optional listener. The listener is registered through the setter, and when none is
 * set the balance is still cached. Failures are only logged.
 */
package com.welravel.main.presenter;

import com.welravel.component.user.UserManager;
import com.welravel.component.util.LoggerUtil;
import com.welravel.component.util.MMKVUtil;
import com.welravel.main.model.bean.AccountBean;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;

public class UserPresenter {

    /**
     * It may be null; getAccount checks it before each notification.
     */
    private OnUserPresenterListener mListener;

    @MVP_Itr
    public void getAccount() {
        // Nothing is requested for a logged-out user or when the login bean is missing.
        if (UserManager.getInstance().isLogin() && UserManager.getInstance().getLoginBean() != null) {
            HashMap<String, String> map = new HashMap<>();
            map.put("userId", UserManager.getInstance().getLoginBean().getId());
            map.put("accountType", "POINTS");
            map.put("subject", "WRITE_APP");
            RxNet.getInstance().get("a/v2/account/getAccount", map, AccountBean.class, new DefaultCallBack<AccountBean>() {
                @Override
                public void success(AccountBean data) {
                    if (data != null) {
                        // The cache is written even when no listener is registered, so the stored
                        // balance stays current either way.
                        MMKVUtil.getInstance().putInt("bearbi", data.getBalance());
                        if (mListener != null) {
                            mListener.ongetAccountSuccess(data);
                        }
                    }
                }

                @Override
                public void failed(String errorCode, String msg) {
                    // Failures are logged only, and the listener is not told.
                    LoggerUtil.e("getAccount fail====");
                }
            });
        }
    }

    public void setOnUserPresenterListener(OnUserPresenterListener listener) {
        mListener = listener;
    }

    public interface OnUserPresenterListener {
        void ongetAccountSuccess(AccountBean data);
    }
}
