/*
 * Process-wide singleton. Its one UserProvider is created with it, so every caller reads and
 * writes the same session. It also stores the ids value in the thee_operate preferences file.
 */
package com.mivaria.operate.provider;

import android.content.Context;
import android.text.TextUtils;

import com.mivaria.operate.account.userinfo.UserProvider;
import com.mivaria.operate.action.PlatformHelper;
import com.mivaria.operate.support.AlContext;

/**
 * Holds the SDK's state: the session and what is kept in SharedPreferences.
 */
public class OperateProvider {

    private static final OperateProvider INSTANCE = new OperateProvider();

    private final UserProvider userProvider = new UserProvider();

    public static OperateProvider getInstance() {
        return INSTANCE;
    }

    public UserProvider getUserProvider() {
        return userProvider;
    }

    /**
     * App login is offered only while the vending package is installed, since getVendingPackage
     * returns an empty string otherwise.
     */
    public boolean isAppLoginEnabled() {
        return !TextUtils.isEmpty(PlatformHelper.getVendingPackage());
    }

    /**
     * Needs AlContext.init first. apply writes in the background, so the new value can be read at
     * once in this process but may reach disk later.
     */
    public void saveIds(String ids) {
        AlContext.get().getSharedPreferences("thee_operate", Context.MODE_PRIVATE)
                .edit().putString("ids", ids).apply();
    }
}
