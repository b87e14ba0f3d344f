/*
 * Settings screen where two checkboxes mirror the stored message and sound notification switches,
 * and rows open the password change, feedback and about pages. Logout sends request 63 and,
 * whether it succeeds or fails, clears the session and returns to WelcomeActivity.
 */
package com.valnevo.miyuan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import com.umeng.analytics.MobclickAgent;
import com.umeng.fb.FeedbackAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.task.message.request.LogoutRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;

import unnamed.NotificationSwitchListener;
import unnamed.SoundSwitchListener;
import unnamed.AppSettings;
import unnamed.AnalyticsUtil;
import unnamed.AppSession;

public class SettingsActivity extends BaseTaskActivity {

	private CheckBox notificationBox;

	private CheckBox soundBox;

	private FeedbackAgent feedbackAgent;

	/**
	 * Reads the stored flags into the boxes. The change listeners are attached first, so
	 * setChecked reaches them whenever a stored value differs from the box's current state.
	 */
	private void loadSwitches() {

		boolean notificationEnabled = AppSettings.isMsgNotice();

		boolean soundEnabled = AppSettings.isSoundNotice();

		notificationBox.setChecked(notificationEnabled);
		
		soundBox.setChecked(soundEnabled);

	}

	private void logout() {
		// exit
		LogoutRequest logoutRequest = new LogoutRequest();

		// No response class is passed; both handlers act on the request ID alone.
		super.sendRequest(63, null, logoutRequest);
	}

	@Override
	public void onRequestSuccess(int requestID, BaseResponse response) {
		if (requestID == 63) {
			AppSession.getInstance().clearSession();

			// start login
			super.openActivity(WelcomeActivity.class);
			finish();
		}
	}

	@Override
	public void onRequestFailed(int requestID, BaseResponse response) {

		// Failure ends the same way as success, so the user is logged out locally even when the
		// server call fails.
		if (requestID == 63) {
			AppSession.getInstance().clearSession();

			// start login
			super.openActivity(WelcomeActivity.class);
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		AnalyticsUtil.trackClick(view);

		int id = view.getId();

		switch (id) {

		case R.id.back_button:
			finish();
			break;

		case R.id.modify_password_view:
			openActivity(ModifyPasswordActivity.class);
			break;
		case R.id.feedback_view:

			// A new feedback agent is made on each tap, and sync runs before the feedback page
			// opens.
			this.feedbackAgent = new FeedbackAgent(this);
			feedbackAgent.sync();
			feedbackAgent.startFeedbackActivity();
			break;
		case R.id.about_us_view:
			openActivity(AboutusActivity.class);
			break;
		case R.id.logout_button:
			this.logout();
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.settings);
		
		setTitleText(R.string.settings_title);
		
		notificationBox = (CheckBox) findViewById(R.id.notification_checkbox);
		notificationBox.setOnCheckedChangeListener(new NotificationSwitchListener(this));
		
		soundBox = (CheckBox) findViewById(R.id.sound_checkbox);
		soundBox.setOnCheckedChangeListener(new SoundSwitchListener(this));
		
		loadSwitches();

	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("SettingsActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SettingsActivity");
		MobclickAgent.onResume(this);
	}

}
