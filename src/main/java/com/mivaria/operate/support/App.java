/*
 * Asks the package manager about the vending package. vendingAppInfo returns its PackageInfo or
 * null, and vendingAppVersionName turns a missing app or a missing version into an empty string.
 */
package com.mivaria.operate.support;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.mivaria.operate.action.PlatformHelper;

public class App {

    /**
     * The installed vending app, or null.
     */
    public static PackageInfo vendingAppInfo() {
        try {
            // Flags 0 ask for the basic package data only.
            return AlContext.get().getPackageManager().getPackageInfo(PlatformHelper.VENDING_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            // NameNotFoundException here means the package is not installed.
            return null;
        }
    }

    public static String vendingAppVersionName() {
        PackageInfo info = vendingAppInfo();
        return info == null || info.versionName == null ? "" : info.versionName;
    }
}
