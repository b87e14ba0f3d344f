/*
 * Shows the empty search result page: its modify button hands a new SearchResultFragment to the
 * activity, and pause and resume mark the page for analytics.
 */
package unnamed;

import com.valnevo.miyuan.R;
import android.app.Activity;
import android.view.View;

import com.umeng.analytics.MobclickAgent;

public class NoMoreResultsFragment extends BaseFragment {

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    setLayoutRes(R.layout.home_search_empty);
  }

  /**
   * Clicks on any other id are ignored.
   */
  @Override
  public void onClick(View v) {
    switch (v.getId()) {
    case R.id.search_modify:
      SearchResultFragment searchResultFragment = new SearchResultFragment();
      activity.onDataReceived(searchResultFragment);
      break;
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("EmptySearchResultFragment");
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("EmptySearchResultFragment");
  }

}
