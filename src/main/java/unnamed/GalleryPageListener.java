package unnamed;

import android.support.v4.view.ViewPager;

import com.valnevo.miyuan.ui.PhotoGalleryActivity;

public class GalleryPageListener implements ViewPager.OnPageChangeListener {
    final PhotoGalleryActivity activity;

    public GalleryPageListener(PhotoGalleryActivity activity) {
        this.activity =activity;
    }

    @Override
    public void onPageScrollStateChanged(int i) {}

    @Override
    public void onPageScrolled(int i, float v, int i1) {
        if (PhotoGalleryActivity.getPageView(activity) != null)
            PhotoGalleryActivity.getPageView(activity).invalidate();
    }

    @Override
    public void onPageSelected(int i) {
        PhotoGalleryActivity.getPageIndicator(activity).
                setText(new StringBuilder().append(i+1).append("/").append(PhotoGalleryActivity.getPhotoCount()));
    }
}
