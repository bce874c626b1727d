/*
 * Fetches the logged-in user's POINTS account balance and stores it in MMKVUtil under "bearbi"
 * before giving it to an optional listener. When the request fails, the listener receives the
 * stored value through the same ongetAccountSuccess callback instead. Nothing is sent, and no
 * callback fires, unless the user is logged in and has a login bean.
 */
package com.welravel.componentclassroom.presenter;

import com.welravel.component.user.UserManager;
import com.welravel.component.util.MMKVUtil;
import com.welravel.componentclassroom.model.bean.AccountBean;
import com.welravel.network.RxNet;
import com.welravel.network.request.DefaultCallBack;
import com.telbelix.plugin.dependent.annotation.MVP_Itr;

import java.util.HashMap;

public class UserPresenter {

    /**
     * The listener may be null and may be set at any time; it is read when the response arrives,
     * not when the request is sent.
     */
    private OnUserPresenterListener mListener;

    @MVP_Itr
    public void getAccountGold(){
        // Both checks are needed because the user id below is read from the login bean.
        if(UserManager.getInstance().isLogin() && UserManager.getInstance().getLoginBean() != null){
            HashMap<String,String> map = new HashMap<>();
            map.put("userId",UserManager.getInstance().getLoginBean().getId());
            map.put("accountType","POINTS");
            map.put("subject","WRITE_APP");

            RxNet.getInstance().get("a/v2/account/getAccount", map, AccountBean.class, new DefaultCallBack<AccountBean>() {
                @Override
                public void success(AccountBean response) {
                    if(response != null){
                        int balance = response.getBalance();
                        // The balance is cached before the listener check, so the stored value is
                        // updated even when no listener is set.
                        MMKVUtil.getInstance().putInt("bearbi",balance);
                        if(null != mListener)
                            mListener.ongetAccountSuccess(balance);
                    }
                }

                @Override
                public void failed(String errCode, String errMessage) {
                    // fall back to the cached balance
                    if(null != mListener){
                        // This returns whatever MMKVUtil holds for "bearbi", that is, the balance
                        // from the last successful call, or its default if none was stored.
                        int balance = MMKVUtil.getInstance().getInt("bearbi");
                        mListener.ongetAccountSuccess(balance);
                    }
                }
            });
        }

    }

    public void setOnUserPresenterListener(OnUserPresenterListener listener){
        mListener = listener;
    }
    public interface OnUserPresenterListener{
        void ongetAccountSuccess(int gold);
    }
}
