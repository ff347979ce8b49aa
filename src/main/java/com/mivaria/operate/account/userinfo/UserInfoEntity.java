/*
 * Immutable uid and token of the game role, built by LoginPresenter at login or handed in through
 * Login.updateUserInfo.
 */
package com.mivaria.operate.account.userinfo;

/**
 * The user info of the game role; its token tells whether the role is logged in.
 */
public class UserInfoEntity {

    private final String uid;
    private final String token;

    public UserInfoEntity(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getToken() {
        return token;
    }
}
