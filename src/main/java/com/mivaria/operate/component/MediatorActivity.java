/*
 * Generic host screen. start puts the fragment class name in the intent. onCreate builds that
 * class and adds it with no container, so the fragment runs the flow without a view of its own.
 */
package com.mivaria.operate.component;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;

/**
 * The mediator screen: hosts the MediatorFragment it is started with.
 */
public class MediatorActivity extends FragmentActivity {

    /**
     * Intent key for the fragment class name; start and onCreate must use the same key.
     */
    private static final String EXTRA_FRAGMENT = "mediator.fragment";

    public static void start(Activity activity, Class<? extends MediatorFragment> fragment) {
        activity.startActivity(new Intent(activity, MediatorActivity.class)
                .putExtra(EXTRA_FRAGMENT, fragment.getName()));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After recreation, the fragment manager restores the fragment itself; adding it again
        // would give two copies.
        if (savedInstanceState == null) {
            // The name comes from start, so it always names a MediatorFragment subclass.
            Fragment fragment = Fragment.instantiate(this, getIntent().getStringExtra(EXTRA_FRAGMENT));
            getSupportFragmentManager().beginTransaction().add(fragment, "mediator").commit();
        }
    }

    public Context getContext() {
        return this;
    }
}
