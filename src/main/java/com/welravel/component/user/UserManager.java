/*
 * Keeps the logged-in user's LoginBean as one process-wide instance. It is loaded from MMKV as
 * JSON when the instance is first created, and written back as JSON on every setUserEntity call.
 * The getters never return null: they create an empty LoginBean when none is held, and
 * getUserEntity substitutes a fresh UserBean when the bean has no user. logout clears the field,
 * the stored JSON and the user cache.
 */
package com.welravel.component.user;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.welravel.component.model.bean.LoginBean;
import com.welravel.component.util.CacheUtil;
import com.welravel.component.util.MMKVUtil;

public class UserManager {
    private static final String USER_KEY = "LastUserKey";

    private static class UserManagerHolder {
        private static final UserManager INSTANCE = new UserManager();
    }

    public static UserManager getInstance() {
        return UserManagerHolder.INSTANCE;
    }

    private LoginBean mUserEntity;

    private UserManager() {

        if (MMKVUtil.getInstance().containKey(USER_KEY)) {
            String userEntityJson = MMKVUtil.getInstance().getString(USER_KEY, null);
            if (TextUtils.isEmpty(userEntityJson)) return;
            Gson gson = new Gson();
            mUserEntity = gson.fromJson(userEntityJson, LoginBean.class);
        }
    }

    public void setUserEntity(LoginBean userEntity) {
        mUserEntity = userEntity;
        // Passing null clears both the field and the stored copy, so the next process start also
        // loads no user.
        if (mUserEntity == null) {
            MMKVUtil.getInstance().removeKey(USER_KEY);
        } else {
            MMKVUtil.getInstance().putString(USER_KEY, new Gson().toJson( userEntity));
        }
    }

    public boolean isLogin() {
        // Because getUserEntity never returns null, this returns false rather than throwing when
        // nothing is stored or the user has no id.
        return !TextUtils.isEmpty(getUserEntity().getId());
    }

    public String getToken() {
        if (mUserEntity == null) {
            mUserEntity = new LoginBean();
        }
        return mUserEntity.getToken() == null ? "" : mUserEntity.getToken();
    }

    public LoginBean getLoginBean() {
        if (mUserEntity == null) {
            mUserEntity = new LoginBean();
        }
        return mUserEntity;
    }

    public LoginBean.UserBean getUserEntity() {
        if (mUserEntity == null) {
            mUserEntity = new LoginBean();
        }
        LoginBean.UserBean user = mUserEntity.getUser();
        return user == null ? new LoginBean.UserBean() : user;
    }

    public String getUserHeadIcon() {
        return getUserEntity() != null ? getUserEntity().getHead() : null;
    }

    public void logout() {
        mUserEntity = null;
        MMKVUtil.getInstance().removeKey(USER_KEY);
        MMKVUtil.getInstance().removeKey("TOKEN_KEY");
        CacheUtil.getInstance().clearUserCache();
    }
}
