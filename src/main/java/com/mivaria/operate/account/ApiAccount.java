/*
 * Static entry points for account actions: login, role logout, full logout, user-info updates and
 * canceling the login dialog. Most of them forward to the Login singleton, and several log the
 * call first. isLoggedIn works differently: it reads the stored login entity, platform user info
 * and user info from the user provider held by OperateProvider.
 */
package com.mivaria.operate.account;

import android.app.Activity;
import android.text.TextUtils;

import com.mivaria.operate.account.dialog.LoginEntity;
import com.mivaria.operate.account.dialog.LoginPresenter;
import com.mivaria.operate.account.userinfo.PlatformUserInfoEntity;
import com.mivaria.operate.account.userinfo.UserInfoEntity;
import com.mivaria.operate.account.userinfo.UserProvider;
import com.mivaria.operate.api.TheeDataListener;
import com.mivaria.operate.api.TheeUser;
import com.mivaria.operate.provider.OperateProvider;
import com.mivaria.operate.support.AlLog;

/**
 * 对账号、登录相关的对外接口提供
 */
public class ApiAccount {

    public static void login(Activity activity, TheeDataListener<TheeUser> listener) {
        AlLog.e("doLogin");
        Login.getInstance().login(activity, listener);
    }

    public static void logoutRole() {
        AlLog.e("doRoleLogout");
        Login.getInstance().logoutRole();
    }

    public static boolean isLoggedIn() {
        UserProvider provider = OperateProvider.getInstance().getUserProvider();
        LoginEntity entity = provider.getLoginEntity();
        PlatformUserInfoEntity platformUserInfoEntity = provider.getPlatformUserInfo();
        UserInfoEntity userInfoEntity = provider.getUserInfo();

        // A user counts as logged in only when all three records exist and both the login entity
        // and the user info carry a non-empty token. A missing platform record alone yields false
        // even when both tokens are valid.
        return entity != null
                && !TextUtils.isEmpty(entity.getToken())
                && platformUserInfoEntity != null
                && userInfoEntity != null
                && !TextUtils.isEmpty(userInfoEntity.getToken());
    }

    public static void cancelLoginDialog() {
        LoginPresenter.getInstance().cancel();
    }

    public static void logout() {
        AlLog.e("doLogout");
        Login.getInstance().logout();
    }

    // 更新用户信息
    public static void updateUserInfo(UserInfoEntity userInfo) {
        Login.getInstance().updateUserInfo(userInfo);
    }
}
