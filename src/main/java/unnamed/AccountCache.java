/*
 * Caches and stores Account rows through the DbSupport helpers. The full account list is kept in a
 * static field, and saveAccount and setLastLoginAccount set it back to null so the next
 * getAccounts reloads it. setLastLoginAccount marks one account as last logged in, stamps the
 * time, and clears the flag on every other stored account.
 */
package unnamed;

import com.lidroid.xutils.db.sqlite.Selector;
import com.valnevo.miyuan.model.Account;

import java.util.List;

public class AccountCache extends DbSupport {
	/**
	 * Null until the first getAccounts call, and null again after any save made through this
	 * class.
	 */
	private static List accounts;
	
	public static Account getAccountById(int userId) {
		Account account = null;
		// A zero or negative id skips the query and yields null.
		if (userId > 0) {
			account = (Account) findFirst(Selector.from(Account.class)
					.where("userID", "=", Integer.valueOf(userId)));
		}
		return account;
	}
	
	public static List getAccounts() {
		if (accounts == null) {
			accounts = findAllByClass(Account.class);
		}
		return accounts;
	}
	
	public static void saveAccount(Account account) {
		if (account != null) {
			accounts = null;
			save(account);
		}
	}
	
	public static Account getLastLoginAccount() {
		return (Account) findFirst(Selector.from(Account.class)
				.where("lastLogin", "=", Boolean.TRUE));
	}
	
	public static void setLastLoginAccount(Account lastAccount) {
		if (lastAccount != null) {
			accounts = null;
			lastAccount.setLastLogin(true);
			lastAccount.setLastLoginTime(PhoneUtil.currentTimestamp());
			save(lastAccount);
		} else {
			return;
		}
		
		List list = getAccounts();
		if (list != null && list.size() > 1) {
			for (int i = 0; i < list.size(); i++) {
				Account account = (Account) list.get(i);
				if (account.getUserID() != lastAccount.getUserID()) {
					account.setLastLogin(false);
					save(account);
				}
			}
		}
	}
	
}
