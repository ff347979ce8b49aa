/*
 * Single entry point for the login flow. login keeps the game's listener, stores the application
 * context and opens MediatorActivity with AppLoginFragment. onLoginResult later turns an AlResult
 * into exactly one listener call. The session itself lives in the UserProvider owned by
 * OperateProvider, and the logout and user-info methods rewrite it there.
 */
package com.mivaria.operate.account;

import android.app.Activity;

import com.mivaria.operate.account.app.AppLoginFragment;
import com.mivaria.operate.account.dialog.LoginEntity;
import com.mivaria.operate.account.userinfo.UserInfoEntity;
import com.mivaria.operate.account.userinfo.UserProvider;
import com.mivaria.operate.api.TheeDataListener;
import com.mivaria.operate.api.TheeUser;
import com.mivaria.operate.component.MediatorActivity;
import com.mivaria.operate.provider.OperateProvider;
import com.mivaria.operate.support.AlContext;
import com.mivaria.operate.support.AlResult;

/**
 * Runs the login through the mediator screen and hands its outcome to the game's listener.
 */
public class Login {

    private static final Login INSTANCE = new Login();

    /**
     * Only the latest listener is kept, so a second login before the first result replaces it and
     * the earlier caller hears nothing.
     */
    private TheeDataListener<TheeUser> listener;

    public static Login getInstance() {
        return INSTANCE;
    }

    public void login(Activity activity, TheeDataListener<TheeUser> listener) {
        this.listener = listener;
        // Runs before the mediator starts so that Res, App and the preferences, which all read
        // AlContext.get(), have a context.
        AlContext.init(activity);
        MediatorActivity.start(activity, AppLoginFragment.class);
    }

    public void onLoginResult(AlResult<Void> result) {
        // A result that arrives when no login was ever started is dropped.
        if (listener == null) return;
        if (result.success()) {
            // The uid and token come from the entity LoginPresenter stored just before reporting,
            // because the Void result carries no data.
            LoginEntity entity = userProvider().getLoginEntity();
            listener.onSuccess(new TheeUser(entity.getUid(), entity.getToken()));
        } else {
            listener.onFailure(result.code(), result.message());
        }
    }

    public void logout() {
        // Nulls all three parts of the session, which ends both the platform login and the role.
        userProvider().setLogin(null, null, null);
    }

    // 退出角色：平台登录保留
    public void logoutRole() {
        userProvider().setUserInfo(null);
    }

    public void updateUserInfo(UserInfoEntity userInfo) {
        userProvider().setUserInfo(userInfo);
    }

    private UserProvider userProvider() {
        return OperateProvider.getInstance().getUserProvider();
    }
}
