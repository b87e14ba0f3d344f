/*
 * Drives the app's request layer end to end against the stub server. Each test resets the
 * dispatcher and the session, then registers and logs in members through StandIn. StandIn sends
 * requests the way screens do and runs the main looper until the reply reaches a listener. The
 * remaining tests check single pieces on their own: cancelling a running task by id, refusing XML
 * with a DOCTYPE, the area list, the random range, the mobile network type and saving a location.
 */
package com.valnevo.miyuan;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.AsyncTask;
import android.telephony.TelephonyManager;

import com.valnevo.miyuan.lbs.LocationResult;
import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.model.InboxMailInfo;
import com.valnevo.miyuan.model.MailDetails;
import com.valnevo.miyuan.task.message.request.LogoutRequest;
import com.valnevo.miyuan.task.message.request.NoReadMailRequest;
import com.valnevo.miyuan.task.message.request.WriteMailRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.NoReadMailResponse;
import com.valnevo.miyuan.task.message.response.WriteMailResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

import unnamed.AppConfig;
import unnamed.AppSession;
import unnamed.AreaCodes;
import unnamed.LocationLookup;
import unnamed.NetworkUtils;
import unnamed.PhoneUtil;
import unnamed.RequestTask;
import unnamed.XmlUtils;

@RunWith(RobolectricTestRunner.class)
public class TransportTest {

    @Before
    public void setUp() {
        // StandIn.start() replaces the dispatcher singleton, so tasks left over from an earlier
        // test report to no listener of this one. The session is then cleared so no account or
        // token carries over.
        StandIn.start();
        AppSession.getInstance().clearSession();
    }

    @Test
    public void registerThenLogIn() {
        Account account = StandIn.register(0, 28, "广东", "广州");
        assertTrue(account.getUserID() > 0);
        BaseResponse reply = StandIn.login(account);
        assertTrue(reply.getResultMsg(), reply.isSuccess());
        // The token the server stored for the member must equal the one now held by the session
        // account, which the handling of the login reply put there.
        assertEquals(StandIn.server().member(account.getUserID()).token, AppSession.getInstance().getAccount().getToken());
    }

    @Test
    public void wrongPasswordComesBackAsItsCode() {
        Account account = StandIn.register(1, 30, "北京", "北京");
        // Appending a character guarantees a wrong password. The server's refusal code 2 must come
        // back unchanged as the reply's result code.
        account.setPassword(account.getPassword() + "x");
        BaseResponse reply = StandIn.login(account);
        assertFalse(reply.isSuccess());
        assertEquals(2, reply.getResultCode());
    }

    @Test
    public void requestWithoutResponseClassIsPosted() {
        Account account = StandIn.register(1, 30, "北京", "北京");
        StandIn.login(account);
        // A null response class still produces a successful reply for observers, and afterwards
        // the server holds no token for the member.
        BaseResponse reply = StandIn.send(63, null, new LogoutRequest());
        assertTrue(reply.getResultMsg(), reply.isSuccess());
        assertEquals(null, StandIn.server().member(account.getUserID()).token);
    }

    @Test
    public void mailWrittenByOneIsInTheOthersUnreadMails() {
        Account him = StandIn.register(0, 30, "上海", "上海");
        Account her = StandIn.register(1, 26, "上海", "上海");
        StandIn.login(him);
        MailDetails mail = new MailDetails();
        mail.setTo(her.getUserID());
        mail.setContent("你好");
        WriteMailRequest write = new WriteMailRequest();
        write.loadModelData(mail);
        assertTrue(StandIn.send(35, WriteMailResponse.class, write).isSuccess());

        // Logging her in replaces the session account, so the unread-mail request asks for her
        // inbox rather than his.
        StandIn.login(her);
        NoReadMailRequest unread = new NoReadMailRequest();
        unread.setIndexAndCount();
        BaseResponse reply = StandIn.send(40, NoReadMailResponse.class, unread);
        assertTrue(reply.isSuccess());
        InboxMailInfo info = (InboxMailInfo) reply.getData();
        assertEquals(him.getUserID(), info.getFrom());
        assertEquals(1, info.getUnReadCount());
    }

    @Test
    public void cancelNoticeStopsTheRunningTaskOfThatId() {
        // Id 200 is given to the task and also announced through AppConfig.changeNotifier. An
        // update carrying the same id must cancel the task while it runs on the thread pool.
        RequestTask task = new RequestTask(200, AppConfig.serverUrl("http://www.api-server.example:61068"), "POST",
                reply -> { }, BaseResponse.class);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) new LogoutRequest[] { new LogoutRequest() });
        task.update(AppConfig.changeNotifier, 200);
        assertTrue(task.isCancelled());
    }

    @Test
    public void documentWithADoctypeIsNotParsed() {
        // parseXml returns null for any input carrying a DOCTYPE instead of parsing it.
        assertNull(XmlUtils.parseXml("<!DOCTYPE Message><Message/>"));
    }

    @Test
    public void provinceNotInTheListHasNoCities() {
        // Lookup uses the exact province string. 湖南 yields null, not an empty list.
        assertNull(AreaCodes.getCities("湖南"));
    }

    @Test
    public void randomIntReachesBothEnds() {
        // With equal bounds the only possible value is 0. With bounds 0 and 1, a 1 must turn up
        // within 100 draws, which shows the upper bound is inclusive.
        assertEquals(0, PhoneUtil.randomInt(0, 0));
        boolean top = false;
        for (int i = 0; i < 100 && !top; i++) top = PhoneUtil.randomInt(0, 1) == 1;
        assertTrue(top);
    }

    @Test
    public void fourGIsAFastMobileNetwork() {
        Context app = RuntimeEnvironment.getApplication();
        // The shadow connectivity service reports a connected mobile network of subtype LTE, which
        // getNetworkType must map to 3.
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_MOBILE,
                        TelephonyManager.NETWORK_TYPE_LTE, true, NetworkInfo.State.CONNECTED));
        assertEquals(3, NetworkUtils.getNetworkType(app));
    }

    @Test
    public void savedLocationReportsSuccess() {
        LocationResult place = new LocationResult();
        // Registering gives the location a member id that exists on the server, and saving it
        // reports true.
        place.setUserID(StandIn.register(1, 26, "湖南省", "长沙市").getUserID());
        assertTrue(LocationLookup.saveLocation(place));
    }
}
