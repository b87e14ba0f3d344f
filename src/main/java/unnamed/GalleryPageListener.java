/*
 * Keeps the photo gallery's views in step with the pager. It redraws the current page view while
 * scrolling and updates the "n/total" indicator when a page is selected.
 */
package unnamed;

import android.support.v4.view.ViewPager;

import com.valnevo.miyuan.ui.PhotoGalleryActivity;

public class GalleryPageListener implements ViewPager.OnPageChangeListener {
    final PhotoGalleryActivity activity;

    public GalleryPageListener(PhotoGalleryActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onPageScrollStateChanged(int state) {}

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        // The page view may be null, so it is checked before invalidating.
        if (PhotoGalleryActivity.getPageView(activity) != null)
            PhotoGalleryActivity.getPageView(activity).invalidate();
    }

    @Override
    public void onPageSelected(int position) {
        // Positions are zero-based, so selecting position 0 of 5 photos shows "1/5".
        PhotoGalleryActivity.getPageIndicator(activity).
                setText(new StringBuilder().append(position+1).append("/").append(PhotoGalleryActivity.getPhotoCount()));
    }
}
