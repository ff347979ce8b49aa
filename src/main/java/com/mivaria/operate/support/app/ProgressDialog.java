/*
 * Framework progress dialog whose static show creates it, sets the message from a resource id and
 * shows it in one call. It returns the dialog so the caller can dismiss it; id 0 gives an empty
 * message.
 */
package com.mivaria.operate.support.app;

import android.content.Context;

import com.mivaria.operate.support.Res;

/**
 * The SDK's loading dialog.
 */
public class ProgressDialog extends android.app.ProgressDialog {

    public ProgressDialog(Context context) {
        super(context);
    }

    public static ProgressDialog show(Context context, int messageRes) {
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(Res.getString(messageRes));
        dialog.show();
        return dialog;
    }
}
