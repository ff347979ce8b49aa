/*
 * In-memory holder of the session, reached through OperateProvider. Nothing here is written to
 * storage, so the session lasts only as long as the process.
 */
package com.mivaria.operate.account.userinfo;

import com.mivaria.operate.account.dialog.LoginEntity;

/**
 * Holds the session: the platform login and the user info of the game role.
 */
public class UserProvider {

    private LoginEntity loginEntity;
    private PlatformUserInfoEntity platformUserInfo;
    private UserInfoEntity userInfo;

    public LoginEntity getLoginEntity() {
        return loginEntity;
    }

    public PlatformUserInfoEntity getPlatformUserInfo() {
        return platformUserInfo;
    }

    public UserInfoEntity getUserInfo() {
        return userInfo;
    }

    /**
     * Replaces all three at once; passing three nulls, as Login.logout does, ends the whole
     * session.
     */
    public void setLogin(LoginEntity entity, PlatformUserInfoEntity platformUserInfo, UserInfoEntity userInfo) {
        this.loginEntity = entity;
        this.platformUserInfo = platformUserInfo;
        this.userInfo = userInfo;
    }

    /**
     * Changes only the role's info and leaves the platform login in place.
     */
    public void setUserInfo(UserInfoEntity userInfo) {
        this.userInfo = userInfo;
    }
}
