/*
 * string finds a string resource id by name in the app's own package; getIdentifier returns 0 when
 * no resource matches, and getString turns 0 into an empty string.
 */
package com.mivaria.operate.support;

import android.content.Context;

/**
 * Looks up the app's resources by name.
 */
public class Res {

    public static int string(String name) {
        Context context = AlContext.get();
        return context.getResources().getIdentifier(name, "string", context.getPackageName());
    }

    public static String getString(int id) {
        return id == 0 ? "" : AlContext.get().getString(id);
    }
}
