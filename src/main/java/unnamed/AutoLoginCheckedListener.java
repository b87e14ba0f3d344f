/*
 * Saves the auto-login checkbox state onto the cached account whose id is currently typed in the
 * login form.
 */
package unnamed;

import android.text.Editable;
import android.widget.CompoundButton;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.ui.LoginActivity;

public class AutoLoginCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final LoginActivity activity;

    public AutoLoginCheckedListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        Account account;
        Editable id = activity.userIdInput.getText();
        if (id != null) {
            String userId = id.toString();
            // Empty input does nothing, and a numeric id with no cached account is also ignored.
            // Non-numeric text shows the invalid-id toast instead of saving anything.
            if (userId!=null&&userId.length()>0) {
                try {
                    int uid = Integer.parseInt(userId);
                    account = AccountCache.getAccountById(uid);
                    if (account != null) {
                        account.setAutoLogin(isChecked);
                        AccountCache.saveAccount(account);
                    }
                } catch (NumberFormatException ex) {
                    ToastUtil.show(activity, R.string.alert_user_id);
                }
            }
        }
    }
}
