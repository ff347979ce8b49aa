/*
 * Robolectric tests of the whole login flow through ApiAccount. setUp logs out, sets game id g1
 * and installs the vending package. login() starts a game screen, builds the mediator from the
 * intent the SDK started, and captures the intent the mediator sent on. answer() hands that intent
 * a result. The main looper is then idled where the outcome is posted, so heard records the
 * listener calls in order. Each test covers one path: two successes, answers that give no login, a
 * missing app or missing options, a screen that cannot start, role logout, and cancel.
 */
package com.mivaria.operate.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Looper;

import com.mivaria.operate.account.userinfo.UserInfoEntity;
import com.mivaria.operate.api.TheeDataListener;
import com.mivaria.operate.api.TheeOperate;
import com.mivaria.operate.api.TheeOptions;
import com.mivaria.operate.api.TheeUser;
import com.mivaria.operate.component.MediatorActivity;
import com.mivaria.operate.provider.OperateProvider;
import com.norverio.iaademo.GameApplication;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ApiAccountTest {

    /**
     * Each listener call becomes one string, uid/token on success and code:message on failure, so
     * a single list check covers both order and content.
     */
    private final List<String> heard = new ArrayList<>();
    private final TheeDataListener<TheeUser> listener = new TheeDataListener<TheeUser>() {
        @Override
        public void onSuccess(TheeUser user) {
            heard.add(user.getUid() + "/" + user.getToken());
        }

        @Override
        public void onFailure(int code, String message) {
            heard.add(code + ":" + message);
        }
    };
    private Application app;
    private Activity mediator;
    private Intent oauth;

    @Before
    public void setUp() {
        app = RuntimeEnvironment.getApplication();
        // Starts every test logged out, whatever an earlier test left in the static singletons.
        ApiAccount.logout();
        TheeOperate.init(new TheeOptions().setGameId("g1"));
        // With the package installed, OperateProvider.isAppLoginEnabled is true; the test that
        // needs the app absent removes it.
        installVending();
    }

    private void installVending() {
        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.ssbq.vending";
        shadowOf(app.getPackageManager()).installPackage(vending);
    }

    private void login() {
        Activity game = Robolectric.setupActivity(Activity.class);
        ApiAccount.login(game, listener);
        // Robolectric records started activities but does not launch them, so the mediator is
        // built by hand from the intent the game screen recorded.
        mediator = Robolectric.buildActivity(MediatorActivity.class, shadowOf(game).getNextStartedActivity()).setup().get();
        // The intent the mediator's fragment started during setup; the tests check that it targets
        // the vending package.
        oauth = shadowOf(mediator).getNextStartedActivity();
    }

    private void answer(int resultCode, String uid, String token) {
        // Delivers the result as if the vending screen had finished. The ids extra rides along so
        // the test can check that it is saved.
        shadowOf(mediator).receiveResult(oauth, resultCode,
                new Intent().putExtra("uid", uid).putExtra("token", token).putExtra("ids", "7,9"));
    }

    private boolean logged(String event, String stage) {
        // True when a line under the SDK tag contains both texts, such as a report's event name
        // and a stage or exception name.
        return ShadowLog.getLogsForTag("TheeOperate").stream()
                .anyMatch(item -> item.msg.contains(event) && item.msg.contains(stage));
    }

    private String string(String name) {
        // Looks up by name as Res.string does, so expected messages follow the resources rather
        // than fixed text.
        return app.getString(app.getResources().getIdentifier(name, "string", app.getPackageName()));
    }

    private boolean dialogShowing() {
        // Reads the most recently created dialog, which in these flows is the loading dialog.
        return ShadowDialog.getLatestDialog().isShowing();
    }

    @Test
    public void loginHandsTheVendingUserToTheGame() {
        // Checks that the run uses GameApplication as its application.
        assertTrue(app instanceof GameApplication);
        assertFalse(ApiAccount.isLoggedIn());
        login();
        assertEquals("com.ssbq.vending", oauth.getPackage());
        // The game id set in setUp reaches the vending screen as game_key.
        assertEquals("g1", oauth.getStringExtra("game_key"));
        // The loading dialog stays up while the vending screen is open.
        assertTrue(dialogShowing());
        answer(Activity.RESULT_OK, "u1", "t1");
        // The result is posted to the main looper, so the listener hears nothing until the looper
        // is idled.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("u1/t1"), heard);
        assertTrue(ApiAccount.isLoggedIn());
        // The ids extra from the answer is saved under ids in thee_operate.
        assertEquals("7,9", app.getSharedPreferences("thee_operate", Context.MODE_PRIVATE).getString("ids", null));
        assertTrue(mediator.isFinishing());
        assertFalse(dialogShowing());

        // A second login over a live session replaces it and reports the new user after the first.
        login();
        answer(Activity.RESULT_OK, "u2", "t2");
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of("u1/t1", "u2/t2"), heard);

        ApiAccount.logout();
        assertFalse(ApiAccount.isLoggedIn());
    }

    @Test
    public void vendingAnswersThatGiveNoLogin() {
        login();
        // An OK answer without a token fails. A toast shows the token error, and a report logs the
        // refresh stage.
        answer(Activity.RESULT_OK, "u1", null);
        shadowOf(Looper.getMainLooper()).idle();
        String noToken = string("thee_error_token_login");
        assertEquals(noToken, ShadowToast.getTextOfLatestToast());
        assertTrue(logged("login.auth.refresh_token", "refresh"));

        login();
        // A cancelled answer closes the dialog and the mediator at once, before the looper runs.
        answer(Activity.RESULT_CANCELED, null, null);
        assertFalse(dialogShowing());
        assertTrue(mediator.isFinishing());

        login();
        // An unknown result code such as 7 also closes everything, and the report names the parse
        // stage.
        answer(7, null, null);
        assertFalse(dialogShowing());
        assertTrue(mediator.isFinishing());
        assertTrue(logged("login.auth.refresh_token", "parse"));

        shadowOf(Looper.getMainLooper()).idle();
        // The first failure was heard at the earlier idle. This idle delivers the cancel as code 7
        // with the cancel message, and the unknown code as code 6 with the token error. No session
        // is left.
        assertEquals(List.of("6:" + noToken, "7:" + string("thee_error_login_cancel"), "6:" + noToken), heard);
        assertFalse(ApiAccount.isLoggedIn());
    }

    @Test
    public void loginFailsWithoutVendingAppOrOptions() {
        String broken = string("thee_error_broken_state");
        // Without the vending package the login cannot go on, and the mediator closes.
        shadowOf(app.getPackageManager()).removePackage("com.ssbq.vending");
        login();
        assertTrue(mediator.isFinishing());

        installVending();
        // With the app back but the options set to null, login ends the same way.
        TheeOperate.init(null);
        login();
        assertTrue(mediator.isFinishing());
        // Both failures report code 5 with the broken-state message, and nothing needs idling.
        assertEquals(List.of("5:" + broken, "5:" + broken), heard);
    }

    @Test
    public void vendingScreenThatCannotStartIsReported() {
        // Makes startActivity throw ActivityNotFoundException when no activity resolves the
        // intent, as with the vending screen here.
        shadowOf(app).checkActivities(true);
        login();
        // The failed launch is reported under the launch event with the exception's name.
        assertTrue(logged("operate.action.launch_vending", "ActivityNotFoundException"));
        assertFalse(dialogShowing());
        assertTrue(mediator.isFinishing());
        assertEquals(List.of("5:" + string("thee_error_broken_state")), heard);
    }

    @Test
    public void logoutRoleKeepsThePlatformLogin() {
        login();
        answer(Activity.RESULT_OK, "u1", "t1");
        shadowOf(Looper.getMainLooper()).idle();

        // Role logout ends isLoggedIn but keeps the platform login's token.
        ApiAccount.logoutRole();
        assertFalse(ApiAccount.isLoggedIn());
        assertEquals("t1", OperateProvider.getInstance().getUserProvider().getLoginEntity().getToken());
        // An empty role token still counts as logged out; a non-empty one such as t9 counts as
        // logged in again.
        ApiAccount.updateUserInfo(new UserInfoEntity("u1", ""));
        assertFalse(ApiAccount.isLoggedIn());
        ApiAccount.updateUserInfo(new UserInfoEntity("u1", "t9"));
        assertTrue(ApiAccount.isLoggedIn());
    }

    @Test
    public void cancelLoginDialogDropsTheAnswer() {
        login();
        answer(Activity.RESULT_OK, "u1", "t1");
        // Cancelling after the answer but before the looper runs removes the posted task, so there
        // is no callback and no session.
        ApiAccount.cancelLoginDialog();
        assertFalse(dialogShowing());
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(List.of(), heard);
        assertFalse(ApiAccount.isLoggedIn());
    }
}
