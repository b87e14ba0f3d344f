/*
 * Click handler that calls the activity's onRetry, whichever view was clicked.
 */
package unnamed;

import android.view.View;

import com.valnevo.miyuan.ui.BaseActivity;

public class BaseActivityClickListener implements View.OnClickListener {
    final BaseActivity activity;

    public BaseActivityClickListener(BaseActivity activity)  {
        this.activity =activity;
    }

    @Override
    public void onClick(View v) {
        activity.onRetry();
    }
}
