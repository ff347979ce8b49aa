/*
 * Singleton that finishes a token login one looper turn later. loginWithToken keeps the loading
 * dialog and posts a single task. That task checks the pair, fills the shared UserProvider, closes
 * the dialog and calls the callback. cancel removes the task if it has not run yet, so a cancelled
 * login stores nothing and reports nothing. setCallback has to be called before the task runs.
 */
package com.mivaria.operate.account.dialog;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.mivaria.operate.account.userinfo.PlatformUserInfoEntity;
import com.mivaria.operate.account.userinfo.UserInfoEntity;
import com.mivaria.operate.provider.OperateProvider;
import com.mivaria.operate.report.OpeExpReport;
import com.mivaria.operate.support.AlResult;
import com.mivaria.operate.support.Res;
import com.mivaria.operate.support.app.ProgressDialog;

/**
 * Logs in with the uid and token that the vending app gave; there is no account server, so the
 * session is taken as given. The outcome reaches the callback later, on the main thread.
 */
public class LoginPresenter {

    public interface Callback {
        void onResult(AlResult<Void> result);
    }

    private static final LoginPresenter INSTANCE = new LoginPresenter();

    private final Handler handler = new Handler(Looper.getMainLooper());
    private Callback callback;
    private ProgressDialog dialog;
    /**
     * The task currently posted; set to null once it starts or is cancelled.
     */
    private Runnable pending;

    public static LoginPresenter getInstance() {
        return INSTANCE;
    }

    public void setCallback(Callback callback) {
        this.callback = callback;
    }

    public void loginWithToken(ProgressDialog loadingDialog, String uid, String token) {
        dialog = loadingDialog;
        pending = () -> {
            // Cleared first, so a later cancel finds nothing to remove and only closes the dialog.
            pending = null;
            AlResult<Void> result;
            // A missing or empty uid or token fails with code 6 and the thee_error_token_login
            // message, leaving any earlier session as it was.
            if (TextUtils.isEmpty(uid) || TextUtils.isEmpty(token)) {
                result = new AlResult<>(6, false, Res.string("thee_error_token_login"));
            } else {
                OperateProvider.getInstance().getUserProvider().setLogin(new LoginEntity(uid, token),
                        new PlatformUserInfoEntity(uid), new UserInfoEntity(uid, token));
                // Message resource 0 makes AlResult.message() return an empty string.
                result = new AlResult<>(0, true, 0);
            }
            dismissDialog();
            callback.onResult(result);
        };
        // Posting defers the result to the next looper turn, even when called on the main thread.
        // That is the window in which cancel can still drop it.
        handler.post(pending);
    }

    public void reportLogin(String way) {
        new OpeExpReport().setEvent("login.success").putExtra("way", way).report();
    }

    public void cancel() {
        if (pending != null) handler.removeCallbacks(pending);
        pending = null;
        dismissDialog();
    }

    private void dismissDialog() {
        // Safe to call twice: the second call sees null and does nothing.
        if (dialog != null && dialog.isShowing()) dialog.dismiss();
        dialog = null;
    }
}
