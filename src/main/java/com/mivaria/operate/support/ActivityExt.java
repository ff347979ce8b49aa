/*
 * Shows a short toast on the application context kept by AlContext.
 */
package com.mivaria.operate.support;

import android.widget.Toast;

public class ActivityExt {

    public static void toast(String message) {
        Toast.makeText(AlContext.get(), message, Toast.LENGTH_SHORT).show();
    }
}
