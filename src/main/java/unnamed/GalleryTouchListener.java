/*
 * Forwards every touch on the attached view to the gallery's pager, so swipes there turn pages.
 * The return value is whether the pager consumed the event.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.valnevo.miyuan.ui.PhotoGalleryActivity;

public class GalleryTouchListener implements View.OnTouchListener {
    final PhotoGalleryActivity activity;

    public GalleryTouchListener(PhotoGalleryActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onTouch(View view, MotionEvent motionEvent) {
        return PhotoGalleryActivity.getPager(activity).dispatchTouchEvent(motionEvent);
    }
}
