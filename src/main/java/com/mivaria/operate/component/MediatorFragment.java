/*
 * Base class for steps without a view. mediator returns the host screen, finishMediator closes it
 * to end the flow, and checkOptions logs when the game never called TheeOperate.init.
 */
package com.mivaria.operate.component;

import android.app.Activity;
import android.support.v4.app.Fragment;

import com.mivaria.operate.api.TheeOptions;
import com.mivaria.operate.support.AlLog;

/**
 * A screenless step of a flow, hosted by MediatorActivity.
 */
public class MediatorFragment extends Fragment {

    public MediatorActivity mediator() {
        // Gives null while the fragment is detached.
        return (MediatorActivity) getActivity();
    }

    public void finishMediator() {
        if (getActivity() != null) getActivity().finish();
    }

    public void checkOptions(Activity activity, TheeOptions options) {
        // Only logs; whether the flow stops is left to the caller.
        if (options == null) {
            AlLog.e("%s: no TheeOptions, call TheeOperate.init before login", activity.getClass().getSimpleName());
        }
    }
}
