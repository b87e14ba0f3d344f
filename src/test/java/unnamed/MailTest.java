/*
 * Tests mail between two registered members, him and her, through the main screen's mail tabs, the
 * conversation screen and the background mail poll. StandIn switches the logged-in member as each
 * side acts. write sends a mail straight to the server as its sender; the tests then log in as the
 * reader, open a tab with openMailTab and wait until the list adapter shows the expected rows.
 * Every screen built through open is recorded so closeScreens can tear it down after the test.
 * setUp first resets the session, the inbox singletons and the pending chat draft. scrollChecking
 * is shared with MainTabsTest to catch rows bound to the wrong item.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.StandIn;
import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.model.InboxMailInfo;
import com.valnevo.miyuan.model.MailDetails;
import com.valnevo.miyuan.model.OutboxMailInfo;
import com.valnevo.miyuan.model.SystemMailInfo;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.NoReadMailRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.NoReadMailResponse;
import com.valnevo.miyuan.task.message.request.WriteMailRequest;
import com.valnevo.miyuan.task.message.response.WriteMailResponse;
import com.valnevo.miyuan.service.DaemonService;
import com.valnevo.miyuan.ui.ChatActivity;
import com.valnevo.miyuan.ui.MainActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MailTest {
    private StubServer server;
    private Account him;
    private Account her;
    private MainActivity main;
    /**
     * Every controller built by open; a test that destroys one itself removes it here, so
     * closeScreens does not destroy it a second time.
     */
    private final List<ActivityController<?>> opened = new ArrayList<>();

    @Before
    public void setUp() {
        server = StandIn.start();
        AppSession.getInstance().clearSession();
        // Releasing the inbox manager and clearing the cached inbox and the pending draft keeps
        // one test's mails, unread counts and draft out of the next.
        InboxManager.release();
        InboxFragment.clearInboxCache();                                    // the held inbox outlives an account
        ChatActivity.setPendingDraft(null);
        // Both members are registered in the same province and city, with opposite first
        // arguments.
        him = StandIn.register(0, 31, "湖南", "长沙");
        her = StandIn.register(1, 27, "湖南", "长沙");
    }

    @After
    public void closeScreens() {
        // Runs after every test, failed ones included, so no opened activity stays alive into the
        // next test.
        for (ActivityController<?> screen : opened) {
            screen.pause().stop().destroy();
        }
    }

    private <T extends android.app.Activity> ActivityController<T> open(Class<T> screen, Intent intent) {
        // setup takes the activity through create, start and resume before it is recorded.
        ActivityController<T> controller = Robolectric.buildActivity(screen, intent).setup();
        opened.add(controller);
        return controller;
    }

    private void write(Account from, Account to, String text) {
        // Logs in as the sender and leaves that session in place, so callers must log in as the
        // reader afterwards.
        StandIn.login(from);
        MailDetails mail = new MailDetails();
        mail.setTo(to.getUserID());
        mail.setContent(text);
        WriteMailRequest request = new WriteMailRequest();
        request.loadModelData(mail);
        // The mail goes to the server directly, with no screen involved; a failed send stops the
        // test here.
        assertTrue(StandIn.send(35, WriteMailResponse.class, request).isSuccess());
    }

    private ListView list() {
        PullToRefreshListView pull = (PullToRefreshListView) main.findViewById(R.id.pull_refresh_list);
        // Null while the chosen tab has not yet put the pull list into the layout, which lets
        // idleUntil poll before the view exists.
        return pull == null ? null : pull.getRefreshableView();
    }

    private View row(int index) {
        // Inflates a fresh row with no convert view, so it reflects only the item at index,
        // whatever the list currently shows.
        return list().getAdapter().getView(index, null, list());
    }

    private void openMailTab(int tab) {
        main = open(MainActivity.class, null).get();
        main.findViewById(R.id.mail_tab).performClick();
        // The mail screen's sub-tabs exist only after the mail tab has loaded, so the sub-tab id
        // is polled for before the click.
        StandIn.idleUntil(() -> main.findViewById(tab) != null);
        main.findViewById(tab).performClick();
        // Runs the fragment switch at once, so the list that list() finds belongs to the chosen
        // tab.
        main.getSupportFragmentManager().executePendingTransactions();
    }

    @Test
    public void mailFromOneMemberShowsInTheOthersInboxAndOpensInTheConversation() {
        write(him, her, "你好，认识一下");
        StandIn.login(her);
        openMailTab(R.id.user_action_inbox_tab);
        StandIn.idleUntil(() -> list() != null && list().getAdapter().getCount() == 1);
        assertEquals(View.VISIBLE, main.findViewById(R.id.list_view).getVisibility());
        View row = row(0);
        // The unread mail shows its count on the row, and the inbox manager counts the same single
        // unread mail.
        assertEquals("未读1", ((TextView) row.findViewById(R.id.tv_msg_unread)).getText().toString());
        assertEquals(1, InboxManager.getInstance().getInboxUnread());

        // Tapping the sender area starts ChatActivity; the test builds it from that started intent
        // so the conversation gets the same extras.
        row.findViewById(R.id.lay_userInfo).performClick();
        Intent chat = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(ChatActivity.class.getName(), chat.getComponent().getClassName());
        ChatActivity conversation = open(ChatActivity.class, chat).get();
        ListView messages = (ListView) ((PullToRefreshListView) conversation.findViewById(R.id.list_rcmd)).getRefreshableView();
        StandIn.idleUntil(() -> messages.getAdapter().getCount() == 1);
        assertEquals("你好，认识一下", ((MailDetails) messages.getAdapter().getItem(0)).getContent());
    }

    @Test
    public void replyFromTheConversationReachesTheServerAndShowsInTheOutbox() {
        StandIn.login(her);
        ActivityController<ChatActivity> chat = open(ChatActivity.class, chatWith(him));
        ListView messages = ((PullToRefreshListView) chat.get().findViewById(R.id.list_rcmd)).getRefreshableView();
        ((EditText) chat.get().findViewById(R.id.txt_input)).setText("好啊");
        // btn_hidden_send sends the typed text, and the sent mail shows in the conversation list
        // before the screen is torn down.
        chat.get().findViewById(R.id.btn_hidden_send).performClick();
        StandIn.idleUntil(() -> messages.getAdapter().getCount() == 1);
        chat.pause().stop().destroy();
        opened.remove(chat);
        // Read from his side: he now has one unread mail from her. unreadFrom leaves him logged
        // in, hence the second login as her.
        assertEquals(1, unreadFrom(him, her));

        StandIn.login(her);
        openMailTab(R.id.user_action_notify_tab);
        StandIn.idleUntil(() -> list() != null && list().getAdapter().getCount() == 1);
        // Outbox rows are described by the receiver's user id.
        assertEquals(String.valueOf(him.getUserID()), row(0).getContentDescription().toString());
    }

    @Test
    public void scrolledConversationDrawsEachMessageOnItsSendersSide() {
        // Eight mails from him arrive first, then she sends eight from the screen one at a time.
        // Before each send the test waits for the count to equal the loop index, 8 through 15, so
        // sends never overlap and 16 rows remain.
        for (int i = 0; i < 8; i++) write(him, her, "他" + i);
        StandIn.login(her);
        ChatActivity chat = open(ChatActivity.class, chatWith(him)).get();
        ListView messages = ((PullToRefreshListView) chat.findViewById(R.id.list_rcmd)).getRefreshableView();
        for (int i = 8; i < 16; i++) {
            int shown = i;
            StandIn.idleUntil(() -> messages.getAdapter().getCount() == shown);
            ((EditText) chat.findViewById(R.id.txt_input)).setText("她" + i);
            chat.findViewById(R.id.btn_hidden_send).performClick();
        }
        StandIn.idleUntil(() -> messages.getAdapter().getCount() == 16);
        // Back to the top with one idle, so the scroll starts from the first row.
        messages.setSelection(0);
        shadowOf(Looper.getMainLooper()).idle();
        // A row of her own mail must not start with an ImageView, while a row of his mail must.
        scrollChecking(messages, (mail, row) -> assertEquals(((MailDetails) mail).getFrom() == her.getUserID(),
                !(((ViewGroup) row).getChildAt(0) instanceof ImageView)));   // the self row puts the head last
    }

    /** Scrolls the list down and back as a finger would, so rows leave and come back for other items. */
    static void scrollChecking(ListView list, java.util.function.BiConsumer<Object, View> check) {
        // Forty steps of 60 pixels: the first 20 move down 1200 pixels in all, and the last 20
        // move back up. After each step, every visible child is checked against the adapter item
        // at the first visible position plus its child index, which exposes a recycled row still
        // bound to an earlier item.
        for (int step = 0; step < 40; step++) {
            list.scrollListBy(step < 20 ? 60 : -60);
            for (int i = 0; i < list.getChildCount(); i++) {
                check.accept(list.getItemAtPosition(list.getFirstVisiblePosition() + i), list.getChildAt(i));
            }
        }
    }

    @Test
    public void reusedMailRowsKeepTheirOwnLayoutAndPhoto() {
        List<Integer> withPhoto = new ArrayList<>();
        // Senders 0, 3, 6 and 9, where i % 3 == 0, get a head photo URL on the server and the
        // other six get none, so only four rows may show a drawable.
        for (int i = 0; i < 10; i++) {
            Account sender = StandIn.register(0, 30 + i, "湖南", "长沙");
            if (i % 3 == 0) {
                server.member(sender.getUserID()).headPhoto = server.baseUrl() + "/head" + i + ".jpg";
                withPhoto.add(sender.getUserID());
            }
            write(sender, her, "你好" + i);
        }
        StandIn.login(her);
        openMailTab(R.id.user_action_inbox_tab);
        StandIn.idleUntil(() -> list() != null && list().getAdapter().getCount() == 10);
        scrollChecking(list(), (mail, row) -> assertEquals(withPhoto.contains(((InboxMailInfo) mail).getFrom()),
                ((ImageView) row.findViewById(R.id.iv_head)).getDrawable() != null));

        List<Object> mixed = new ArrayList<>();                            // one list of all three kinds
        // Kinds follow i % 3: inbox at 0, 3, 6 and 9, outbox at 1, 4 and 7, system at 2, 5 and 8.
        // Adjacent rows therefore always differ in kind, and recycled rows must switch layout.
        for (int i = 0; i < 10; i++) {
            InboxMailInfo inbox = (InboxMailInfo) list().getAdapter().getItem(i);
            OutboxMailInfo outbox = new OutboxMailInfo();
            outbox.setTo(inbox.getFrom());
            outbox.setTime(inbox.getTime());
            SystemMailInfo system = new SystemMailInfo();
            system.setTime(inbox.getTime());
            mixed.add(i % 3 == 0 ? inbox : i % 3 == 1 ? outbox : system);
        }
        // A UserListAdapter over the mixed list replaces the inbox adapter; system rows must lack
        // the select box, and outbox rows must lack the unread label.
        list().setAdapter(new UserListAdapter(main, 0, mixed));
        shadowOf(Looper.getMainLooper()).idle();
        scrollChecking(list(), (mail, row) -> {
            assertEquals(mail instanceof SystemMailInfo, row.findViewById(R.id.cbSelect) == null);
            assertEquals(mail instanceof OutboxMailInfo, row.findViewById(R.id.tv_msg_unread) == null);
        });
    }

    @Test
    public void systemMailOpensWhileADraftToAMemberIsPending() {
        StandIn.login(her);
        server.systemMail(her.getUserID(), "欢迎加入");
        // The draft to him is typed but left unsent when this screen is destroyed; the system mail
        // opened afterwards must still show in ChatActivity with the input area hidden.
        ActivityController<ChatActivity> draft = open(ChatActivity.class, chatWith(him));
        ((EditText) draft.get().findViewById(R.id.txt_input)).setText("还没写完");
        draft.pause().stop().destroy();
        opened.remove(draft);
        openMailTab(R.id.user_action_system_tab);
        StandIn.idleUntil(() -> list() != null && list().getAdapter().getCount() == 1);
        row(0).findViewById(R.id.lay_userInfo).performClick();
        ChatActivity system = open(ChatActivity.class, shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()).get();
        assertEquals(View.GONE, system.findViewById(R.id.layout_input_mail).getVisibility());
    }

    @Test
    public void deletingSelectedConversationsRemovesThemFromTheListAndTheStore() {
        write(him, her, "在吗");
        StandIn.login(her);
        openMailTab(R.id.user_action_inbox_tab);
        StandIn.idleUntil(() -> list() != null && list().getAdapter().getCount() == 1);
        // Selecting a row shows the delete bar, and deleting asks for confirmation through a
        // dialog.
        row(0).findViewById(R.id.cbSelect).performClick();
        assertEquals(View.VISIBLE, main.findViewById(R.id.deleteBar).getVisibility());
        main.findViewById(R.id.btnDelete).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_confirm).performClick();
        StandIn.idleUntil(() -> list().getAdapter().getCount() == 0);
        // Once the list is empty, the mail is still in the repository but with a nonzero status.
        InboxMailInfo stored = (InboxMailInfo) MailRepository.getInboxMails().get(0);
        assertTrue(stored.getStatus() != 0);
    }

    @Test
    public void systemMailGoesToTheSystemTab() {
        StandIn.login(her);
        server.systemMail(her.getUserID(), "欢迎加入");
        openMailTab(R.id.user_action_system_tab);
        StandIn.idleUntil(() -> list() != null && list().getAdapter().getCount() == 1);
        // The mail is stored only among system mails, with a null inbox list counted as empty.
        assertEquals("10000", row(0).getContentDescription().toString());
        assertEquals(1, MailRepository.getSystemMails().size());
        assertEquals(0, MailRepository.getInboxMails() == null ? 0 : MailRepository.getInboxMails().size());
    }

    @Test
    public void thePollPostsOneNotificationForNewMailAndEndsWithTheService() {
        write(him, her, "晚上好");
        StandIn.login(her);
        NotificationManager notices = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Threads running MailPollTask are counted before the service starts, so the end check
        // compares against whatever was already running.
        long pollers = pollers();
        // Creating DaemonService starts the poll, which posts one notification, under id 1 with
        // the title_mails text, for the unread mail.
        ServiceController<DaemonService> daemon = Robolectric.buildService(DaemonService.class).create();
        StandIn.idleUntil(() -> shadowOf(notices).getAllNotifications().size() == 1);
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.title_mails),
                shadowOf(shadowOf(notices).getNotification(1)).getContentText());
        // Destroying the service must end its poll threads and bring the count back to the
        // starting value.
        daemon.destroy();
        StandIn.idleUntil(() -> pollers() == pollers);
    }

    /** Live threads running the mail poll. */
    private static long pollers() {
        // Counts live threads with a MailPollTask frame anywhere in their current stack.
        return Thread.getAllStackTraces().keySet().stream().filter(t -> Arrays.stream(t.getStackTrace())
                .anyMatch(f -> f.getClassName().equals(MailPollTask.class.getName()))).count();
    }

    private Intent chatWith(Account partner) {
        // The conversation is opened with only the partner's user id set on the userinfo extra.
        UserInfo info = new UserInfo();
        info.setUserID(partner.getUserID());
        return new Intent(RuntimeEnvironment.getApplication(), ChatActivity.class).putExtra("userinfo", info);
    }

    private int unreadFrom(Account reader, Account sender) {
        // Switches the session to reader and leaves it there.
        StandIn.login(reader);
        NoReadMailRequest request = new NoReadMailRequest();
        request.setIndexAndCount();
        BaseResponse reply = StandIn.send(40, NoReadMailResponse.class, request);
        // Returns the unread count of the first inbox entry from sender, or 0 when there is none.
        for (Object model : reply.getAllData()) {
            if (model instanceof InboxMailInfo && ((InboxMailInfo) model).getFrom() == sender.getUserID()) {
                return ((InboxMailInfo) model).getUnReadCount();
            }
        }
        return 0;
    }
}
