/*
 * Exercises the app's start path under Robolectric: the splash screen, the login form and the
 * automatic login of a remembered account, each against the server that StandIn.start provides.
 * setUp clears the session so every test starts logged out. typeLogin fills and submits the login
 * form, and the tests then wait for a toast, the finishing flag or the next started activity.
 */
package com.valnevo.miyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.CheckBox;
import android.widget.EditText;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.StandIn;
import com.valnevo.miyuan.model.Account;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import unnamed.AccountCache;
import unnamed.AppSession;
import unnamed.SplashAnimationListener;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    private Application app;

    @Before
    public void setUp() {
        StandIn.start();
        app = RuntimeEnvironment.getApplication();
        AppSession.getInstance().clearSession();
    }

    /**
     * Builds a new login screen on each call, so two calls in one test submit on two separate
     * screens; the auto-login box is set explicitly either way.
     */
    private LoginActivity typeLogin(String id, String password, boolean autoLogin) {
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        ((EditText) login.findViewById(R.id.login_account)).setText(id);
        ((EditText) login.findViewById(R.id.login_password)).setText(password);
        ((CheckBox) login.findViewById(R.id.login_auto)).setChecked(autoLogin);
        login.findViewById(R.id.btn_submit_login).performClick();
        return login;
    }

    private Intent nextStarted() {
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void startEndsAtTheDateCheckWithItsToast() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // One idle of the main looper runs the splash flow to its end: the screen finishes with
        // the expiry toast and starts no other activity.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(splash.isFinishing());
        assertEquals("觅缘版本已过期, 请下载新版本", ShadowToast.getTextOfLatestToast());
        assertNull(nextStarted());
    }

    @Test
    public void loginOpensTheMainScreenWithTheToken() {
        Account account = StandIn.register(0, 30, "广东", "广州");
        LoginActivity login = typeLogin(String.valueOf(account.getUserID()), account.getPassword(), true);
        StandIn.idleUntil(login::isFinishing);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // The session token must be the one the server issued to this member, and the account
        // cache remembers this login together with its auto-login flag.
        assertEquals(StandIn.server().member(account.getUserID()).token, AppSession.getInstance().getAccount().getToken());
        Account remembered = AccountCache.getLastLoginAccount();
        assertEquals(account.getUserID(), remembered.getUserID());
        assertTrue(remembered.getAutoLogin());
    }

    @Test
    public void wrongPasswordIsToldAndTheScreenStays() {
        Account account = StandIn.register(1, 25, "北京", "北京");
        LoginActivity login = typeLogin(String.valueOf(account.getUserID()), "wrong", false);
        // A wrong password ends in the msg_login_required toast, not a screen change, and leaves
        // the session logged out.
        StandIn.idleUntil(() -> app.getString(R.string.msg_login_required).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertNull(nextStarted());
        assertFalse(AppSession.getInstance().isLoggedIn());
    }

    @Test
    public void emptyAccountOrPasswordIsRefusedBeforeAnyRequest() {
        // Each empty field is refused before any request, so one looper idle is enough to see its
        // toast; the second call fills an account so that only the password is empty.
        typeLogin("", "secret", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.msg_account_format_error), ShadowToast.getTextOfLatestToast());
        typeLogin("100001", "", false);
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.msg_password_is_empty), ShadowToast.getTextOfLatestToast());
        assertNull(AppSession.getInstance().getAccount());
    }

    @Test
    public void rememberedAccountWithAutoLoginLogsInFromTheSplashFlow() {
        Account account = StandIn.register(0, 35, "上海", "上海");
        // A remembered account with auto-login set, on a run that is no longer the first, lets the
        // splash flow log in by itself.
        account.setAutoLogin(true);
        AccountCache.setLastLoginAccount(account);
        unnamed.AppSettings.setFirstRunning(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // behind the date check: the animation's end decides where the start goes
        new SplashAnimationListener(splash).onAnimationEnd(null);
        // Login completes first, then the flow moves on to RegisterPhotoActivity; the second poll
        // consumes started intents until that one appears.
        StandIn.idleUntil(() -> AppSession.getInstance().isLoggedIn());
        StandIn.idleUntil(() -> {
            Intent next = nextStarted();
            return next != null && next.getComponent().getClassName().equals(RegisterPhotoActivity.class.getName());
        });
    }
}
