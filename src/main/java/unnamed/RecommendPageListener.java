/*
 * Page-change listener that keeps RecommendFragment's static current user and index in step with
 * the pager, and asks for another batch when the selected page is the last one.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.valnevo.miyuan.model.UserInfo;

class RecommendPageListener implements ViewPager.OnPageChangeListener {
    final RecommendFragment fragment;

    RecommendPageListener(final RecommendFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageScrollStateChanged(final int state) {
    }

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels) {
    }

    @Override
    public void onPageSelected(final int page) {
        // With the list dropped by clearCache, neither the user lookup nor the fetch runs.
        if (RecommendFragment.recommendList != null && RecommendFragment.recommendList.size() > page) {
            RecommendFragment.currentUser = (UserInfo) RecommendFragment.recommendList.get(page);
        }
        // The index is stored even when no user exists at that position.
        RecommendFragment.currentIndex = page;
        // For example, with 10 users, selecting page 9 triggers a request because 10 <= 9 + 1.
        if (RecommendFragment.recommendList != null && RecommendFragment.recommendList.size() <= page + 1) {
            this.fragment.requestRecommend();
        }
    }
}
