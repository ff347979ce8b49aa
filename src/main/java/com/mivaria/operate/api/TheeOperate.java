/*
 * Static holder of the game's options. init overwrites them, null included, and getOptions returns
 * whatever was set last.
 */
package com.mivaria.operate.api;

/**
 * Entry point where the game hands in its options before calling ApiAccount.
 */
public class TheeOperate {

    private static TheeOptions options;

    public static void init(TheeOptions theeOptions) {
        options = theeOptions;
    }

    public static TheeOptions getOptions() {
        return options;
    }
}
