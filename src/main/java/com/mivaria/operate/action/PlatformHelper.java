/*
 * Names the vending app's package and returns it only when the package manager finds it installed.
 * Callers read an empty result as not installed.
 */
package com.mivaria.operate.action;

import com.mivaria.operate.support.App;

public class PlatformHelper {

    public static final String VENDING_PACKAGE = "com.ssbq.vending";

    /**
     * The vending app's package when it is installed, else empty.
     */
    public static String getVendingPackage() {
        return App.vendingAppInfo() != null ? VENDING_PACKAGE : "";
    }
}
