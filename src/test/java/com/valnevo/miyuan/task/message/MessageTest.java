/*
 * Checks the message classes without any network. Requests are filled from model objects and
 * rendered with toXML. Responses are filled from XML strings with fromXML and read back through
 * isSuccess, getData and getAllData. The session singleton is cleared before each test because
 * request rendering takes TokenKey and MemberID from its account. The search test also resets
 * SearchRequest's static paging position, which each new search request advances.
 */
package com.valnevo.miyuan.task.message;


import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.model.Criteria;
import com.valnevo.miyuan.model.InboxMailInfo;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.FeedbackRequest;
import com.valnevo.miyuan.task.message.request.SearchRequest;
import com.valnevo.miyuan.task.message.request.UserLoginRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.RecommendResponse;
import com.valnevo.miyuan.task.message.response.SearchResponse;
import com.valnevo.miyuan.task.message.response.UserLoginResponse;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.List;

import unnamed.AppSession;

@RunWith(RobolectricTestRunner.class)
public class MessageTest {

    @Before
    public void setUp() {
        AppSession.getInstance().clearSession();
    }

    /**
     * Builds an account holding only an id and a password, which is all the login request renders.
     */
    private static Account account(int id, String password) {
        Account a = new Account();
        a.setUserID(id);
        a.setPassword(password);
        return a;
    }

    @Test
    public void loginRequestCarriesIdPasswordAndLocation() {
        UserLoginRequest request = new UserLoginRequest();
        request.loadModelData(account(100234, "secret"));
        String xml = request.toXML();
        // Each element stands on its own line and the message id directly follows the opening tag,
        // so these checks match the exact layout, newlines included.
        assertTrue(xml, xml.startsWith("<UserLoginRequest>\n<MSGID>"));
        // MemberID, PassWord, Lan and Lat appear in this order, and the two location fields are
        // written as 0 for this account.
        assertTrue(xml, xml.contains("<MemberID>100234</MemberID>\n<PassWord>secret</PassWord>\n<Lan>0</Lan>\n<Lat>0</Lat>\n"));
        // The login request carries no TokenKey element, unlike the other requests.
        assertFalse(xml, xml.contains("TokenKey"));
        assertTrue(xml, xml.endsWith("</UserLoginRequest>"));
    }

    @Test
    public void otherRequestsCarryTheSessionTokenAndEscapeValues() {
        Account a = account(7, "pw");
        a.setToken("tok");
        // Requests other than login take TokenKey and MemberID from the account set on the session
        // here.
        AppSession.getInstance().setAccount(a);
        FeedbackRequest request = new FeedbackRequest();
        request.setFeedback("a<b & \"c\"");
        String xml = request.toXML();
        assertTrue(xml, xml.contains("<TokenKey>tok</TokenKey>\n<MemberID>7</MemberID>\n"));
        // Inside element text, <, & and " are written as &lt;, &amp; and &quot;.
        assertTrue(xml, xml.contains("<Feedback>a&lt;b &amp; &quot;c&quot;</Feedback>"));
    }

    @Test
    public void searchRequestBodyHoldsTheCriteria() {
        // clearIndex resets the static start position so the first request begins at NPos 0.
        // Without it, an earlier search in the same JVM would shift the start.
        SearchRequest.clearIndex();
        Criteria criteria = new Criteria();
        criteria.setAgeStart(20);
        criteria.setAgeEnd(35);
        criteria.setHeightStart(16);
        criteria.setHeightEnd(250);
        criteria.setLocationProvince("广东");
        criteria.setLocationCity("广州");
        SearchRequest request = new SearchRequest();
        request.loadModelData(criteria);
        String xml = request.toXML();
        assertTrue(xml, xml.contains("<NPos>0</NPos>\n<ICount>10</ICount>\n"));
        // The age range is rendered as one value, "20-35岁". No height element lies between Age and
        // Province, and Education and HistoryMarriage are empty because the criteria leave them
        // unset.
        assertTrue(xml, xml.contains("<Search ityp=\"1\">\n<Age>20-35岁</Age>\n<Province>广东</Province>\n<City>广州</City>\n"
                + "<Education></Education>\n<HistoryMarriage></HistoryMarriage>\n"));
        SearchRequest next = new SearchRequest();
        next.loadModelData(criteria);
        // A second request from the same criteria starts one page (ICount 10) further, at NPos 10.
        assertTrue(next.toXML().contains("<NPos>10</NPos>"));
    }

    @Test
    public void loginReplyGivesTokenAndUnreadCount() {
        // With an account in the session, getData yields an Account carrying the parsed TokenKey.
        // The second item of getAllData is an InboxMailInfo carrying MailCount.
        AppSession.getInstance().setAccount(account(100234, "secret"));
        UserLoginResponse response = new UserLoginResponse();
        response.fromXML("<?xml version=\"1.0\" encoding=\"UTF-8\"?><UserLoginResponse><ResultCode>0</ResultCode>"
                + "<TokenKey>abc</TokenKey><MailCount>3</MailCount></UserLoginResponse>");
        assertTrue(response.isSuccess());
        assertEquals("abc", ((Account) response.getData()).getToken());
        assertEquals(3, ((InboxMailInfo) response.getAllData().get(1)).getUnReadCount());
    }

    @Test
    public void recommendAndSearchRepliesGiveEachUserWithOwnPhotos() {
        // Two UserInfo elements share one body, parsed by both response types. Each user's
        // PictureUrls must land only on that user, so the second user's first photo is 9.jpg.
        String xml = "<ResultCode>0</ResultCode>"
                + "<UserInfo><MemberID>5</MemberID><NickName>Ann</NickName><Age>25</Age><Height>165</Height>"
                + "<PictureUrls><Picture>http://p/5.jpg</Picture></PictureUrls></UserInfo>"
                + "<UserInfo><MemberID>9</MemberID><NickName>Bea</NickName><Age>30</Age><Height>170</Height>"
                + "<PictureUrls><Picture>http://p/9.jpg</Picture></PictureUrls></UserInfo>";
        RecommendResponse response = new RecommendResponse();
        response.fromXML("<RecommendResponse>" + xml + "</RecommendResponse>");
        List users = response.getAllData();
        assertEquals(2, users.size());
        UserInfo second = (UserInfo) users.get(1);
        assertEquals(9, second.getUserID());
        assertEquals("Bea", second.getNickName());
        assertEquals(30, second.getAge());
        assertEquals("http://p/9.jpg", second.getPhotos().get(0));
        SearchResponse search = new SearchResponse();
        search.fromXML("<SearchResponse>" + xml + "</SearchResponse>");
        assertEquals("http://p/9.jpg", ((UserInfo) search.getAllData().get(1)).getPhotos().get(0));
    }

    @Test
    public void failedOrMissingResultCodeIsNoSuccess() {
        BaseResponse failed = new BaseResponse();
        // Any non-zero ResultCode means failure, and both the code and the message are kept as
        // parsed.
        failed.fromXML("<X><ResultCode>2</ResultCode><ResultMsg>wrong password</ResultMsg></X>");
        assertFalse(failed.isSuccess());
        assertEquals(2, failed.getResultCode());
        assertEquals("wrong password", failed.getResultMsg());

        BaseResponse missing = new BaseResponse();
        // Without a ResultCode element, parsing may throw NumberFormatException. In either case
        // the response must stay unsuccessful with code -1.
        try {
            missing.fromXML("<X><ResultMsg>none</ResultMsg></X>");
        } catch (NumberFormatException expected) {
        }
        assertFalse(missing.isSuccess());
        assertEquals(-1, missing.getResultCode());
    }
}
