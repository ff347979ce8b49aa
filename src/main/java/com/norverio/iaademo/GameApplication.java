/*
 * Application subclass whose onCreate only runs the base implementation and adds no setup.
 */
package com.norverio.iaademo;

import android.app.Application;

public class GameApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
