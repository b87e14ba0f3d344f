package unnamed;

import android.support.v4.view.ViewPager;

import com.valnevo.miyuan.model.UserInfo;

/**
 * Keeps the static current user and index in step with the pager and prefetches when the last page
 * is reached.
 */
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
        // The size check only protects the user lookup; the later size read still needs a non-null
        // list.
        if (RecommendFragment.recommendList != null && RecommendFragment.recommendList.size() > page) {
            RecommendFragment.currentUser = (UserInfo) RecommendFragment.recommendList.get(page);
        }
        RecommendFragment.currentIndex = page;
        // Reaching the last loaded page, for example page 4 of 5, triggers the next fetch.
        if (RecommendFragment.recommendList.size() <= page + 1) {
            this.fragment.requestRecommend();
        }
    }
}
