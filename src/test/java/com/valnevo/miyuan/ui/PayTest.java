/*
 * Exercises the membership purchase flow under Robolectric. Each test registers and logs in a new
 * member on StandIn's server, then builds real activities from intents. Screens are chained by
 * clicking a button, taking the intent the app queued with clickAndGetStarted, and starting that
 * intent as the next activity. This way an order built on BuyVIPActivity travels as an OrderInfo
 * extra into PayActivity and on to the card or web payment screens. Asynchronous work is awaited
 * with StandIn.idleUntil on a view state or the latest toast, and server-side effects are read
 * back from the member record.
 */
package com.valnevo.miyuan.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.view.View;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.alipay.android.app.sdk.AliPay;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.StandIn;
import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.model.OrderInfo;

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

import java.net.HttpURLConnection;
import java.net.URI;
import java.util.ArrayList;
import java.util.List;

import stubserver.StubServer;
import unnamed.AppSession;
import unnamed.PayDialog;

@RunWith(RobolectricTestRunner.class)
public class PayTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Controllers of every activity started by start, in start order; tearDown walks this list to
     * close them.
     */
    private final List<ActivityController<?>> started = new ArrayList<>();
    /**
     * The account registered in setUp; its user ID keys the server record returned by myRecord and
     * prefixes the order IDs checked below.
     */
    private Account me;

    @Before
    public void setUp() {
        // The session is cleared before register and login, so the login that follows is the one
        // the screens under test use.
        StandIn.start();
        AppSession.getInstance().clearSession();
        me = StandIn.register(0, 30, "广东", "广州");
        StandIn.login(me);
    }

    @After
    public void tearDown() {
        // Each controller goes through pause, stop and destroy in that order; setup left them
        // resumed, so no state check is made before pausing.
        for (ActivityController<?> c : started) c.pause().stop().destroy();
    }

    /**
     * Builds the activity from the given intent and runs setup, which takes it through create,
     * start and resume, then records the controller for tearDown.
     */
    private <T extends Activity> T start(Class<T> cls, Intent intent) {
        ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
        started.add(c);
        return c.get();
    }

    private Intent clickAndGetStarted(Activity a, int id) {
        a.findViewById(id).performClick();
        // getNextStartedActivity removes the intent from Robolectric's queue, so each click is
        // matched with the activity it launched and a later call sees only later intents.
        Intent next = shadowOf(app).getNextStartedActivity();
        assertTrue("nothing started", next != null);
        return next;
    }

    private static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    private void idleUntilToast(int resId) {
        // The resource is resolved to its text because ShadowToast exposes only the text of the
        // latest toast, not its id.
        StandIn.idleUntil(() -> app.getString(resId).equals(ShadowToast.getTextOfLatestToast()));
    }

    private BuyVIPActivity vipPrices() {
        BuyVIPActivity buy = start(BuyVIPActivity.class, new Intent(app, BuyVIPActivity.class));
        // The price container becoming visible marks the price list as arrived, so the plan
        // buttons then carry loaded prices.
        StandIn.idleUntil(() -> buy.findViewById(R.id.price_list_container).getVisibility() == View.VISIBLE);
        return buy;
    }

    /** The VIP screen's season plan, ordered: the intent that opens PayActivity. */
    private Intent orderVipSeason() {
        return clickAndGetStarted(vipPrices(), R.id.season_price_button);
    }

    /**
     * The record is read live from StandIn's server: fields written before a screen opens change
     * what it loads, and fields read afterwards show what the app sent.
     */
    private StubServer.Member myRecord() {
        return StandIn.server().member(me.getUserID());
    }

    @Test
    public void myPrivilegeShowsTheStandInsRecordAndOpensTheBuyScreens() {
        // The month fields are integers in year, month, day digit order and come back in the
        // Chinese date format asserted below; cardPoint is a plain count shown with its suffix.
        myRecord().vipMonth = 20261231;
        myRecord().replyMonth = 20260630;
        myRecord().cardPoint = 120;
        MyPrivilegeActivity mine = start(MyPrivilegeActivity.class, new Intent(app, MyPrivilegeActivity.class));
        // midou_info is filled along with the other values, so its text becoming non-empty is used
        // as the sign the record has loaded.
        StandIn.idleUntil(() -> text(mine, R.id.midou_info).length() > 0);
        assertEquals("2026年12月31日到期", text(mine, R.id.vip_info));
        assertEquals("2026年06月30日到期", text(mine, R.id.mail_vip_info));
        assertEquals("120觅豆", text(mine, R.id.midou_info));

        // Each button is checked only by the class name of the intent it queues; those activities
        // are not started.
        assertEquals(BuyVIPActivity.class.getName(), clickAndGetStarted(mine, R.id.btn_vip).getComponent().getClassName());
        assertEquals(BuyMailVIPActivity.class.getName(), clickAndGetStarted(mine, R.id.btn_mail_vip).getComponent().getClassName());
        assertEquals(BuyMidouActivity.class.getName(), clickAndGetStarted(mine, R.id.btn_meet_pack).getComponent().getClassName());
    }

    @Test
    public void vipPricesComeFromTheStandInAndAPlanBecomesAnOrder() {
        BuyVIPActivity buy = vipPrices();
        assertEquals("1个月", text(buy, R.id.month_price_title));
        // The season unit price times three months gives the order total checked below: 25 × 3 =
        // 75.0.
        assertEquals("25元/月", text(buy, R.id.season_unit_price));
        assertEquals("240.0元", text(buy, R.id.year_current_price));
        assertEquals("省15元", text(buy, R.id.season_price_sale));
        // A plan without a saving hides its sale label as INVISIBLE, so the label keeps its space
        // in the layout.
        assertEquals(View.INVISIBLE, buy.findViewById(R.id.month_price_sale).getVisibility());

        Intent next = clickAndGetStarted(buy, R.id.season_price_button);
        // Choosing a plan finishes the price screen as well as starting PayActivity.
        assertTrue(buy.isFinishing());
        assertEquals(PayActivity.class.getName(), next.getComponent().getClassName());
        OrderInfo order = (OrderInfo) next.getSerializableExtra("orderinfo");
        assertEquals(202, order.price_id);
        assertEquals(75.0, order.total_price, 0);
        assertEquals(OrderInfo.VIP, order.product_name);
        // Order IDs begin with the user ID, then the plan's price_id 202, joined by underscores;
        // the rest of the ID is not checked.
        assertTrue(order.orderId, order.orderId.startsWith(me.getUserID() + "_202_"));
        PayActivity pay = start(PayActivity.class, next);
        // The summary line is built from the order extra: product title followed by the total.
        assertEquals("订单信息: 购买VIP会员3个月 75.0元", text(pay, R.id.txtOrderInfo));
    }

    @Test
    public void unreachableServerShowsRetryWhichLoadsThePrices() {
        BuyVIPActivity buy;
        // Loopback port 1 is used so the first price request fails to connect and the empty view
        // with its retry button appears.
        System.setProperty("miyuan.server", "http://127.0.0.1:1");
        try {
            buy = start(BuyVIPActivity.class, new Intent(app, BuyVIPActivity.class));
            StandIn.idleUntil(() -> buy.findViewById(R.id.empty_view).getVisibility() == View.VISIBLE);
        } finally {
            // This runs even if the wait fails; the retry below expects the prices to load, so the
            // app must reach StandIn's server again after this block.
            StandIn.server();
        }
        // While the error shows, the price container is INVISIBLE; after a successful retry the
        // empty view is GONE.
        assertEquals(View.INVISIBLE, buy.findViewById(R.id.price_list_container).getVisibility());
        buy.findViewById(R.id.retry_view).performClick();
        StandIn.idleUntil(() -> buy.findViewById(R.id.price_list_container).getVisibility() == View.VISIBLE);
        assertEquals(View.GONE, buy.findViewById(R.id.empty_view).getVisibility());
    }

    @Test
    public void withoutNetworkThePlanIsPricedLocally() {
        ConnectivityManager cm = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // A null active network makes ConnectivityManager report no connection, so the screen
        // toasts network_not_available.
        shadowOf(cm).setActiveNetworkInfo(null);
        BuyMailVIPActivity buy = start(BuyMailVIPActivity.class, new Intent(app, BuyMailVIPActivity.class));
        idleUntilToast(R.string.network_not_available);

        // The order is still built from prices the screen holds itself: the mail plan's season
        // button gives 2 months for 40.0, which is 20 per month.
        OrderInfo order = (OrderInfo) clickAndGetStarted(buy, R.id.season_price_button).getSerializableExtra("orderinfo");
        assertEquals(2, order.product_count);
        assertEquals(40.0, order.total_price, 0);
        assertEquals("购买2个月回信包月", order.title);
    }

    @Test
    public void alipayAnswersUnpaidAndThePrivilegeStaysClosed() {
        PayActivity pay = start(PayActivity.class, orderVipSeason());
        pay.findViewById(R.id.layAlipay).performClick();
        // With AliPay answering unpaid, the app shows msg_api_error, opens no PayDialog and keeps
        // the pay screen open.
        idleUntilToast(R.string.msg_api_error);
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayDialog);
        assertFalse(pay.isFinishing());

        // The three record fields sum to 0 only if none of them was granted.
        assertEquals(0, myRecord().vipMonth + myRecord().replyMonth + myRecord().cardPoint);
        MyPrivilegeActivity mine = start(MyPrivilegeActivity.class, new Intent(app, MyPrivilegeActivity.class));
        StandIn.idleUntil(() -> text(mine, R.id.midou_info).length() > 0);
        // An empty vip_info together with a zero count is what the privilege screen shows for a
        // member who has bought nothing.
        assertEquals("", text(mine, R.id.vip_info));
        assertEquals("0觅豆", text(mine, R.id.midou_info));
    }

    @Test
    public void alipayPaidShowsSuccessAndClosesThePayScreen() {
        PayActivity pay = start(PayActivity.class, orderVipSeason());
        // An ID is put in the session list so the check further down can show that the success
        // path empties it.
        AppSession.getInstance().addId(4242);
        // The paid answer is switched back off in finally, so a failure here cannot leave AliPay
        // reporting paid to later tests.
        AliPay.answerPaidForTest(true);
        try {
            pay.findViewById(R.id.layAlipay).performClick();
            // Waiting on a PayDialog rather than a toast separates the success path from the
            // unpaid one.
            StandIn.idleUntil(() -> ShadowDialog.getLatestDialog() instanceof PayDialog);
        } finally {
            AliPay.answerPaidForTest(false);
        }
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(app.getString(R.string.open_priviledge_success), ((TextView) dialog.findViewById(R.id.tv_title)).getText().toString());
        assertTrue(AppSession.getInstance().getIdList().isEmpty());
        // The dialog's confirm button is what finishes PayActivity; showing the dialog alone
        // leaves the screen open.
        dialog.findViewById(R.id.btn_confirm).performClick();
        assertTrue(pay.isFinishing());
        // the app tells the server nothing; the stand-in never takes a payment
        assertEquals(0, myRecord().vipMonth);
    }

    @Test
    public void cardIsRefusedBeforeAnyRequestUntilAmountAndCardAreRight() {
        PayActivity pay = start(PayActivity.class, orderVipSeason());
        // The card screen is opened from the pay screen's intent, so it carries the same order of
        // 75.0.
        MobileCardPayActivity card = start(MobileCardPayActivity.class, clickAndGetStarted(pay, R.id.layMobileCard));
        EditText no = card.findViewById(R.id.num_card), pwd = card.findViewById(R.id.num_key);
        no.setText("1234567890");
        pwd.setText("0987654321");

        // The checks run in order: amount chosen, amount not below the order total, card number,
        // then password. Each failure shows its own toast before the next check is reached.
        card.findViewById(R.id.btn_submit).performClick();
        idleUntilToast(R.string.select_card_money);
        // 50 is below the 75.0 total, so this amount is refused as not enough; 100 passes this
        // check.
        card.findViewById(R.id.btn50).performClick();
        card.findViewById(R.id.btn_submit).performClick();
        idleUntilToast(R.string.card_money_not_enough);

        card.findViewById(R.id.btn100).performClick();
        // Nine digits are refused while the ten set above pass; the password is refused at nine
        // digits the same way below.
        no.setText("123456789");
        card.findViewById(R.id.btn_submit).performClick();
        idleUntilToast(R.string.input_card_no);
        no.setText("1234567890");
        pwd.setText("098765432");
        card.findViewById(R.id.btn_submit).performClick();
        idleUntilToast(R.string.input_card_pwd);
        // No payment task exists on the card screen, showing that none of the refused submits sent
        // a request.
        assertNull(MobileCardPayActivity.getPayTask(card));
    }

    @Test
    public void cardPageIsAnsweredUnpaid() {
        PayActivity pay = start(PayActivity.class, orderVipSeason());
        MobileCardPayActivity card = start(MobileCardPayActivity.class, clickAndGetStarted(pay, R.id.layMobileCard));
        // This is the same summary as on PayActivity, since both read the one order extra.
        assertEquals("订单信息: 购买VIP会员3个月 75.0元", text(card, R.id.order_info));
        card.findViewById(R.id.btn100).performClick();
        ((EditText) card.findViewById(R.id.num_card)).setText("1234567890");
        ((EditText) card.findViewById(R.id.num_key)).setText("0987654321");
        card.findViewById(R.id.btn_submit).performClick();
        // A valid amount, a ten-digit card number and a ten-digit password reach the server. Its
        // unpaid answer gives msg_api_error and leaves the card screen open.
        idleUntilToast(R.string.msg_api_error);
        assertFalse(ShadowDialog.getLatestDialog() instanceof PayDialog);
        assertFalse(card.isFinishing());
    }

    @Test
    public void webPageIsAnsweredUnpaidAndClosesTheScreen() throws Exception {
        PayActivity pay = start(PayActivity.class, orderVipSeason());
        // The web option opens AlipayWapActivity with the order extra instead of calling the
        // payment library.
        Intent next = clickAndGetStarted(pay, R.id.layAlipayWap);
        OrderInfo order = (OrderInfo) next.getSerializableExtra("orderinfo");
        AlipayWapActivity wap = start(AlipayWapActivity.class, next);
        WebView web = wap.findViewById(R.id.wv_pay);
        String url = shadowOf(web).getLastLoadedUrl();
        // The page URL is built on StandIn's base URL with the order ID as the first query
        // parameter; further parameters follow the ampersand.
        assertTrue(url, url.startsWith(StandIn.server().baseUrl() + "/Alipay/alipayapi.jsp?WIDout_trade_no=" + order.orderId + "&"));

        // Robolectric's WebView loads nothing: fetch the page as the WebView would and hand its redirect to the client
        HttpURLConnection http = (HttpURLConnection) URI.create(URI.create(url).toASCIIString()).toURL().openConnection();
        // The URL was passed through toASCIIString, which percent-encodes any non-ASCII query
        // text. Redirects are not followed, so the 302 status and its Location header can be read
        // directly.
        http.setInstanceFollowRedirects(false);
        assertEquals(302, http.getResponseCode());
        String redirect = http.getHeaderField("Location");
        http.disconnect();
        // The redirect target is handed to the app's WebViewClient as a page start, where the app
        // reads the payment result; the unpaid answer toasts msg_api_error and finishes the
        // screen.
        shadowOf(web).getWebViewClient().onPageStarted(web, redirect, null);
        idleUntilToast(R.string.msg_api_error);
        assertTrue(wap.isFinishing());
    }
}
