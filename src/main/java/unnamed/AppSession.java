package unnamed;

import android.text.TextUtils;

import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.model.Privilege;
import com.valnevo.miyuan.model.UserInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * The signed-in session: the current account, the remembered (saved) account that auto-login
 * sends, the member's profile and privilege read from the local store, and the members greeted.
 */
public class AppSession {
	private static AppSession instance;

	private Account account;
	private Account savedAccount;
	private UserInfo userInfo;
	private Privilege privilege;
	private List idList = new ArrayList();

	/**
	 * Synchronized so that callers racing on first use share one instance.
	 */
	public static synchronized AppSession getInstance() {
		if (instance == null) {
			instance = new AppSession();
		}
		return instance;
	}

	/**
	 * The account typed or logged in; before that, the saved one.
	 */
	public Account getAccount() {
		return account != null ? account : savedAccount;
	}

	/**
	 * An account set here replaces the saved one, so that it is the one sent; the profile held
	 * is read again for it.
	 */
	public void setAccount(Account account) {
		this.account = account;
		this.savedAccount = null;
		refresh();
	}

	public Account getSavedAccount() {
		return savedAccount;
	}

	public void saveAccount(Account account) {
		this.savedAccount = account;
	}

	public boolean isLoggedIn() {
		Account a = getAccount();
		// Logged in means an account, current or saved, with a non-empty token.
		return a != null && !TextUtils.isEmpty(a.getToken());
	}

	public UserInfo getUserInfo() {
		Account a = getAccount();
		// Read from the local store once and held until refresh. A member with no stored profile
		// gets a blank one with their user id, so this never returns null.
		if (userInfo == null && a != null) {
			userInfo = UserRepository.queryUserInfo(a.getUserID());
			if (userInfo == null) {
				userInfo = new UserInfo();
				userInfo.setUserID(a.getUserID());
			}
		} else if (userInfo == null) {
			userInfo = new UserInfo();
		}
		return userInfo;
	}

	public Privilege getPrivilege() {
		Account a = getAccount();
		// Unlike the profile this can return null, and a null result is read again on the next
		// call.
		if (privilege == null && a != null) {
			privilege = UserRepository.getPrivilege(a.getUserID());
		}
		return privilege;
	}

	/**
	 * Drops the profile and privilege held, so that they are read again from the local store.
	 */
	public void refresh() {
		userInfo = null;
		privilege = null;
	}

	public void refreshPrivilege() {
		privilege = null;
	}

	/**
	 * Members greeted in this session.
	 */
	public List getIdList() {
		return idList;
	}

	public void addId(int userId) {
		// The id is boxed to Integer, so contains compares by value and an id is kept once.
		if (!idList.contains(userId)) {
			idList.add(userId);
		}
	}

	public void clear() {
		refresh();
		idList.clear();
	}

	public void clearSession() {
		clear();
		// The accounts go after the profile, so getAccount returns null afterwards.
		account = null;
		savedAccount = null;
	}
}
