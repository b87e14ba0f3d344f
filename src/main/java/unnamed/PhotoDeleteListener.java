/*
 * Deletes the gallery photo currently shown. A click opens the confirm dialog when the activity
 * has one, and the dialog's positive result comes back through onResult. Without a dialog, the
 * photo is deleted at once.
 */
package unnamed;

import android.view.View;

import com.valnevo.miyuan.task.message.request.DeletePhotoRequest;
import com.valnevo.miyuan.ui.EditMyInfoActivity;
import com.valnevo.miyuan.ui.PhotoGalleryActivity;

public class PhotoDeleteListener implements View.OnClickListener, OnDialogResultListener {
    final PhotoGalleryActivity activity;

    public PhotoDeleteListener(PhotoGalleryActivity activity) {
        this.activity = activity;
        // The listener registers with the dialog once, when it is constructed.
        if (PhotoGalleryActivity.getConfirmDialog(activity) != null)
            PhotoGalleryActivity.getConfirmDialog(activity).addListener(this);
    }

    protected void deletePhoto() {
        int curIndex = PhotoGalleryActivity.getPager(activity).getCurrentItem();
        // The url at the pager's current index is mapped to a server photo id. A positive id sends
        // a delete request with request code 44; any other id only removes the photo from the
        // gallery.
        int pid = EditMyInfoActivity.findPhotoId((String)PhotoGalleryActivity.getPhotoUrls(activity).get(curIndex));
        if(pid>0){
            DeletePhotoRequest request = new DeletePhotoRequest();
            request.setPhoto( String.valueOf(pid) );
            activity.sendRequest(44, null, request);
        }else{
            activity.removeCurrentPhoto();
        }
    }

    @Override
    public void onResult(int requestCode, boolean result, Object[] args) {
        // Only the boolean result decides; the request code and extra arguments are not checked.
        if(result){
            deletePhoto();
        }
    }

    @Override
    public void onClick(View view) {
        if (PhotoGalleryActivity.getConfirmDialog(activity) != null) {
            PhotoGalleryActivity.getConfirmDialog(activity).show();
        } else {
            deletePhoto();
        }
    }
}
