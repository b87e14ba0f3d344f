/*
 * Sets the view returned by BaseActivity.getEmptyView to VISIBLE; the counterpart of
 * HideViewRunnable, packaged for posting.
 */
package unnamed;

import android.view.View;

import com.valnevo.miyuan.ui.BaseActivity;

public class ShowViewRunnable implements Runnable {
    final BaseActivity activity;

    public ShowViewRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BaseActivity.getEmptyView(activity).setVisibility(View.VISIBLE);
    }
}
