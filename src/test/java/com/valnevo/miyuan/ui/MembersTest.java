/*
 * Exercises the member screens under Robolectric against the stub server. Members are registered
 * through the dispatcher, while their nicknames, visits, likes and photos are read or written
 * directly in the server's state. Only one screen is in front at a time: each new one is built
 * after the previous is paused. A listener on the dispatcher records the request code of every
 * reply handled, and tests wait for specific codes before checking views, toasts, started intents,
 * local mail storage and server state.
 */
package com.valnevo.miyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.StandIn;
import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.model.InboxMailInfo;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.NoReadMailRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.NoReadMailResponse;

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

import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import unnamed.AppSession;
import unnamed.MailRepository;
import unnamed.ResponseDispatcher;
import unnamed.ResponseListener;

@RunWith(RobolectricTestRunner.class)
public class MembersTest {
    private final StubServer server = StandIn.start();
    private ActivityController<?> front;
    private final List<Integer> replies = new ArrayList<>();
    /**
     * Only onRequestDone records a code. The tests treat that as the moment the screens have
     * handled the reply.
     */
    private final ResponseListener recorder = new ResponseListener() {
        public void onRequestDone(int code, BaseResponse r) { replies.add(code); }
        public void onRequestSuccess(int code, BaseResponse r) { }
        public void onRequestFailed(int code, BaseResponse r) { }
    };

    @Before
    public void setUp() {
        AppSession.getInstance().clearSession();
        ResponseDispatcher.getInstance().addListener(recorder);
    }

    @After
    public void tearDown() {
        // Pauses the last screen built in the test before the recorder is removed from the
        // dispatcher.
        leaveFront();
        ResponseDispatcher.getInstance().removeListener(recorder);
    }

    @Test
    public void openingAProfileShowsTheVisitorInWhoSawMe() {
        Account visitor = member(0, "阿明"), seen = member(1, "小云");
        logIn(visitor);
        OthersInfoActivity profile = profileOf(seen.getUserID());
        // Waiting for the title to show the nickname ensures the profile load has finished on the
        // server before the account is switched. The visit that the later list shows comes from
        // this load.
        StandIn.idleUntil(() -> text(profile, R.id.title_text).equals("小云"));
        logIn(seen);
        WhoSeeMeActivity list = show(WhoSeeMeActivity.class, null);
        assertEquals("阿明", name(row(list, 0)));
        row(list, 0).findViewById(R.id.iv_head).performClick();
        // Tapping the head starts the profile screen with the visitor's UserInfo in the "userinfo"
        // extra.
        assertEquals(visitor.getUserID(), ((UserInfo) started(OthersInfoActivity.class).getSerializableExtra("userinfo")).getUserID());
    }

    @Test
    public void likingShowsInBothCaresListsAndUnlikingTakesItOut() {
        Account fan = member(0, "阿强"), liked = member(1, "小雪");
        logIn(fan);
        OthersInfoActivity profile = profileOf(liked.getUserID());
        StandIn.idleUntil(() -> replies.contains(26));
        // Before the click the button reads 关注. After it, the text changes at once, while the like
        // on the server is waited for separately.
        assertEquals("关注", text(profile, R.id.btnLike));
        profile.findViewById(R.id.btnLike).performClick();
        assertEquals("取消关注", text(profile, R.id.btnLike));
        StandIn.idleUntil(() -> server.member(fan.getUserID()).likes.contains(liked.getUserID()));
        MyCaresActivity cares = show(MyCaresActivity.class, null);
        assertEquals("小雪", name(row(cares, 0)));
        // The row stores the id of the drawable it shows as its tag, which is how the like state
        // is read here.
        assertEquals(R.drawable.like_small, row(cares, 0).findViewById(R.id.iv_like).getTag());
        logIn(liked);
        WhoCaresMeActivity fans = show(WhoCaresMeActivity.class, null);
        assertEquals("阿强", name(row(fans, 0)));
        // On the liked member's fans list, the VIP button starts the purchase screen.
        fans.findViewById(R.id.btnBecomeVip).performClick();
        started(BuyVIPActivity.class);
        logIn(fan);
        cares = afresh(MyCaresActivity.class, 25);          // its reply in first: one still on its way would list her on the next screen
        row(cares, 0).findViewById(R.id.iv_like).performClick();
        StandIn.idleUntil(() -> server.member(fan.getUserID()).likes.isEmpty());
        // Once the server's like list is empty, the same row's tag must show the unliked drawable.
        assertEquals(R.drawable.unlike_small, row(cares, 0).findViewById(R.id.iv_like).getTag());
        cares = afresh(MyCaresActivity.class, 25);
        // An empty cares list shows cares_list_empty, while the fans screen uses a view with a
        // different id, empty_view.
        assertEquals(View.VISIBLE, cares.findViewById(R.id.cares_list_empty).getVisibility());
        logIn(liked);
        fans = afresh(WhoCaresMeActivity.class, 25);
        assertEquals(View.VISIBLE, fans.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void helloMailsTheMemberOnceAndASecondHelloSendsNothing() {
        Account me = member(0, "阿杰"), her = member(1, "小美");
        // visit writes straight into the server's visitor map of the first member, so she is
        // listed in his who-saw-me screen without any request.
        visit(me, her.getUserID());
        logIn(me);
        WhoSeeMeActivity seen = show(WhoSeeMeActivity.class, null);
        row(seen, 0).findViewById(R.id.btn_open_chat).performClick();
        StandIn.idleUntil(() -> replies.contains(29));
        assertEquals("打招呼成功", ShadowToast.getTextOfLatestToast());
        OthersInfoActivity profile = profileOf(her.getUserID());
        StandIn.idleUntil(() -> replies.contains(26));
        // From here on, any recorded 29 would come from the second hello. Waiting for the
        // reply-rate code 28 gives the clicks time to send and be answered.
        replies.clear();
        profile.findViewById(R.id.btnGreeting).performClick();
        profile.findViewById(R.id.btnViewReplayRate).performClick();
        StandIn.idleUntil(() -> replies.contains(28));
        assertEquals("今天已经和TA打过招呼了", ShadowToast.getTextOfLatestToast());
        assertFalse(replies.contains(29));
        // A member with no replies shows a rate of 0%.
        assertEquals("0%", text(profile, R.id.btnViewReplayRate));
        logIn(her);
        NoReadMailRequest unread = new NoReadMailRequest();
        unread.setIndexAndCount();
        // Her single unread mail is from him, so the first hello produced one mail and the second
        // produced none.
        InboxMailInfo inbox = (InboxMailInfo) StandIn.send(40, NoReadMailResponse.class, unread).getData();
        assertEquals(me.getUserID(), inbox.getFrom());
        assertEquals(1, inbox.getUnReadCount());
    }

    @Test
    public void aRefusedHelloLeavesNoMailBesideALaterOne() {
        Account me = member(0, "阿杰");
        visit(me, member(1, "小美").getUserID());
        visit(me, member(1, "小云").getUserID());
        logIn(me);
        WhoSeeMeActivity seen = show(WhoSeeMeActivity.class, null);
        StandIn.idleUntil(() -> seen.getItems().size() == 2);
        // Positions follow the list's order, so row 0 is the member marked as already greeted on
        // the server just below.
        int refused = ((UserInfo) seen.getItems().get(0)).getUserID(), greeted = ((UserInfo) seen.getItems().get(1)).getUserID();
        server.member(me.getUserID()).greeted.add(refused);              // greeted before, from another phone
        // The rows are clicked in turn, and replies are cleared first so each wait sees that
        // click's own hello reply.
        for (int i = 0; i < 2; i++) {
            replies.clear();
            row(seen, i).findViewById(R.id.btn_open_chat).performClick();
            StandIn.idleUntil(() -> replies.contains(29));
        }
        // A hello the server refused leaves no outbox entry in the local MailRepository, while the
        // accepted one leaves one.
        assertNull(MailRepository.getOutboxMails(refused));
        assertNotNull(MailRepository.getOutboxMails(greeted));
    }

    @Test
    public void profileReportsTheMemberAndOpensChatAndItsPhotosReadOnly() {
        Account me = member(0, "阿伟"), her = member(1, "小芳");
        List<StubServer.Photo> photos = server.member(her.getUserID()).photos;
        photos.add(new StubServer.Photo(700001, server.baseUrl() + "/photo/a.jpg"));
        photos.add(new StubServer.Photo(700002, server.baseUrl() + "/photo/b.jpg"));
        logIn(me);
        OthersInfoActivity profile = profileOf(her.getUserID());
        StandIn.idleUntil(() -> replies.contains(26));
        profile.findViewById(R.id.btnReport).performClick();
        // Choosing txtFake in the report dialog sends the report. The server records it as
        // "reporter->reported: 虚假资料".
        ShadowDialog.getLatestDialog().findViewById(R.id.txtFake).performClick();
        StandIn.idleUntil(() -> replies.contains(30));
        assertTrue(server.userReports().contains(me.getUserID() + "->" + her.getUserID() + ": 虚假资料"));
        assertEquals("举报成功", ShadowToast.getTextOfLatestToast());
        profile.findViewById(R.id.btnMail).performClick();
        assertEquals(her.getUserID(), ((UserInfo) started(ChatActivity.class).getSerializableExtra("userinfo")).getUserID());
        profile.findViewById(R.id.imgHead).performClick();
        Intent show = started(PhotoGalleryActivity.class);
        // Tapping the head opens the gallery with the member's photo urls in the server's order.
        assertEquals(List.of(photos.get(0).url(), photos.get(1).url()), show.getStringArrayListExtra("photos"));
        PhotoGalleryActivity gallery = show(PhotoGalleryActivity.class, show);
        assertEquals("1/2", text(gallery, R.id.txtTitle));
        // For another member's photos the delete button is INVISIBLE, not GONE.
        assertEquals(View.INVISIBLE, gallery.findViewById(R.id.btnDelete).getVisibility());
    }

    @Test
    public void galleryDeletesTheCurrentPhotoOnTheServerOrJustHereAndReturnsTheDeleted() {
        Account me = member(1, "小丽");
        String p1 = server.baseUrl() + "/photo/p1.jpg", p2 = server.baseUrl() + "/photo/p2.jpg", picked = "/sdcard/new.jpg";
        List<StubServer.Photo> photos = server.member(me.getUserID()).photos;
        photos.add(new StubServer.Photo(710001, p1));
        photos.add(new StubServer.Photo(710002, p2));
        logIn(me);
        EditMyInfoActivity edit = show(EditMyInfoActivity.class, null);
        StandIn.idleUntil(() -> replies.contains(16));
        // Adds a picked photo that is not uploaded, so the gallery opened from my_photos holds
        // three photos, two from the server and this one.
        edit.onPhotoPicked(picked, false);
        edit.findViewById(R.id.my_photos).performClick();
        PhotoGalleryActivity gallery = show(PhotoGalleryActivity.class, started(PhotoGalleryActivity.class));
        assertEquals("1/3", text(gallery, R.id.txtTitle));
        // Position 2 is the last of three, so the title reads 3/3. Deleting it removes server
        // photo 710002, leaving 710001 and the title 2/2.
        PhotoGalleryActivity.getPager(gallery).setCurrentItem(2);
        assertEquals("3/3", text(gallery, R.id.txtTitle));
        deleteCurrentPhoto(gallery);
        StandIn.idleUntil(() -> replies.contains(44));
        assertEquals(List.of(710001), photos.stream().map(StubServer.Photo::id).toList());
        assertEquals("2/2", text(gallery, R.id.txtTitle));
        PhotoGalleryActivity.getPager(gallery).setCurrentItem(0);
        // Position 0 is the picked file: deleting it changes the title at once without any
        // request.
        deleteCurrentPhoto(gallery);
        assertEquals("1/1", text(gallery, R.id.txtTitle)); // at once: a photo not uploaded has no request
        replies.clear();
        // Deleting the last photo sends a request, after which the gallery finishes itself.
        deleteCurrentPhoto(gallery);
        StandIn.idleUntil(() -> replies.contains(44));
        assertTrue(photos.isEmpty());
        assertTrue(gallery.isFinishing());
        // The result lists photos in the order they were deleted: p2, then the picked file, then
        // p1.
        assertEquals(List.of(p2, picked, p1), shadowOf(gallery).getResultIntent().getStringArrayListExtra("photos_deleted"));
    }

    @Test
    public void aPullReloadsFromTheFirstPage() {
        Account me = member(1, "小兰");
        // Ten visitors fill the first list load. The eleventh is added only after that load, so it
        // can appear only through a reload.
        for (int i = 0; i < 10; i++) visit(me, server.addMember(0, 30 + i, "湖北", "武汉").id);
        logIn(me);
        WhoSeeMeActivity seen = show(WhoSeeMeActivity.class, null);
        StandIn.idleUntil(() -> seen.getItems().size() == 10);
        int newest = server.addMember(0, 45, "湖北", "武汉").id;
        visit(me, newest);
        replies.clear();
        pull(seen.findViewById(R.id.list_rcmd));
        StandIn.idleUntil(() -> replies.contains(27));
        // After the pull the list holds all 11 visitors, with the newest at index 10.
        assertEquals(11, seen.getItems().size());
        assertEquals(newest, ((UserInfo) seen.getItems().get(10)).getUserID());
    }

    private Account member(int sex, String nickName) {
        // Every member is 28 and registered in 广东 广州. The nickname is written straight into the
        // server's member record.
        Account account = StandIn.register(sex, 28, "广东", "广州");
        server.member(account.getUserID()).nickName = nickName;
        return account;
    }

    private void visit(Account seen, int visitorId) {
        server.member(seen.getUserID()).visitors.put(visitorId, System.currentTimeMillis());
    }

    /** Brings a screen to the front; the one before it is paused, as when it starts another. */
    private <T extends Activity> T show(Class<T> screen, Intent intent) {
        // The previous screen is only paused, not destroyed, as happens when a screen starts
        // another.
        leaveFront();
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        front = controller;
        return controller.get();
    }

    private void leaveFront() {
        if (front != null) front.pause();
        front = null;
    }

    private void logIn(Account account) {
        leaveFront();
        // The session is cleared before each login so nothing of the previous member's session
        // remains when the next member logs in.
        AppSession.getInstance().clear();
        assertTrue(StandIn.login(account).isSuccess());
    }

    private OthersInfoActivity profileOf(int memberId) {
        // Only the id is set. The profile screen fills in the nickname and the rest from the
        // server's reply.
        UserInfo partial = new UserInfo();
        partial.setUserID(memberId);
        return show(OthersInfoActivity.class, new Intent().putExtra("userinfo", partial));
    }

    /** Opens a list screen afresh and returns it once its list reply is in. */
    private <T extends RefreshListActivity> T afresh(Class<T> screen, int code) {
        // Clearing first makes the wait match this screen's own reply, not an earlier reply with
        // the same code.
        replies.clear();
        T list = show(screen, null);
        StandIn.idleUntil(() -> replies.contains(code));
        return list;
    }

    private static Intent started(Class<?> screen) {
        // Takes the next recorded started intent and fails if it targets a different class.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        return next;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The row view at a position once the list shows it. */
    private static View row(Activity activity, int position) {
        ListView list = ((PullToRefreshListView) activity.findViewById(R.id.list_rcmd)).getRefreshableView();
        // Rows exist only once the list's data has arrived and layout has run, so the looper runs
        // until a child exists at that position.
        StandIn.idleUntil(() -> list.getChildCount() > position);
        return list.getChildAt(position);
    }

    private static String name(View row) {
        return ((TextView) row.findViewById(R.id.tv_user_name)).getText().toString();
    }

    private static void deleteCurrentPhoto(PhotoGalleryActivity gallery) {
        gallery.findViewById(R.id.btnDelete).performClick();
        // Deleting needs confirmation in a dialog, and clicking btn_confirm in the latest dialog
        // carries it out.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
    }

    /** Drags the list down from its top past the refresh point and lets go. */
    private static void pull(View list) {
        // All four events share one down time t and x 10, with event times 20 ms apart: down at y
        // 0, moves to 40 and 400, and up at 400.
        long t = SystemClock.uptimeMillis();
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        float[] ys = {0, 40, 400, 400};
        for (int i = 0; i < actions.length; i++) list.dispatchTouchEvent(MotionEvent.obtain(t, t + i * 20, actions[i], 10, ys[i], 0));
    }
}
