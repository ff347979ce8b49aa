/*
 * Holds only the uid of the platform account, fixed at construction.
 */
package com.mivaria.operate.account.userinfo;

/**
 * The platform account that logged in.
 */
public class PlatformUserInfoEntity {

    private final String uid;

    public PlatformUserInfoEntity(String uid) {
        this.uid = uid;
    }
}
