/*
 * Tests the main screen's home, recommendation and search tabs for one logged-in member, with
 * other members added straight to the server by addMember. setUp clears the recommendation cache,
 * the search results and the recommend request index through static calls, so each test starts
 * with an empty cache, no search results and a reset index. Helpers return null or wrap the search
 * list so idleUntil can poll until views and adapters exist. scrollChecking from MailTest checks
 * that scrolled search rows keep their own like state.
 */
package unnamed;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.handmark.pulltorefresh.library.PullToRefreshListView;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.StandIn;
import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.RecommendRequest;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

import com.valnevo.miyuan.ui.MainActivity;

import stubserver.StubServer;

@RunWith(RobolectricTestRunner.class)
public class MainTabsTest {
    private StubServer server;
    private Account me;
    private MainActivity main;

    @Before
    public void setUp() {
        server = StandIn.start();
        AppSession.getInstance().clearSession();
        RecommendFragment.clearCache();
        SearchResultFragment.clearResults();
        RecommendRequest.clearIndex();
        // The member is registered with first argument 0; members added with 1 are the ones
        // recommendations must show.
        me = StandIn.register(0, 30, "甘肃", "兰州");
        StandIn.login(me);
    }

    private void openMain() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    private String text(int id) {
        TextView view = (TextView) main.findViewById(id);
        // Null until the view is in the layout, so a poll can run before the tab has loaded.
        return view == null ? null : view.getText().toString();
    }

    private ListView resultList() {
        return ((PullToRefreshListView) main.findViewById(R.id.pull_refresh_list)).getRefreshableView();
    }

    /** The user ids of the rows the search list shows. */
    private List<Integer> shownIds() {
        List<Integer> ids = new ArrayList<>();
        for (int i = 0; i < resultList().getAdapter().getCount(); i++) {
            ids.add(((UserInfo) resultList().getAdapter().getItem(i)).getUserID());
        }
        return ids;
    }

    @Test
    public void homeShowsTheSummaryOfTheLoggedInMember() {
        server.member(me.getUserID()).nickName = "阿明";
        openMain();
        main.findViewById(R.id.mine_tab).performClick();
        StandIn.idleUntil(() -> "阿明".equals(text(R.id.tv_user_name)));
        // The ID label is the literal prefix followed by the user id.
        assertEquals("ID: " + me.getUserID(), text(R.id.tv_user_id));
    }

    @Test
    public void recommendationsShowMembersOfTheOtherGender() {
        server.addMember(1, 26, "甘肃", "兰州");
        openMain();
        StandIn.idleUntil(() -> {
            ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
            return pager != null && pager.getAdapter() != null && pager.getAdapter().getCount() > 0;
        });
        // The pager holds one page per entry of the static recommendList, and every entry is a
        // member whose server sex field is 1.
        assertEquals(RecommendFragment.recommendList.size(), ((ViewPager) main.findViewById(R.id.viewpager)).getAdapter().getCount());
        for (Object shown : RecommendFragment.recommendList) {
            assertEquals(1, server.member(((UserInfo) shown).getUserID()).sex);
        }
    }

    private ViewPager pager() {
        ViewPager pager = (ViewPager) main.findViewById(R.id.viewpager);
        // Null until both the pager view and its adapter exist.
        return pager != null && pager.getAdapter() != null ? pager : null;
    }

    @Test
    public void recommendPagesStillTurnAfterTheCachesAreDropped() {
        server.addMember(1, 26, "甘肃", "兰州");
        server.addMember(1, 28, "甘肃", "兰州");
        openMain();
        StandIn.idleUntil(() -> pager() != null && pager().getAdapter().getCount() >= 2);
        RecommendFragment.clearCache();                 // as a screen on BaseActivity does on low memory
        pager().setCurrentItem(1);
        main.findViewById(R.id.btnGreeting).performClick();                 // the greet button also turns the page
        // The greet click must complete on the emptied cache and leave the pager on index 1.
        assertEquals(1, pager().getCurrentItem());
    }

    @Test
    public void newRecommendationsReplaceTheShownPage() {
        server.addMember(1, 26, "甘肃", "兰州");
        openMain();
        StandIn.idleUntil(() -> pager() != null && pager().getAdapter().getCount() > 0);
        UserInfo other = new UserInfo();
        other.setNickName("新推荐");
        ((RecommendPagerAdapter) pager().getAdapter()).setItems(java.util.Collections.singletonList(other));
        assertEquals("新推荐", ((TextView) pager().findViewById(R.id.tv_user_name)).getText().toString());
    }

    @Test
    public void searchByAgeAndLocationPagesThroughMatchingMembersAndLikesARow() {
        List<Integer> matching = new ArrayList<>();
        // Twelve members are aged 24 + i % 5, that is 24 to 28, all within the 20 to 30 range. One
        // member at 45 falls outside the range, and one at 25 lives in another province and city.
        for (int i = 0; i < 12; i++) {
            matching.add(server.addMember(1, 24 + i % 5, "宁夏", "银川").id);
        }
        int tooOld = server.addMember(1, 45, "宁夏", "银川").id;
        int elsewhere = server.addMember(1, 25, "青海", "西宁").id;
        openMain();
        main.findViewById(R.id.search_tab).performClick();
        StandIn.idleUntil(() -> main.findViewById(R.id.btnSearchSettings) != null);
        main.findViewById(R.id.btnSearchSettings).performClick();
        StandIn.idleUntil(() -> main.findViewById(R.id.search_confirm_btn) != null);
        SearchFragment criteria = (SearchFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_tab_container);
        // Criteria are set by calling onResult directly, as a picker would report them: age 20 to
        // 30, then province and city.
        criteria.onResult(R.id.btnCriteriaAge, true, new Object[] {"20", "30"});
        criteria.onResult(R.id.btnCriteriaLocation, true, new Object[] {"宁夏", "银川"});
        main.findViewById(R.id.search_confirm_btn).performClick();
        // The first page holds 10 of the 12 matches, and reaching the last visible item loads the
        // remaining 2.
        StandIn.idleUntil(() -> main.findViewById(R.id.pull_refresh_list) != null && shownIds().size() == 10);
        assertTrue(matching.containsAll(shownIds()));

        ((SearchResultFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_tab_container)).onLastItemVisible();
        StandIn.idleUntil(() -> shownIds().size() == 12);
        assertTrue(shownIds().containsAll(matching));
        assertTrue(!shownIds().contains(tooOld) && !shownIds().contains(elsewhere));

        // a pull starts the search again from the first page
        ((SearchResultFragment) main.getSupportFragmentManager().findFragmentById(R.id.main_tab_container)).resetPaging();
        StandIn.idleUntil(() -> shownIds().size() == 10);

        // Liking a freshly built first row must add that member's id to the logged-in member's
        // likes on the server.
        View row = resultList().getAdapter().getView(0, null, resultList());
        int liked = shownIds().get(0);
        row.findViewById(R.id.iv_like).performClick();
        StandIn.idleUntil(() -> server.member(me.getUserID()).likes.contains(liked));
    }

    @Test
    public void scrolledSearchResultsShowTheLikeOfEachRowsOwnMember() {
        // Twelve members from the same place fill the result list for scrolling, with no criteria
        // set.
        for (int i = 0; i < 12; i++) server.addMember(1, 25, "宁夏", "银川");
        openMain();
        main.findViewById(R.id.search_tab).performClick();
        StandIn.idleUntil(() -> main.findViewById(R.id.pull_refresh_list) != null && resultList().getChildCount() > 0);
        // Likes the first visible row; while scrolling, only rows of that member may carry the
        // like_small tag on their like icon.
        resultList().getChildAt(0).findViewById(R.id.iv_like).performClick();
        int liked = ((UserInfo) resultList().getItemAtPosition(0)).getUserID();
        MailTest.scrollChecking(resultList(), (shown, row) -> assertEquals(((UserInfo) shown).getUserID() == liked,
                Integer.valueOf(R.drawable.like_small).equals(row.findViewById(R.id.iv_like).getTag())));
        assertNull(UserInfoExtractor.findUserByView(resultList()));    // no row up to the window root
    }
}
