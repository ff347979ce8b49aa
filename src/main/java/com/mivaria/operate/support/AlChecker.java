/*
 * An activity counts as valid only when it is non-null, not finishing and not destroyed.
 */
package com.mivaria.operate.support;

import android.app.Activity;

public class AlChecker {

    public static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isFinishing() && !activity.isDestroyed();
    }
}
