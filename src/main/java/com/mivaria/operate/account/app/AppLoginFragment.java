/*
 * A mediator fragment that runs login through an external vending app. On creation it checks that
 * options exist and that app login is enabled, shows a loading dialog and asks AppLoginHandler to
 * launch the OAuth activity. The result comes back through onActivityResult, which passes it to
 * the handler along with the same dialog. The handler then reports the outcome to Login and closes
 * the activity.
 */
package com.mivaria.operate.account.app;

import android.content.Intent;
import android.os.Bundle;

import com.mivaria.operate.account.Login;
import com.mivaria.operate.api.TheeOperate;
import com.mivaria.operate.api.TheeOptions;
import com.mivaria.operate.component.MediatorFragment;
import com.mivaria.operate.component.notch.NotchScreenCompat;
import com.mivaria.operate.provider.OperateProvider;
import com.mivaria.operate.support.AlLog;
import com.mivaria.operate.support.AlResult;
import com.mivaria.operate.support.Res;
import com.mivaria.operate.support.app.ProgressDialog;

public class AppLoginFragment extends MediatorFragment {

    /**
     * Argument key for the intent action to launch. When the key is absent, onCreate falls back to
     * a default action.
     */
    public static final String KEY_ACTION_OAUTH = "LoginRelayFragment.KEY_ACTION_OAUTH";

    public final AppLoginHandler loginHandler = new AppLoginHandler();

    public ProgressDialog loadingDialog;


    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        loginHandler.handleOauthResult(getActivity(), loadingDialog, requestCode, resultCode, data);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 刘海屏适配
        NotchScreenCompat.adapt(getActivity());

        TheeOptions options = TheeOperate.getOptions();

        // 判断是否使用app登录
        if (options == null || !OperateProvider.getInstance().isAppLoginEnabled()) {

            // If the check fails and an activity is present, Login receives a failure with code 5
            // and the mediator finishes. With no activity the code only logs, so no login result
            // is delivered.
            if (getActivity() != null) {
                checkOptions(getActivity(), options);
                Login.getInstance().onLoginResult(new AlResult<Void>(5, false, Res.string("thee_error_broken_state")));
                finishMediator();
                return;
            }

            AlLog.e("AppLoginFragment onCreate getContext is null");
            return;
        }

        loadingDialog = ProgressDialog.show(mediator().getContext(), Res.string("thee_ope_loading"));

        Bundle bundle = getArguments() != null ? getArguments() : new Bundle();
        // 拉起应用授权
        loginHandler.startVendingAppOauth(this, loadingDialog, bundle.getString(KEY_ACTION_OAUTH, "com.ssbq.vending.action.OAUTH"));
    }
}
