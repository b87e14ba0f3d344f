/*
 * Opens the photo picker unless the photos with status 1 and status 0 already total 7 or more. For
 * example, 4 of one and 3 of the other reach the limit, so only the toast appears.
 */
package unnamed;

import android.view.View;

import com.valnevo.miyuan.ui.EditMyInfoActivity;

import java.util.ArrayList;
import java.util.List;

public class PhotoUploadClickListener implements View.OnClickListener {
    final EditMyInfoActivity activity;

    public PhotoUploadClickListener(EditMyInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        List photos = new ArrayList();
        photos.addAll(activity.getPhotosByStatus(1));
        photos.addAll(activity.getPhotosByStatus(0));
        if (photos.size() >= 7) {
            ToastUtil.show(activity, "最多只能上传7张照片");
        } else {
            activity.pickPhoto(false);
        }
    }
}
