/*
 * Walks the registration flow under Robolectric against StandIn's server. The entry screen sets
 * sex, age, place and agreement and creates the account. The photo step uploads a cropped picture,
 * the info step saves nickname and height, and the recommend step greets members before
 * MainActivity opens. Each step is reached through next, which waits for the intent the current
 * screen starts, destroys that screen as Android would and opens the following one from the
 * intent. Pickers are wheel dialogs turned by index, and the gallery and crop apps are played by
 * answering their intents.
 */
package com.valnevo.miyuan.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.provider.MediaStore;
import android.widget.EditText;
import android.widget.TextView;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.StandIn;
import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.RecommendRequest;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.net.URI;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;

import javax.imageio.ImageIO;

import kankan.wheel.widget.WheelView;
import stubserver.StubServer;
import unnamed.AppSession;
import unnamed.UserRepository;

@RunWith(RobolectricTestRunner.class)
public class RegisterTest {
    private StubServer server;
    private Application app;
    /**
     * Every controller opened by open; screens that next has already destroyed stay in this list
     * too.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        AppSession.getInstance().clearSession();
        RecommendRequest.clearIndex();                              // a fresh start pages from the first
    }

    @After
    public void tearDown() throws Exception {
        // Pending requests are settled before any screen is closed.
        StandIn.settle();
        // Each screen's state is checked first because the screens left behind by next are already
        // destroyed.
        for (ActivityController<?> screen : screens) {
            if (screen.get().isResumed()) screen.pause();
            if (!screen.get().isDestroyed()) screen.stop().destroy();
        }
    }

    @Test
    public void registersFromEntryToRecommendAndCanLogInAfter() throws Exception {
        // addMember's first argument is the sex that each greeted member is checked against below:
        // 1, for women aged 25, 26 and 27.
        for (int i = 0; i < 3; i++) server.addMember(1, 25 + i, "广东省", "深圳市");   // a page of at least three to greet
        ActivityController<RegisterEntryActivity> entry = open(RegisterEntryActivity.class, null);
        // The age wheel gives 18 plus the index: 10 gives 28 here and 7 gives 25 in
        // womanAtInfoStep.
        pickAge(entry.get(), 10);                                   // 28岁
        pickLocation(entry.get(), R.id.location_layout, 2, 1);      // 广东省 深圳市
        entry.get().findViewById(R.id.agreement_checkbox).performClick();
        // Tapping a sex button submits the entry step: the boy button registers sex 0 and the girl
        // button sex 1.
        entry.get().findViewById(R.id.boy_button).performClick();

        ActivityController<RegisterPhotoActivity> photo = next(entry, RegisterPhotoActivity.class);
        // The entry step has created and logged in the account by the time the photo screen opens.
        Account account = AppSession.getInstance().getAccount();
        StubServer.Member me = server.member(account.getUserID());
        assertEquals(0, me.sex);
        assertEquals(28, me.age);
        assertEquals("广东省深圳市", me.province + me.city);

        // the gallery and the crop app are played here: each gets its answer as Android would give it
        photo.get().findViewById(R.id.album_view).performClick();
        Intent pick = shadowOf(photo.get()).getNextStartedActivityForResult().intent;
        File picked = jpeg(new File(app.getFilesDir(), "picked.jpg"));
        // The picker is answered with a file URI, as a gallery app would return.
        shadowOf(photo.get()).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picked)));
        Intent crop = shadowOf(photo.get()).getNextStartedActivityForResult().intent;
        // The cropped JPEG is written to the path the crop request named, since no crop app runs;
        // the upload must carry exactly these bytes.
        File cropped = jpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(photo.get()).receiveResult(crop, Activity.RESULT_OK, null);
        photo.get().findViewById(R.id.ok_button).performClick();

        ActivityController<RegisterInfoActivity> info = next(photo, RegisterInfoActivity.class);
        // headPhoto is an http URL whose path StandIn's server maps to the stored upload.
        assertTrue(me.headPhoto, me.headPhoto.startsWith("http://"));
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), server.uploadedFile(URI.create(me.headPhoto).getPath()));

        info.get().findViewById(R.id.nickname_view).performClick();
        Dialog nick = ShadowDialog.getLatestDialog();
        ((EditText) nick.findViewById(R.id.etNickname)).setText("阿明");
        nick.findViewById(R.id.btn_confirm).performClick();
        info.get().findViewById(R.id.height_view).performClick();
        Dialog height = ShadowDialog.getLatestDialog();
        ((WheelView) height.findViewById(R.id.wheel_main)).setCurrentItem(45);     // 175cm
        height.findViewById(R.id.btn_confirm).performClick();
        // ok_button saves the nickname and height before the recommend screen opens, which is why
        // the record is checked right after next.
        info.get().findViewById(R.id.ok_button).performClick();

        ActivityController<RegisterRecommendActivity> recommend = next(info, RegisterRecommendActivity.class);
        assertEquals("阿明", me.nickName);
        assertEquals(175, me.height);
        assertEquals(28, me.age);
        assertEquals("广东省深圳市", me.province + me.city);
        StandIn.settle();                                                   // the recommended (10) are in
        recommend.get().findViewById(R.id.recommend_button).performClick();
        next(recommend, MainActivity.class);
        // Only the range 3 to 6 is checked for the greeted count, and each greeted member must
        // have sex 1.
        assertTrue(me.greeted.size() >= 3 && me.greeted.size() <= 6);
        for (int id : me.greeted) assertEquals(1, server.member(id).sex);

        // A new Account holding only the ID and password shows that the password set at
        // registration logs in after the session is cleared.
        Account again = new Account();
        again.setUserID(account.getUserID());
        again.setPassword(account.getPassword());
        AppSession.getInstance().clearSession();
        assertTrue(StandIn.login(again).isSuccess());
    }

    @Test
    public void womanSkippingPhotoAndInfoGoesStraightToMain() {
        ActivityController<RegisterInfoActivity> info = womanAtInfoStep(0);         // 北京市
        StubServer.Member me = server.member(AppSession.getInstance().getAccount().getUserID());
        assertEquals("北京市北京市", me.province + me.city);
        // With no photo and no info entered, ok_button still moves on, straight to MainActivity
        // with no recommend step.
        info.get().findViewById(R.id.ok_button).performClick();
        next(info, MainActivity.class);
        assertEquals(1, me.sex);
        assertEquals(25, me.age);
        // Skipping the photo leaves headPhoto as an empty string.
        assertEquals("", me.headPhoto);
    }

    @Test
    public void placePickedOnInfoStepIsShownAndKeptLocally() {
        RegisterInfoActivity info = womanAtInfoStep(6).get();                        // 福建省
        pickLocation(info, R.id.location_view, 1, 0);                              // 上海市
        String place = ((TextView) info.findViewById(R.id.location_text)).getText().toString();
        assertTrue(place, place.startsWith("上海市"));
        // The user info kept on the device is read through UserRepository; province and city are
        // joined to match the displayed text.
        UserInfo kept = UserRepository.queryUserInfo(AppSession.getInstance().getAccount().getUserID());
        assertEquals(place, kept.getLocation_province() + kept.getLocation_city());
    }

    @Test
    public void unsetAgeAndUntickedAgreementAreRefused() {
        RegisterEntryActivity entry = open(RegisterEntryActivity.class, null).get();
        // No age is picked here, so submitting fails on age even though the agreement is ticked.
        pickLocation(entry, R.id.location_layout, 0, 0);
        entry.findViewById(R.id.agreement_checkbox).performClick();
        entry.findViewById(R.id.girl_button).performClick();
        // Toasts are posted to the main looper, so it is idled before the latest toast is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.wrong_autofill_age), ShadowToast.getTextOfLatestToast());

        // This second click unticks the agreement, so once an age is set the refusal moves to the
        // agreement check.
        entry.findViewById(R.id.agreement_checkbox).performClick();
        pickAge(entry, 5);
        entry.findViewById(R.id.girl_button).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(app.getString(R.string.should_agree_agreement), ShadowToast.getTextOfLatestToast());
        // Neither refusal created an account or started a screen.
        assertNull(AppSession.getInstance().getAccount());
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    @Test
    public void agreementShowsItsTextWithoutLogin() {
        RegisterEntryActivity entry = open(RegisterEntryActivity.class, null).get();
        entry.findViewById(R.id.context_text).performClick();
        // The agreement opens while the session is still empty from setUp, so no login is needed.
        Intent opened = shadowOf(app).getNextStartedActivity();
        assertEquals(AgreementActivity.class.getName(), opened.getComponent().getClassName());

        AgreementActivity agreement = open(AgreementActivity.class, opened).get();
        String text = ((TextView) agreement.findViewById(R.id.tv_text)).getText().toString();
        assertTrue(text, text.contains("用户协议"));
        // The agreement screen starts nothing further, not even a login screen.
        assertNull(shadowOf(app).getNextStartedActivity());
    }

    private static void pickAge(Activity screen, int index) {
        screen.findViewById(R.id.age_layout).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheel_main)).setCurrentItem(index);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    private static void pickLocation(Activity screen, int row, int province, int city) {
        screen.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheel_main)).setCurrentItem(province);
        ((WheelView) dialog.findViewById(R.id.range_wheel)).setCurrentItem(city);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    /** Registers a woman of 25 in the given province and skips the photo step. */
    private ActivityController<RegisterInfoActivity> womanAtInfoStep(int province) {
        ActivityController<RegisterEntryActivity> entry = open(RegisterEntryActivity.class, null);
        // Index 7 gives age 25, which the woman tests check against the record.
        pickAge(entry.get(), 7);
        pickLocation(entry.get(), R.id.location_layout, province, 0);
        entry.get().findViewById(R.id.agreement_checkbox).performClick();
        entry.get().findViewById(R.id.girl_button).performClick();
        ActivityController<RegisterPhotoActivity> photo = next(entry, RegisterPhotoActivity.class);
        // Pressing ok_button without choosing a photo skips the upload and moves to the info step.
        photo.get().findViewById(R.id.ok_button).performClick();
        return next(photo, RegisterInfoActivity.class);
    }

    /** Waits for the screen the current one opens, closes the current one as Android would and brings the next up. */
    private <T extends Activity> ActivityController<T> next(ActivityController<?> from, Class<T> cls) {
        // A one-element array lets the lambda keep the last matching intent across polls.
        Intent[] started = new Intent[1];
        StandIn.idleUntil(() -> {
            Intent i = shadowOf(app).getNextStartedActivity();
            // Intents without a component are skipped; the queue is drained on each poll until the
            // wanted class comes up.
            if (i != null && i.getComponent() != null) started[0] = i;
            return started[0] != null && started[0].getComponent().getClassName().equals(cls.getName());
        });
        // Checking that the current screen finished before destroying it shows the app closes each
        // step itself.
        assertTrue(from.get().isFinishing());
        from.pause().stop().destroy();
        // MainActivity is not built, so next returns null for it and callers must not use that
        // result.
        return cls == MainActivity.class ? null : open(cls, started[0]);
    }

    private <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.add(screen);
        return screen;
    }

    private static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        // Same 8 × 8 JPEG as in ProfileTest, with one red pixel; mkdirs covers a crop output
        // directory that does not exist yet.
        image.setRGB(3, 3, 0xff0000);
        ImageIO.write(image, "jpg", file);
        return file;
    }
}
