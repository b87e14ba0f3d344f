/*
 * Broadcast receiver that asks the main activity to refresh its unread count whenever a non-null
 * intent arrives, whatever its action.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.valnevo.miyuan.ui.MainActivity;

public class MainReceiver extends BroadcastReceiver {
    final MainActivity activity;

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent != null) {
            activity.refreshUnreadCount();
        }

    }

    public MainReceiver(MainActivity activity) {
        this.activity = activity;
    }
}
