/*
 * Passes the id of the clicked view to selectTab, so each tab button's view id chooses its tab.
 */
package unnamed;

import android.view.View;

import com.valnevo.miyuan.ui.MainActivity;

public class MainClickListener implements View.OnClickListener {

    final MainActivity activity;

    public MainClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        activity.selectTab(view.getId());
    }
}
