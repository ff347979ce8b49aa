/*
 * Sets the window's display cutout mode to short edges, so content may draw into the notch area.
 */
package com.mivaria.operate.component.notch;

import android.app.Activity;
import android.os.Build;
import android.view.WindowManager;

/**
 * 刘海屏适配: lets the window lay out into the display cutout.
 */
public class NotchScreenCompat {

    public static void adapt(Activity activity) {
        // Null activities and devices below Android P are left alone, since the cutout mode field
        // exists only from P on.
        if (activity == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.P) return;
        WindowManager.LayoutParams params = activity.getWindow().getAttributes();
        params.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        activity.getWindow().setAttributes(params);
    }
}
