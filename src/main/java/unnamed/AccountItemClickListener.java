/*
 * Fills the login form from a saved account when a row of the account popup is tapped. The row's
 * text is taken as the user id and the account is looked up in AccountCache. Its id, password and
 * auto-login flag are copied into the activity's inputs, the account is stored in the session, and
 * the popup closes.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.ui.LoginActivity;

public class AccountItemClickListener implements AdapterView.OnItemClickListener {
    final LoginActivity activity;

    public AccountItemClickListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        Account account;
        TextView userId = (TextView) view;
        // The row text must be a decimal id, because Integer.parseInt throws on anything else.
        account = AccountCache.getAccountById(Integer.parseInt((String) userId.getText()));
        activity.userIdInput.setText(String.valueOf(account.getUserID()));
        activity.passwordInput.setText(account.getPassword());
        if (account.getAutoLogin()) {
            activity.autoLoginCheck.setChecked(true);
        } else {
            activity.autoLoginCheck.setChecked(false);
        }
        AppSession.getInstance().saveAccount(account);
        activity.accountPopup.dismiss();
    }
}
