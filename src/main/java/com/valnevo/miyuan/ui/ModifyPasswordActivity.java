/*
 * Changes the login password. The save button requires a new password of at least 6 characters.
 * submitPassword then remembers the password and sends request 18, with the old password as a meta
 * value. Only when request 18 succeeds is the password written into the session account and that
 * account persisted. The newPassword field carries the value from the submit to that callback.
 */
package com.valnevo.miyuan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.task.message.request.ModifyPasswordRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;

import unnamed.AccountCache;
import unnamed.AnalyticsUtil;
import unnamed.AppSession;
import unnamed.ToastUtil;

/**
 * 修改登录密码
 */
public class ModifyPasswordActivity extends BaseTaskActivity {

	protected EditText oldPasswordEdit;
	protected EditText newPasswordEdit;
	/**
	 * Kept until the server confirms, so the locally cached account changes only after a
	 * successful reply.
	 */
	private String newPassword;

	@Override
	public void onRequestSuccess(int reqId, BaseResponse response) {
		super.onRequestSuccess(reqId, response);

		// The account is updated, the toast shown and the screen closed only when the session has
		// an account and a password was submitted. Otherwise the screen stays open without
		// feedback.
		if (reqId == 18) {
			Account account = AppSession.getInstance().getAccount();
			if (account != null && newPassword != null) {
				account.setPassword(newPassword);
				AccountCache.saveAccount(account);
				
				ToastUtil.show(this, 2131165236);
				this.finish();
			}
		}
	}

	@Override
	public void onRequestFailed(int reqId, BaseResponse response) {
		super.onRequestFailed(reqId, response);

		if (reqId == 18) {
			ToastUtil.show(this, 2131165333);
		}
	}

	protected void submitPassword(String password) {
		this.newPassword = password;
		ModifyPasswordRequest request = new ModifyPasswordRequest();
		request.addMeta("OldPassword", oldPasswordEdit.getText().toString());
		request.setNewPassword(password);

		// Request id 18 ties the reply to the two handlers above.
		this.sendRequest(18, null, request);
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.trackClick(v);
		
		switch (v.getId()) {
		case R.id.btn_save:
			String password = newPasswordEdit.getText().toString();
			
			// Only the length is checked locally. For example, a 5-character password shows the
			// toast and sends nothing, and the old password is not checked here at all.
			if (password != null && password.length() >= 6) {
				submitPassword(password);
			} else {
				ToastUtil.show(this, 2131165284);
			}

			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903054);
		this.setTitleText(2131165305);
		
		oldPasswordEdit = (EditText) this.findViewById(R.id.old_password);
		newPasswordEdit = (EditText) this.findViewById(R.id.new_password);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ModifyPasswordActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ModifyPasswordActivity");
		MobclickAgent.onResume(this);
	}
}
