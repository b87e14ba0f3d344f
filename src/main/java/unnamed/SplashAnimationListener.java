/*
 * Decides where the splash screen goes. Starting the animation triggers the activity's update
 * check. When it ends, the user goes to the welcome screen on first run or when no account was
 * used before. With a last account, it auto-logs in when that account allows it and opens login
 * when it does not. When already logged in, the main screen opens. Every branch except auto-login
 * finishes the splash activity here.
 */
package unnamed;

import android.view.animation.Animation;

import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.ui.LoginActivity;
import com.valnevo.miyuan.ui.MainActivity;
import com.valnevo.miyuan.ui.SplashActivity;
import com.valnevo.miyuan.ui.WelcomeActivity;

public class SplashAnimationListener implements Animation.AnimationListener{
	final SplashActivity activity;
	
	public SplashAnimationListener(SplashActivity splashActivity) {
		super();
		this.activity = splashActivity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (AppSettings.isFirstRunning()) {
			// Cleared before navigating, so this branch runs only on the first run.
			AppSettings.setFirstRunning(false);
			activity.openActivity(WelcomeActivity.class);
			activity.finish();
		} else if (!AppSession.getInstance().isLoggedIn()) {
			Account lastLoginAccount = AccountCache.getLastLoginAccount();
			if (lastLoginAccount == null) {
				activity.openActivity(WelcomeActivity.class);
				activity.finish();
			} else {
				if (lastLoginAccount.getAutoLogin()) {
					// The account goes into the session before autoLogin runs.
					AppSession.getInstance().saveAccount(
							lastLoginAccount);
					activity.autoLogin();
				} else {
					activity.openActivity(LoginActivity.class);
					activity.finish();
				}
			}
		} else {
			activity.openActivity(MainActivity.class);
			activity.finish();
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationStart(Animation animation) {
		activity.checkUpdate();
	}

}
