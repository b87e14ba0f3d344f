/*
 * Sets the view returned by BaseActivity.getEmptyView to GONE, so it takes no space. It is
 * packaged as a Runnable so it can be posted to a view or handler.
 */
package unnamed;

import android.view.View;

import com.valnevo.miyuan.ui.BaseActivity;

public class HideViewRunnable implements Runnable {
    final BaseActivity activity;

    public HideViewRunnable(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        BaseActivity.getEmptyView(activity).setVisibility(View.GONE);
    }
}
