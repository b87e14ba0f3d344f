/*
 * Finishes the given activity on any broadcast it receives. The intent is not inspected, so which
 * broadcasts close the activity depends only on how the receiver is registered.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valnevo.miyuan.ui.BaseActivity;

public class FinishActivityReceiver extends BroadcastReceiver {
    final BaseActivity activity;

    public FinishActivityReceiver(BaseActivity activity ) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        activity.finish();
    }
}
