/*
 * Runnable demo of a login as a game would make it. The test registers the vending package and
 * starts GameActivity, which sets its options and calls ApiAccount.login with a printing listener.
 * It then builds the mediator from the recorded intent and answers the vending screen's intent
 * with an account. Idling the main looper lets the posted result reach the listener, which prints
 * the user and whether the SDK now counts itself logged in.
 */
package com.norverio.iaademo;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Bundle;
import android.os.Looper;

import com.mivaria.operate.account.ApiAccount;
import com.mivaria.operate.api.TheeDataListener;
import com.mivaria.operate.api.TheeOperate;
import com.mivaria.operate.api.TheeOptions;
import com.mivaria.operate.api.TheeUser;
import com.mivaria.operate.component.MediatorActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start (mvn -q test -Dtest=LoginExample): Robolectric hosts the app; this class plays only
 * the game and the vending app.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginExample {

    /** The game: hands in its options and logs in. */
    public static class GameActivity extends Activity {
        @Override
        protected void onCreate(Bundle savedInstanceState) {
            super.onCreate(savedInstanceState);
            // Options go in before login; the tests show login failing with code 5 when they are
            // null.
            TheeOperate.init(new TheeOptions().setGameId("game-3387"));
            // The listener runs later, when the posted result runs on the main looper, not inside
            // onCreate.
            ApiAccount.login(this, new TheeDataListener<TheeUser>() {
                @Override
                public void onSuccess(TheeUser user) {
                    System.out.println("login succeeded: uid=" + user.getUid() + ", token=" + user.getToken());
                    System.out.println("isLoggedIn: " + ApiAccount.isLoggedIn());
                }

                @Override
                public void onFailure(int code, String message) {
                    System.out.println("login failed: " + code + " " + message);
                    System.out.println("isLoggedIn: " + ApiAccount.isLoggedIn());
                }
            });
        }
    }

    @Test
    public void run() {
        // The vending app: installed, it answers its OAuth screen with an account.
        PackageInfo vending = new PackageInfo();
        vending.packageName = "com.ssbq.vending";
        // App.vendingAppVersionName returns this value, and would return an empty string without
        // it.
        vending.versionName = "2.1";
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).installPackage(vending);

        // setupActivity runs onCreate, so the login starts here and the mediator intent is
        // recorded but not launched.
        Activity game = Robolectric.setupActivity(GameActivity.class);
        // Android (here Robolectric) starts the screen that the SDK asked for.
        Activity mediator = Robolectric.buildActivity(MediatorActivity.class, shadowOf(game).getNextStartedActivity())
                .setup().get();
        // The intent the mediator's fragment started toward the vending app; Robolectric records
        // it without opening any screen.
        Intent oauth = shadowOf(mediator).getNextStartedActivity();
        // The extras show what the vending app is sent, among them the game_key that the tests
        // check.
        System.out.println("vending app asked: " + oauth.getAction() + " " + oauth.getExtras());
        // RESULT_OK with uid, token and ids, the extras the SDK reads from the vending screen's
        // answer.
        shadowOf(mediator).receiveResult(oauth, Activity.RESULT_OK, new Intent()
                .putExtra("uid", "10086").putExtra("token", "tk-3387").putExtra("ids", "7,9"));
        // Nothing prints until this idle runs the posted login task and, through it, the listener.
        shadowOf(Looper.getMainLooper()).idle();
    }
}
