/*
 * Saves the sound-notice switch to AppSettings through setSoundNotice each time it is toggled, so
 * the stored value follows the switch.
 */
package unnamed;

import android.widget.CompoundButton;

import com.valnevo.miyuan.ui.SettingsActivity;

public class SoundSwitchListener implements CompoundButton.OnCheckedChangeListener {
    final SettingsActivity activity;

    public SoundSwitchListener(SettingsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        AppSettings.setSoundNotice(isChecked);
    }
}
