/*
 * Formats with String.format and logs at error level under the TheeOperate tag, which the tests
 * filter on.
 */
package com.mivaria.operate.support;

import android.util.Log;

public class AlLog {

    public static final String TAG = "TheeOperate";

    public static void e(String format, Object... args) {
        Log.e(TAG, String.format(format, args));
    }
}
