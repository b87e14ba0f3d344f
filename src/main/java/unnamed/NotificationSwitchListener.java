/*
 * Saves the message-notice switch to AppSettings through setMsgNotice each time it is toggled, so
 * the stored value follows the switch.
 */
package unnamed;

import android.widget.CompoundButton;

import com.valnevo.miyuan.ui.SettingsActivity;

public class NotificationSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    public NotificationSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppSettings.setMsgNotice(isChecked);
    }
}
