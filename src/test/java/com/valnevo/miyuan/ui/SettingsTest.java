/*
 * Drives the settings-area screens through Robolectric against the StubServer that StandIn.start
 * returns. Before every test, setUp clears the session and logs in a newly registered member. Each
 * test builds a screen with setup and presses its buttons. It then waits, by idling the main
 * looper or through StandIn.idleUntil, for the toast, finishing flag, started activity or server
 * state that the screen's work leaves behind. Screens reach each other only through started
 * intents, which nextStarted reads from the application's shadow.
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
import com.valnevo.miyuan.service.DaemonService;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.zip.ZipFile;

import stubserver.StubServer;
import unnamed.AccountCache;
import unnamed.AppSession;
import unnamed.AppSettings;
import unnamed.MessageDialog;
import unnamed.PathUtil;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * Kept so tests can read and change member state on the server side, such as the session token
     * or the update on offer.
     */
    private StubServer server;
    private Application app;
    private Account me;

    @Before
    public void setUp() {
        server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        // Clearing before the login keeps an account from an earlier test out of the session; the
        // login below then installs the new member.
        AppSession.getInstance().clearSession();
        // The registered account whose password and user id the password test logs in with again
        // later.
        me = StandIn.register(1, 29, "四川", "成都");
        StandIn.login(me);
    }

    private Intent nextStarted() {
        // Each call consumes one started intent, so a second call sees the next one or null.
        return shadowOf(app).getNextStartedActivity();
    }

    @Test
    public void theNoticeSwitchDecidesWhetherTheMailPollStarts() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        CheckBox notice = (CheckBox) settings.findViewById(R.id.notification_checkbox);
        // The switch starts on, so the first click turns message notices off.
        assertTrue(notice.isChecked());
        notice.performClick();
        assertFalse(AppSettings.isMsgNotice());
        // Dropping earlier services and rerunning the application's onCreate isolates whether
        // startup itself launches a service; with notices off, none is started.
        shadowOf(app).clearStartedServices();
        app.onCreate();
        assertNull(shadowOf(app).getNextStartedService());

        // The second click turns notices back on, and the rerun onCreate then starts
        // DaemonService.
        notice.performClick();
        app.onCreate();
        assertEquals(DaemonService.class.getName(), shadowOf(app).getNextStartedService().getComponent().getClassName());
    }

    @Test
    public void aChangedPasswordLogsInAndTheOldOneNoLonger() {
        String old = me.getPassword();
        ActivityController<ModifyPasswordActivity> screen = Robolectric.buildActivity(ModifyPasswordActivity.class).setup();
        ModifyPasswordActivity modify = screen.get();
        EditText fresh = (EditText) modify.findViewById(R.id.new_password);
        // Five characters is below the minimum, so the screen refuses it locally and the length
        // toast shows after one idle of the main looper, with no wait on the server.
        fresh.setText("12345");
        modify.findViewById(R.id.btn_save).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.password_length_must_6), ShadowToast.getTextOfLatestToast());

        fresh.setText("newpass1");
        modify.findViewById(R.id.btn_save).performClick();                // the old password is not filled in for the user
        // Without the old password the save ends in the retry toast and the screen stays open.
        StandIn.idleUntil(() -> app.getString(R.string.save_fail_retry).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(modify.isFinishing());
        ((EditText) modify.findViewById(R.id.old_password)).setText(old);
        modify.findViewById(R.id.btn_save).performClick();
        StandIn.idleUntil(modify::isFinishing);
        screen.pause();                                                   // gone, as on the phone: it would answer the logins below
        // The cached account holds the new password once the save has finished.
        assertEquals("newpass1", AccountCache.getAccountById(me.getUserID()).getPassword());

        // A bare account with only id and password checks the server login directly: the new
        // password succeeds and the old one gets result code 2.
        Account again = new Account();
        again.setUserID(me.getUserID());
        again.setPassword("newpass1");
        assertTrue(StandIn.login(again).isSuccess());
        again.setPassword(old);
        assertEquals(2, StandIn.login(again).getResultCode());
    }

    @Test
    public void theNextStepAfterThePhoneNeedsTheCode() {
        VerifyPhoneNumberActivity verify = Robolectric.buildActivity(VerifyPhoneNumberActivity.class).setup().get();
        // With the code box empty, Next starts nothing.
        verify.findViewById(R.id.btnNext).performClick();
        assertNull(nextStarted());
        ((EditText) verify.findViewById(R.id.edtVerificationCode)).setText("382910");
        verify.findViewById(R.id.btnNext).performClick();
        assertEquals(ModifyPasswordActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void logoutEndsTheSessionAndShowsWelcome() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.logout_button).performClick();
        // Logout finishes the screen only after its server round trip, so the test polls for it.
        StandIn.idleUntil(settings::isFinishing);
        assertEquals(WelcomeActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Both sides of the session are cleared: the local account and the token the server holds
        // for the member.
        assertNull(AppSession.getInstance().getAccount());
        assertNull(server.member(me.getUserID()).token);
    }

    @Test
    public void feedbackFromTheSettingsReachesTheServer() {
        SettingsActivity settings = Robolectric.buildActivity(SettingsActivity.class).setup().get();
        settings.findViewById(R.id.feedback_view).performClick();
        Intent started = nextStarted();
        assertEquals(FeedbackActivity.class.getName(), started.getComponent().getClassName());
        FeedbackActivity feedback = Robolectric.buildActivity(FeedbackActivity.class, started).setup().get();
        ((EditText) feedback.findViewById(R.id.feedback_input)).setText("希望多些同城推荐");
        // The counter shows 8 for the eight-character text, so it counts characters, not UTF-8
        // bytes.
        assertEquals("8", ((android.widget.TextView) feedback.findViewById(R.id.feedback_word_count)).getText().toString());
        // The real token is saved, then replaced by a stale one so the server refuses the send:
        // the screen shows the retry toast, stays open and the text is not stored. Restoring the
        // saved token lets the same button press go through.
        String token = server.member(me.getUserID()).token;
        server.member(me.getUserID()).token = "stale";
        feedback.findViewById(R.id.base_info).performClick();
        StandIn.idleUntil(() -> app.getString(R.string.save_fail_retry).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(feedback.isFinishing());
        assertFalse(server.feedbacks().contains("希望多些同城推荐"));
        server.member(me.getUserID()).token = token;
        feedback.findViewById(R.id.base_info).performClick();
        StandIn.idleUntil(feedback::isFinishing);
        assertTrue(server.feedbacks().contains("希望多些同城推荐"));
    }

    @Test
    public void anOfferedUpdateIsDownloadedAndNoOfferSaysSo() throws Exception {
        AboutusActivity about = Robolectric.buildActivity(AboutusActivity.class).setup().get();
        // With offerUpdate(0, null) the check ends in the no-update toast; offering version code 2
        // instead opens a MessageDialog whose confirm button starts the download.
        server.offerUpdate(0, null);
        about.findViewById(R.id.btn_checkupdate).performClick();
        StandIn.idleUntil(() -> app.getString(R.string.str_no_update).equals(ShadowToast.getTextOfLatestToast()));

        server.offerUpdate(2, "2.0");
        about.findViewById(R.id.btn_checkupdate).performClick();
        StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof MessageDialog);
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // The package is expected in the download directory, named after the app name plus .apk.
        File apk = new File(PathUtil.getDownloadDir(app, "http://server.example:61068"), app.getString(R.string.app_name) + ".apk");
        // The install step shows as an ACTION_VIEW intent; polling consumes any other started
        // intents until that one appears.
        StandIn.idleUntil(() -> {
            Intent install = nextStarted();
            return install != null && Intent.ACTION_VIEW.equals(install.getAction());
        });
        // The download is read as a zip, and its update.txt entry must name versionCode=2, tying
        // the file to the offer made above.
        try (ZipFile zip = new ZipFile(apk)) {
            assertTrue(new String(zip.getInputStream(zip.getEntry("update.txt")).readAllBytes(), "UTF-8").contains("versionCode=2"));
        }
        // Leaves the server offering no update once the test ends.
        server.offerUpdate(0, null);
    }
}
