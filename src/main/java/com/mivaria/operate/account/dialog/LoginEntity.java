/*
 * Immutable pair of uid and token, built by LoginPresenter on a good login and read back by Login
 * when it tells the game.
 */
package com.mivaria.operate.account.dialog;

/**
 * The platform login: the account's uid and the token it logged in with.
 */
public class LoginEntity {

    private final String uid;
    private final String token;

    public LoginEntity(String uid, String token) {
        this.uid = uid;
        this.token = token;
    }

    public String getUid() {
        return uid;
    }

    public String getToken() {
        return token;
    }
}
