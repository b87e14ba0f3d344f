/*
 * Supplies the gallery pager with one page per photo url from the activity. Each page shows its
 * image and is tagged with its url. getItemPosition uses that tag to find where the page belongs
 * after the list changes.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.ui.PhotoGalleryActivity;

public class PhotoPagerAdapter extends PagerAdapter {
    final PhotoGalleryActivity activity;

    public PhotoPagerAdapter(PhotoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public int getCount() {
        return PhotoGalleryActivity.getPhotoCount();
    }

    @Override
    public int getItemPosition(Object object) {
        Object tag = ((View)object).getTag();
        // Positions are found by url. For example, after the url at index 1 is removed, the page
        // for the url formerly at index 2 reports 1. The removed page reports POSITION_NONE, so
        // the pager drops it.
        for(int i=0;i<PhotoGalleryActivity.getPhotoCount();i++) {
            if (tag.equals(PhotoGalleryActivity.getPhotoUrls(activity).get(i)))
                return i;
        }

        return PagerAdapter.POSITION_NONE;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View pageView = null;
        // With a null or empty url list, no page is inflated and null is returned.
        if (PhotoGalleryActivity.getPhotoUrls(activity) != null&&PhotoGalleryActivity.getPhotoCount() > 0) {
            pageView = activity.getLayoutInflater().inflate(R.layout.photo_item, null);

            ImageView photoView = (ImageView) pageView.findViewById(R.id.photo_image);
            activity.loadImageDefault((String) PhotoGalleryActivity.getPhotoUrls(activity).get(position), photoView);

            if (PhotoGalleryActivity.isDeletable(activity)) {
                // A single delete listener is created lazily and kept on the activity, so every
                // page reuses it.
                if (PhotoGalleryActivity.getDeleteListener(activity) == null) {
                    PhotoGalleryActivity.setDeleteListener(activity, new PhotoDeleteListener(activity));
                }
                // The delete button belongs to the activity, not to the page, so each new page
                // sets its listener again or hides it.
                PhotoGalleryActivity.getDeleteButton(activity).setOnClickListener(PhotoGalleryActivity.getDeleteListener(activity));
            } else {
                PhotoGalleryActivity.getDeleteButton(activity).setVisibility(View.INVISIBLE);
            }

            pageView.setTag(PhotoGalleryActivity.getPhotoUrls(activity).get(position));
            container.addView(pageView);
        }
        return pageView;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page view is its own key object, so the check is by identity.
        return view == object;
    }
}
