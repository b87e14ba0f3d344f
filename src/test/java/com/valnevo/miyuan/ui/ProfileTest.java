/*
 * Checks the profile editing screens under Robolectric against StandIn's server. Each test
 * registers and logs in a new member, may seed that member's server record, and opens a screen. It
 * then acts on the screen through its pickers and dialogs and reads the record again to see what
 * was saved. Screens are opened through open, which first closes finished ones, and all of them
 * are closed in tearDown after pending work settles. Photo steps are played by answering the
 * gallery and crop intents the screen starts, writing a small JPEG where the crop output is
 * expected.
 */
package com.valnevo.miyuan.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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
import android.widget.LinearLayout;
import android.widget.TextView;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.StandIn;
import com.valnevo.miyuan.model.Account;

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

@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private StubServer server;
    private Application app;
    /**
     * Every controller opened by open, kept so close can find finished screens and tearDown can
     * close the rest.
     */
    private final List<ActivityController<?>> screens = new ArrayList<>();
    /**
     * The member's live record on the server; tests write fields to seed what screens load and
     * read them to check what was saved.
     */
    private StubServer.Member me;

    @Before
    public void setUp() throws Exception {
        server = StandIn.start();
        app = RuntimeEnvironment.getApplication();
        AppSession.getInstance().clearSession();
        Account account = StandIn.register(0, 30, "北京市", "北京市");
        StandIn.login(account);
        me = server.member(account.getUserID());
    }

    @After
    public void tearDown() throws Exception {
        // Pending work is settled before closing, so requests started by the last action finish
        // while the screens still exist.
        StandIn.settle();
        close(false);
    }

    @Test
    public void editedInfoIsSavedAndShownOnReopening() {
        EditMyInfoActivity edit = openEdit();
        nickname(edit, "大卫");
        pick(edit, R.id.btnEducation, 3, -1);          // 本科
        pick(edit, R.id.btnHeight, 45, -1);            // 175cm
        pick(edit, R.id.btnIncome, 6, -1);             // 30001-50000元
        // base_info is the save action: it sends the edits, and the screen finishes once the
        // server accepts them.
        edit.findViewById(R.id.base_info).performClick();
        StandIn.idleUntil(edit::isFinishing);
        assertEquals("大卫", me.nickName);
        assertEquals(4, me.education);                 // the stand-in's ordinal of 本科
        assertEquals(175, me.height);
        assertEquals(8, me.income);                    // a band added after 50000元以上 (7)

        // Reopening reads the saved record back, so the stored codes 4 and 8 must map back to the
        // labels that were picked.
        EditMyInfoActivity again = openEdit();
        assertEquals("大卫", text(again, R.id.my_nick_name));
        assertEquals("本科", text(again, R.id.my_education));
        assertEquals("175cm", text(again, R.id.my_height));
        assertEquals("30001-50000元", text(again, R.id.my_income));
    }

    @Test
    public void leavingWithEditsAsksFirstAndSavesOnlyWhenConfirmed() {
        EditMyInfoActivity edit = openEdit();
        nickname(edit, "不存");
        // Leaving with unsaved edits opens a confirm dialog instead of finishing at once.
        edit.findViewById(R.id.base_back).performClick();
        // Cancel finishes the screen without saving, so the nickname on the server stays empty.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_cancel).performClick();
        assertTrue(edit.isFinishing());
        assertEquals("", me.nickName);

        EditMyInfoActivity again = openEdit();
        nickname(again, "要存");
        again.findViewById(R.id.base_back).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        // Confirm saves first; the wait covers both the nickname reaching the server and the
        // screen finishing.
        StandIn.idleUntil(() -> "要存".equals(me.nickName) && again.isFinishing());
    }

    @Test
    public void refusedSaveSaysSoAndKeepsTheScreen() {
        EditMyInfoActivity edit = openEdit();
        nickname(edit, "过期");
        // Changing the token in the server record means the token the app sends no longer matches,
        // so the save is refused.
        me.token = "stale";
        edit.findViewById(R.id.base_info).performClick();
        StandIn.idleUntil(() -> app.getString(R.string.msg_save_info_failed).equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(edit.isFinishing());
        assertEquals("", me.nickName);
        // A refused save keeps the edit screen open and also queues LoginActivity.
        assertEquals(LoginActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void addedPhotoIsUploadedAndListedBesideTheOldOne() throws Exception {
        String old = server.baseUrl() + "/photo/" + me.id + "_1.jpg";
        // One existing photo is seeded so the new upload must be added beside it rather than
        // replace it.
        me.photos.add(new StubServer.Photo(900000 + me.id, old));
        EditMyInfoActivity edit = openEdit();
        ((LinearLayout) edit.findViewById(R.id.photo_layout)).getChildAt(0).performClick();   // the add button
        // The add button starts the gallery picker for a result; the answer is a file URI, as a
        // gallery app would return.
        Intent pick = shadowOf(edit).getNextStartedActivityForResult().intent;
        shadowOf(edit).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.fromFile(jpeg(new File(app.getFilesDir(), "gallery.jpg")))));
        Intent crop = shadowOf(edit).getNextStartedActivityForResult().intent;
        // The crop request names its output file in EXTRA_OUTPUT; the test writes the JPEG there
        // before answering, since no crop app runs under Robolectric.
        File cropped = jpeg(new File(((Uri) crop.getParcelableExtra(MediaStore.EXTRA_OUTPUT)).getPath()));
        shadowOf(edit).receiveResult(crop, Activity.RESULT_OK, null);
        edit.findViewById(R.id.base_info).performClick();
        StandIn.idleUntil(edit::isFinishing);

        assertEquals(2, me.photos.size());
        assertEquals(old, me.photos.get(0).url());
        String url = me.photos.get(1).url();
        // The uploaded bytes must equal the cropped file, not the picked one.
        assertArrayEquals(Files.readAllBytes(cropped.toPath()), server.uploadedFile(URI.create(url).getPath()));
        LinearLayout listed = (LinearLayout) openEdit().findViewById(R.id.photo_layout);
        // In the reopened list, child 0 is the add button, child 1 the old photo and child 2 the
        // new one, each photo view tagged with its URL.
        StandIn.idleUntil(() -> url.equals(listed.getChildAt(2).getTag()));
    }

    @Test
    public void photoDeletedInTheGalleryLeavesTheList() {
        String url = server.baseUrl() + "/photo/" + me.id + "_1.jpg";
        me.photos.add(new StubServer.Photo(900000 + me.id, url));
        ActivityController<EditMyInfoActivity> edit = open(EditMyInfoActivity.class, null);
        LinearLayout listed = (LinearLayout) edit.get().findViewById(R.id.photo_layout);
        // The photo's tag appears once the profile load has filled the list.
        StandIn.idleUntil(() -> url.equals(listed.getChildAt(1).getTag()));
        edit.get().findViewById(R.id.my_photos).performClick();
        Intent galleryIntent = shadowOf(edit.get()).getNextStartedActivityForResult().intent;
        // The edit screen is paused before the gallery opens, as Android does when one activity
        // covers another.
        edit.pause();

        ActivityController<PhotoGalleryActivity> gallery = open(PhotoGalleryActivity.class, galleryIntent);
        gallery.get().findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        StandIn.idleUntil(gallery.get()::isFinishing);
        assertTrue(me.photos.isEmpty());
        gallery.pause();
        // The gallery's result code and intent are handed back to the paused edit screen, which
        // then resumes and drops the deleted photo from its list.
        shadowOf(edit.get()).receiveResult(galleryIntent, shadowOf(gallery.get()).getResultCode(), shadowOf(gallery.get()).getResultIntent());
        edit.resume();
        // With the only photo deleted, child 1 no longer carries a URL tag.
        assertEquals(null, listed.getChildAt(1).getTag());
    }

    @Test
    public void introIsReadFromTheServerAndSavedBack() {
        me.describe = "喜欢旅行";
        MyIntroActivity intro = open(MyIntroActivity.class, null).get();
        StandIn.idleUntil(() -> "喜欢旅行".equals(text(intro, R.id.intro_content)));
        ((EditText) intro.findViewById(R.id.intro_content)).setText("喜欢旅行和读书");
        // The counter shows the length of the typed text: 喜欢旅行和读书 is 7 characters.
        assertEquals("7", text(intro, R.id.intro_count));
        intro.findViewById(R.id.btn_save).performClick();
        StandIn.idleUntil(intro::isFinishing);
        assertEquals("喜欢旅行和读书", me.describe);

        MyIntroActivity again = open(MyIntroActivity.class, null).get();
        // No wait is made here; text idles the main looper before reading, which is enough for the
        // reopened screen to show the saved intro.
        assertEquals("喜欢旅行和读书", text(again, R.id.intro_content));
    }

    @Test
    public void criteriaAreReadSavedAndLeftAsTheyWereByACancelledPicker() {
        // partnerEducation 4 is the same ordinal that the edit screen shows as 本科.
        me.partnerAge = "22-30岁";
        me.partnerEducation = 4;
        MyCriteriaActivity criteria = open(MyCriteriaActivity.class, null).get();
        StandIn.idleUntil(() -> "22-30岁".equals(text(criteria, R.id.txtExpectedAgeRange)));
        assertEquals("本科", text(criteria, R.id.txtExpectedEducation));

        criteria.findViewById(R.id.my_height).performClick();
        Dialog cancelled = ShadowDialog.getLatestDialog();
        ((WheelView) cancelled.findViewById(R.id.wheel_main)).setCurrentItem(30);
        ((WheelView) cancelled.findViewById(R.id.range_wheel)).setCurrentItem(50);
        // Cancelling discards both wheel positions, so the height range keeps its unset label 不限.
        cancelled.findViewById(R.id.btn_cancel).performClick();
        assertEquals("不限", text(criteria, R.id.txtExpectedHeightRange));

        pick(criteria, R.id.my_age, 7, 17);            // 25 to 35
        // Both age wheels give 18 plus the index: 18 + 7 = 25 and 18 + 17 = 35.
        assertEquals("25-35岁", text(criteria, R.id.txtExpectedAgeRange));
        criteria.findViewById(R.id.btn_save).performClick();
        StandIn.idleUntil(criteria::isFinishing);
        assertEquals("25-35岁", me.partnerAge);
        // An unset height range is stored as an empty string, and the untouched education stays 4.
        assertEquals("", me.partnerHeight);
        assertEquals(4, me.partnerEducation);

        MyCriteriaActivity again = open(MyCriteriaActivity.class, null).get();
        assertEquals("25-35岁", text(again, R.id.txtExpectedAgeRange));
        assertEquals("不限", text(again, R.id.txtExpectedHeightRange));
    }

    /** Opens the edit screen and waits for the profile the server sends (15). */
    private EditMyInfoActivity openEdit() {
        EditMyInfoActivity edit = open(EditMyInfoActivity.class, null).get();
        // The location text matching the place given at registration marks the profile as loaded.
        StandIn.idleUntil(() -> "北京市北京市".equals(text(edit, R.id.my_location)));
        return edit;
    }

    /**
     * Opens the nickname dialog from its row button, types the name and confirms; nothing reaches
     * the server until the screen's own save.
     */
    private static void nickname(Activity screen, String name) {
        screen.findViewById(R.id.btnNickName).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.etNickname)).setText(name);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    /** Opens a picker by its row, turns its wheel(s) and confirms. */
    private static void pick(Activity screen, int row, int main, int second) {
        screen.findViewById(row).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        ((WheelView) dialog.findViewById(R.id.wheel_main)).setCurrentItem(main);
        // A negative second leaves the range wheel alone, for pickers that have a single wheel.
        if (second >= 0) ((WheelView) dialog.findViewById(R.id.range_wheel)).setCurrentItem(second);
        dialog.findViewById(R.id.btn_confirm).performClick();
    }

    private static String text(Activity screen, int id) {
        // Idles the main looper first, so UI updates posted by finished background work are
        // applied before the text is read.
        shadowOf(Looper.getMainLooper()).idle();
        return String.valueOf(((TextView) screen.findViewById(id)).getText());
    }

    /** Opens a screen; a finished one goes away first, as on the phone. */
    private <T extends Activity> ActivityController<T> open(Class<T> cls, Intent intent) {
        // Finished screens are paused, stopped and destroyed before the new one is built, so an
        // activity that called finish does not stay resumed behind it.
        close(true);
        ActivityController<T> screen = Robolectric.buildActivity(cls, intent).setup();
        screens.add(screen);
        return screen;
    }

    private void close(boolean finishedOnly) {
        for (ActivityController<?> screen : screens) {
            // finishedOnly skips screens that are still open; tearDown passes false to close them
            // all.
            if (finishedOnly && !screen.get().isFinishing()) continue;
            // State is checked before each step because a screen may already be paused, as the
            // gallery test does to the edit screen, or destroyed by an earlier close.
            if (screen.get().isResumed()) screen.pause();
            if (!screen.get().isDestroyed()) screen.stop().destroy();
        }
    }

    private static File jpeg(File file) throws Exception {
        file.getParentFile().mkdirs();
        // An 8 × 8 RGB image with one green pixel is enough for a decodable JPEG; the parent
        // directory is made first because a crop output path may not exist yet.
        BufferedImage image = new BufferedImage(8, 8, BufferedImage.TYPE_INT_RGB);
        image.setRGB(3, 3, 0x00ff00);
        ImageIO.write(image, "jpg", file);
        return file;
    }
}
