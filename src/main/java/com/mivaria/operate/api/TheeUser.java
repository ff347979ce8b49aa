/*
 * Immutable uid and token given to the game's listener, copied by Login from the stored
 * LoginEntity on success.
 */
package com.mivaria.operate.api;

/**
 * The logged-in user handed to the game.
 */
public class TheeUser {

    private final String uid;
    private final String token;

    public TheeUser(String uid, String token) {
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
