/*
 * Static holder filled by init. get returns null until init runs, and options always returns the
 * same shared, changeable Options.
 */
package com.mivaria.operate.support;

import android.content.Context;

/**
 * Keeps the application context and the SDK's display options.
 */
public class AlContext {

    public static class Options {
        public int startInAnim;
        public int startOutAnim;
    }

    private static final Options OPTIONS = new Options();
    private static Context context;

    public static void init(Context any) {
        // The application context is kept instead of the activity, so no screen is held after it
        // closes.
        context = any.getApplicationContext();
    }

    public static Context get() {
        return context;
    }

    public static Options options() {
        return OPTIONS;
    }
}
