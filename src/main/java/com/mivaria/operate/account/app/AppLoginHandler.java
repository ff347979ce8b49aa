/*
 * Launches the vending app's OAuth activity and turns its result into a login outcome for the
 * Login singleton. startVendingAppOauth sends an intent carrying the game id and a trace path
 * under request code 520. handleOauthResult receives the matching activity result: it saves the
 * returned ids and hands the uid and token to loginByToken, or fails the login on cancel or any
 * other code. loginByToken installs a callback on the shared LoginPresenter before asking it to
 * log in.
 */
package com.mivaria.operate.account.app;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.mivaria.operate.account.Login;
import com.mivaria.operate.account.dialog.LoginPresenter;
import com.mivaria.operate.action.FromPathBuilder;
import com.mivaria.operate.action.PlatformHelper;
import com.mivaria.operate.api.TheeOperate;
import com.mivaria.operate.provider.OperateProvider;
import com.mivaria.operate.report.OpeExpReport;
import com.mivaria.operate.support.ActivityExt;
import com.mivaria.operate.support.AlChecker;
import com.mivaria.operate.support.AlContext;
import com.mivaria.operate.support.AlLog;
import com.mivaria.operate.support.AlResult;
import com.mivaria.operate.support.App;
import com.mivaria.operate.support.Misc;
import com.mivaria.operate.support.Res;
import com.mivaria.operate.support.app.ProgressDialog;

class AppLoginHandler {

    public AppLoginHandler() {}

    public void startVendingAppOauth(Fragment fragment, ProgressDialog loadingDialog, String action) {
        Intent intent = new Intent(action);
        String pkg = PlatformHelper.getVendingPackage();
        // The package is pinned only when the platform helper returns a non-empty name. Otherwise
        // the intent resolves to any activity that handles the action.
        if (!TextUtils.isEmpty(pkg)) {
            intent.setPackage(pkg);
        }
        intent.putExtra("game_key", TheeOperate.getOptions().getGameId());

        String fromPath = new FromPathBuilder()
                .append(Res.getString(Res.string("thee_ope_vending_app_from_login"))).build();

        intent.putExtra("intent_external_trace", fromPath);

        Activity activity = fragment.getActivity();

        AlLog.e("Use Intent, %s", Misc.toJSONObject(intent));

        // If the activity is invalid, nothing is launched and no login result is sent, so the
        // caller's loading dialog stays open.
        if (AlChecker.isActivityValid(activity)) {
            try {
                fragment.startActivityForResult(intent, 520);
                AlContext.Options options = AlContext.options();
                activity.overridePendingTransition(options.startInAnim, options.startOutAnim);
            } catch (Exception e) {
                // When the launch fails, the failure is reported, the dialog is closed, Login is
                // told of a broken state with code 5, and the host activity finishes. This way the
                // caller does not wait for a result that will never arrive.
                e.printStackTrace();
                new OpeExpReport()
                        .setEvent("operate.action.launch_vending")
                        .setIntent(intent)
                        .setException(e)
                        .setSource(activity.getClass().getSimpleName())
                        .report();
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                Login.getInstance().onLoginResult(new AlResult<Void>(5, false, Res.string("thee_error_broken_state")));
                activity.finish();
            }
        } else {
            AlLog.e("Use App Intent, startVendingAppOauth activity invalid");
        }
    }

    public void handleOauthResult(
            Activity activity,
            ProgressDialog loadingDialog,
            int requestCode, int resultCode, Intent data) {
        AlLog.e("After App Oauth: requestCode: %s, resultCode: %s", requestCode, resultCode);
        if (data != null) {
            AlLog.e("Receive Intent: %s", Misc.toJSONObject(data));
        }

        // Only results for request code 520, the code used at launch, are handled; all others are
        // ignored.
        if (requestCode == 520) {
            // RESULT_OK without data falls through to the final branch and fails with code 6. On
            // success the activity finishes as soon as loginByToken returns, and the login outcome
            // reaches Login through the presenter callback rather than here.
            if (resultCode == Activity.RESULT_OK && data != null) {

                OperateProvider.getInstance().saveIds(data.getStringExtra("ids"));

                loginByToken(activity, loadingDialog, data.getStringExtra("uid"), data.getStringExtra("token"));
                activity.finish();

            } else if (resultCode == Activity.RESULT_CANCELED) {

                // A cancel fails the login with code 7 and, unlike the other non-OK codes, sends
                // no exception report.
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                Login.getInstance().onLoginResult(new AlResult<Void>(7, false, Res.string("thee_error_login_cancel")));
                activity.finish();

            } else {

                // Any other result code fails the login, closes the activity and reports.
                if (loadingDialog != null && loadingDialog.isShowing()) loadingDialog.dismiss();
                Login.getInstance().onLoginResult(new AlResult<Void>(6, false, Res.string("thee_error_token_login")));
                activity.finish();

                new OpeExpReport()
                        .setEvent("login.auth.refresh_token")
                        .setIntent(data)
                        .setCode(resultCode)
                        .putExtra("vending_app_version", App.vendingAppVersionName())
                        .putExtra("stage", "parse")
                        .report();
            }
        }
    }

    public final void loginByToken(
            Activity activity,
            ProgressDialog loadingDialog,
            String uid,
            String token) {
        // setCallback runs before loginWithToken so that this call's result has a handler. In both
        // branches Login receives the presenter's result unchanged, and success also reports the
        // login as quick.
        LoginPresenter loginPresenter = LoginPresenter.getInstance();
        loginPresenter.setCallback(result -> {
            if (result.success()) {
                // 登录成功上报，方式
                loginPresenter.reportLogin("quick");
                Login.getInstance().onLoginResult(result);
            } else {
                // On failure Login gets the result after a report and a toast.
                reportRefreshFailure(activity, result);
                ActivityExt.toast(result.message());
                Login.getInstance().onLoginResult(result);
            }
        });
        loginPresenter.loginWithToken(loadingDialog, uid, token);
    }

    /**
     * Uses stage refresh, while a result code the handler cannot use is reported with stage parse.
     * The two failure points therefore share one event name but can still be told apart.
     */
    public final void reportRefreshFailure(Activity activity, AlResult<Void> result) {
        // report refresh token failure
        new OpeExpReport()
                .setEvent("login.auth.refresh_token")
                .setActivity(activity)
                .setCode(result.code())
                .setMessage(result.message())
                .putExtra("vending_app_version", App.vendingAppVersionName())
                .putExtra("stage", "refresh")
                .report();
    }
}
