/*
 * Shows recommended users one per page in a ViewPager. The list, the current user and the current
 * page index live in static fields, so a new instance resumes where the last one stopped. On
 * inflation it either requests recommendations as request 10 or reuses the cached list and
 * restores the page. RecommendPageListener updates the current user and index on each page change
 * and requests more near the end, and each successful request appends users to the static list.
 * Clicks greet and advance, open the current user's profile or chat, or toggle the like icon.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.RecommendRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.RecommendResponse;
import com.valnevo.miyuan.ui.ChatActivity;
import com.valnevo.miyuan.ui.OthersInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseRequestFragment {
    private ViewPager viewPager;
    private RecommendPagerAdapter pagerAdapter;
    static List recommendList;
    /**
     * Set to the first user of the first non-empty response, later set by the page listener;
     * clearCache sets it back to null.
     */
    static UserInfo currentUser;
    /**
     * Holds the last selected page; clearCache does not reset it.
     */
    static int currentIndex;
    public ViewPager.OnPageChangeListener pageListener;

    static {
        RecommendFragment.currentUser = null;
        RecommendFragment.currentIndex = 0;
    }

    public RecommendFragment() {
        this.pageListener = new RecommendPageListener(this);
    }

    /**
     * Setting the list to null makes the next onViewInflated build a new list and request again.
     * The current user is reset only when a list existed.
     */
    public static void clearCache() {
        if (RecommendFragment.recommendList != null) {
            RecommendFragment.recommendList.clear();
            RecommendFragment.recommendList = null;
            RecommendFragment.currentUser = null;
        }
    }

    @Override
    protected void onViewInflated() {
        this.viewPager = (ViewPager) this.findViewByIdSafe(2131034318);
        this.pagerAdapter = new RecommendPagerAdapter(this.getActivity());
        this.viewPager.setAdapter(this.pagerAdapter);
        this.viewPager.setOnPageChangeListener(this.pageListener);
        if (RecommendFragment.recommendList == null) {
            RecommendFragment.recommendList = new ArrayList();
        }
        if (RecommendFragment.recommendList.size() == 0) {
            this.requestRecommend();
        }
        else {
            this.pagerAdapter.setItems(RecommendFragment.recommendList);
            // Page 0 is already the pager's default, so only a later index that is still in range
            // is restored.
            if (RecommendFragment.currentIndex > 0 && RecommendFragment.currentIndex < RecommendFragment.recommendList.size()) {
                this.viewPager.setCurrentItem(RecommendFragment.currentIndex, false);
            }
        }
    }

    protected void onLikeClick(final View v) {
        // The icon tag holds the resource id it currently shows. With no tag, or a tag other than
        // the liked icon, the click means like, so the first click likes and the second unlikes.
        final boolean like = v.getTag() == null || ((Integer) v.getTag()).intValue() != 2130837562;
        this.setLikeState(like, (ImageView) v, true);
    }

    protected void setLikeState(final boolean like, final ImageView icon, final boolean updateLocal) {
        // Without a current user nothing changes. The tag is set to match the image so the next
        // click can read the state back from it.
        if (RecommendFragment.currentUser != null) {
            this.updateAttention(RecommendFragment.currentUser, like);
            if (like) {
                icon.setTag(Integer.valueOf(2130837562));
                icon.setImageResource(2130837562);
            }
            else {
                icon.setTag(Integer.valueOf(2130837685));
                icon.setImageResource(2130837685);
            }
        }
    }

    @Override
    public void onReload() {
        this.requestRecommend();
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(final int requestId, final BaseResponse response) {
        super.onRequestSuccess(requestId, response);

        // Only request 10 is handled. Users are read only when the first element is a UserInfo,
        // and they are appended after any cached ones. An empty or non-user response clears the
        // request index instead. In both cases the pager is given the whole list.
        if (requestId == 10) {
            final List array = ((RecommendResponse) response).getAllData();
            if (array != null && array.size() > 0 && array.get(0) instanceof UserInfo) {
                for (int i = 0; i < array.size(); ++i) {
                    // Only the first user of the first filled batch is taken; after that the page
                    // listener changes it.
                    if (RecommendFragment.currentUser == null) {
                        RecommendFragment.currentUser = (UserInfo) array.get(i);
                    }
                    final UserInfo item = (UserInfo) array.get(i);
                    RecommendFragment.recommendList.add(item);
                }
            }
            else {
                RecommendRequest.clearIndex();
            }
            this.pagerAdapter.setItems(RecommendFragment.recommendList);
        }
    }

    // Always uses the recommend layout, whatever is passed in
    @Override
    protected void setLayoutRes(int i) {
        layoutRes = 2130903088;
    }

    @Override
    public void onRequestFailed(final int requestId, final BaseResponse response) {
        super.onRequestFailed(requestId, response);
        if (requestId == 10) {
            // Any result code other than 1001 resets the index and requests again at once; code
            // 1001 shows the loading view instead.
            if (response.getResultCode() != 1001) {
                RecommendRequest.clearIndex();
                this.requestRecommend();
            }
            else {
                this.showLoading();
            }
        }
    }

    protected void showNextUser() {
        // Advances only if a page exists after the current one. For example, with 5 users and
        // currentIndex 4, nothing happens.
        if (RecommendFragment.recommendList != null && RecommendFragment.recommendList.size() > RecommendFragment.currentIndex + 1) {
            this.viewPager.setCurrentItem(RecommendFragment.currentIndex + 1, true);
        }
    }

    protected void likeAndNext() {
        this.sayHello(RecommendFragment.currentUser);
    }

    protected void requestRecommend() {
        final RecommendRequest request = new RecommendRequest();
        request.setRecommendType(RecommendRequest.RecommendType_Normal);
        // The index is increased before sending, so each call asks for the next batch.
        request.increaseIndex();
        this.sendRequest(10, RecommendResponse.class, request);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.setLayoutRes(2130903088);
    }

    @Override
    public void onClick(final View view) {
        switch (view.getId()) {
        // Greets the current user, then moves the pager to the next user if there is one.
        case 2131034259: {
            this.likeAndNext();
            this.showNextUser();
            break;
        }
        case 2131034416: {
            // The profile and chat screens both receive the current user under the "userinfo" key.
            final Bundle data = new Bundle();
            data.putSerializable("userinfo", RecommendFragment.currentUser);
            final Intent intent = new Intent();
            intent.setClass(this.activity, OthersInfoActivity.class);
            intent.putExtras(data);
            this.startActivity(intent);
            break;
        }
        case 2131034418: {
            final Bundle bundle = new Bundle();
            bundle.putSerializable("userinfo", RecommendFragment.currentUser);
            final Intent intent = new Intent();
            intent.setClass(this.activity, ChatActivity.class);
            intent.putExtras(bundle);
            this.startActivity(intent);
            break;
        }
        case 2131034261: {
            this.onLikeClick(view);
            break;
        }
        default: {
            super.onClick(view);
            break;
        }
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("RecommendFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("RecommendFragment");
    }
}
