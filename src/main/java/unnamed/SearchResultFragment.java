/*
 * Lists users found by a search, or recommended users when no criteria were given, in the
 * pull-to-refresh list. Results build up in a static cache shared by instances: on inflation a
 * non-empty cache is replayed into the adapter, otherwise a fresh search starts. search sends
 * request 12 with the criteria or falls back to request 10 for recommendations. Each success
 * appends to both the cache and the adapter. An empty search success or a failed search hands a
 * NoMoreResultsFragment to the activity. Reaching the last row fetches more, and a pull from the
 * top resets and searches again.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.Criteria;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.RecommendRequest;
import com.valnevo.miyuan.task.message.request.SearchRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.RecommendResponse;
import com.valnevo.miyuan.task.message.response.SearchResponse;
import com.valnevo.miyuan.ui.OthersInfoActivity;
import com.valnevo.miyuan.ui.adapter.BaseSimpleAdapter;

import java.util.ArrayList;
import java.util.List;

public class SearchResultFragment extends PullToRefreshListFragment {
    /**
     * Created on the first inflation; clearResults empties it but never sets it to null.
     */
    private static List searchResults;
    /**
     * When null, search falls back to recommendation requests.
     */
    protected Criteria searchCriteria;

    public static void clearResults() {
        if (SearchResultFragment.searchResults != null) {
            SearchResultFragment.searchResults.clear();
        }
    }

    @Override
    protected void onViewInflated() {
        super.onViewInflated();
        // super.onViewInflated has already built the adapter, which appendModel needs before
        // anything is added.
        if (SearchResultFragment.searchResults == null) {
            SearchResultFragment.searchResults = new ArrayList();
        }
        if (SearchResultFragment.searchResults.size() == 0) {
            this.search(true);
        }
        else {
            for (int i = 0; i < SearchResultFragment.searchResults.size(); ++i) {
                // Only the last replayed model passes add true, so the adapter is notified once
                // for the whole cache.
                this.appendModel((BaseModel) SearchResultFragment.searchResults.get(i),
                        i == SearchResultFragment.searchResults.size() - 1);
            }
        }
    }

    protected void openUserInfo(final View v) {
        final Bundle data = new Bundle();
        // The user is found from the row the clicked view belongs to.
        data.putSerializable("userinfo", UserInfoExtractor.findUserByView(v));
        final Intent intent = new Intent();
        intent.setClass(this.activity, OthersInfoActivity.class);
        intent.putExtras(data);
        this.startActivity(intent);
    }

    public void setCriteria(final Criteria criteria) {
        this.searchCriteria = criteria;
    }

    @SuppressWarnings("unchecked")
    protected void search(final boolean resetList) {
        // A reset clears the static cache, the paging and the adapter list before the request goes
        // out.
        if (resetList) {
            // clearResults empties the static cache, SearchRequest.clearIndex resets the paging,
            // and clearList empties the adapter's list.
            clearResults();
            SearchRequest.clearIndex();
            this.clearList();
        }
        if (this.searchCriteria != null) {
            final SearchRequest request = new SearchRequest();
            request.loadModelData(this.searchCriteria);
            this.sendRequest(12, SearchResponse.class, request);
        }
        else {
            this.requestRecommend();
        }
    }

    /**
     * Works like the recommend page's toggle, but uses its own pair of icon ids and finds the user
     * from the row instead of using a shared current user.
     */
    protected void setLikeState(final boolean like, final ImageView icon, final boolean updateLocal) {
        final UserInfo user = UserInfoExtractor.findUserByView(icon);
        if (user != null) {
            this.updateAttention(user, like);
            if (like) {
                icon.setTag(Integer.valueOf(2130837564));
                icon.setImageResource(2130837564);
            }
            else {
                icon.setTag(Integer.valueOf(2130837687));
                icon.setImageResource(2130837687);
            }
        }
    }

    @Override
    public void onReload() {
        this.search(true);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onRequestSuccess(final int requestId, final BaseResponse response) {
        super.onRequestSuccess(requestId, response);
        // Every user goes into both the cache and the list, and only the last one of a batch
        // notifies the adapter.
        if (requestId == 12) {
            final List array = ((SearchResponse) response).getAllData();
            if (array != null && array.size() > 0) {
                for (int i = 0; i < array.size(); ++i) {
                    SearchResultFragment.searchResults.add((UserInfo) array.get(i));
                    this.appendModel((BaseModel) array.get(i), i == array.size() - 1);
                }
            }
            else {
                // An empty search page sends the activity to the no-more-results screen.
                final NoMoreResultsFragment fragment = new NoMoreResultsFragment();
                this.activity.onDataReceived(fragment);
            }
        }
        else if (requestId == 10) {
            final List array = ((RecommendResponse) response).getAllData();
            if (array != null && array.size() > 0) {
                for (int i = 0; i < array.size(); ++i) {
                    SearchResultFragment.searchResults.add((UserInfo) array.get(i));
                    this.appendModel((BaseModel) array.get(i), i == array.size() - 1);
                }
            }
            else {
                // An empty recommendation batch only resets the request index.
                RecommendRequest.clearIndex();
            }
        }
    }

    protected void onLikeClick(final View v) {
        // No tag, or a tag other than this fragment's liked icon, means like.
        final boolean like = v.getTag() == null || ((Integer) v.getTag()).intValue() != 2130837564;
        this.setLikeState(like, (ImageView) v, true);
    }

    @Override
    public void onRequestFailed(final int requestId, final BaseResponse response) {
        super.onRequestFailed(requestId, response);
        if (requestId == 12) {
            // A failed search with any code other than 1001 shows the no-more-results screen; code
            // 1001 shows the loading view.
            if (response.getResultCode() != 1001) {
                final NoMoreResultsFragment fragment = new NoMoreResultsFragment();
                this.activity.onDataReceived(fragment);
            }
            else {
                this.showLoading();
            }
        }
        else if (requestId == 10) {
            // A failed recommendation with any code other than 1001 resets the index and retries
            // at once.
            if (response.getResultCode() != 1001) {
                RecommendRequest.clearIndex();
                this.requestRecommend();
            }
            else {
                this.showLoading();
            }
        }
    }

    protected void onDetailClick(final View v) {
        this.sayHello(UserInfoExtractor.findUserByView(v));
    }

    protected void requestRecommend() {
        final RecommendRequest request = new RecommendRequest();
        request.setRecommendType(RecommendRequest.RecommendType_Normal);
        request.increaseIndex();
        this.sendRequest(10, RecommendResponse.class, request);
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.setLayoutRes(2130903091);
    }

    @Override
    public void onClick(final View v) {
        switch (v.getId()) {
        case R.id.iv_head: {
            this.openUserInfo(v);
            break;
        }
        case 2131034403: {
            this.openUserInfo(v);
        }
        // falls through to the base click handling
        default: {
            super.onClick(v);
            break;
        }
        case R.id.btn_open_chat: {
            this.onDetailClick(v);
            break;
        }
        case R.id.iv_like: {
            this.onLikeClick(v);
            break;
        }
        case 2131034397: {
            // Goes back to the search form as a new fragment.
            final SearchFragment fragment = new SearchFragment();
            this.activity.onDataReceived(fragment);
            break;
        }
        }
    }

    @Override
    public void onLastItemVisible() {
        // Each time the last row shows, the next page is fetched without clearing, unless
        // endReached is set.
        if (!this.endReached) {
            this.search(false);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("SearchResultFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("SearchResultFragment");
        // The rows are redrawn on every resume.
        this.adapter.notifyDataSetChanged();
    }

    @Override
    protected BaseSimpleAdapter createAdapter() {
        // getDataList returns the same list that appendModel fills.
        return new SearchResultAdapter(this.getActivity(), 17367043, this.getDataList());
    }

    @Override
    protected void resetPaging() {
        // Overrides the base version so a pull from the top clears everything and runs
        // search(true), instead of only notifying the adapter.
        this.pageIndex = 0;
        this.endReached = false;
        this.search(true);
    }
}
