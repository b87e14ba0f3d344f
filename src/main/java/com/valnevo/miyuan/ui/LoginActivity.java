/*
 * Signs a user in with a numeric account id and a password. onCreate fills the fields from the
 * last cached account. login checks them, stores a new Account in AppSession and calls the base
 * autoLogin; on success the base calls saveLoginAccount, which here opens MainActivity and closes
 * this screen. With more than one cached account, a dropdown under the id field offers them.
 */
package com.valnevo.miyuan.ui;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.task.message.response.BaseResponse;

import java.util.List;

import unnamed.AutoLoginCheckedListener;
import unnamed.AccountItemClickListener;
import unnamed.ToastUtil;
import unnamed.AccountCache;
import unnamed.AnalyticsUtil;
import unnamed.AppSession;

public class LoginActivity extends BaseTaskActivity {

	public EditText userIdInput;
	public EditText passwordInput;
	public CheckBox autoLoginCheck;
	public PopupWindow accountPopup;

	/**
	 * @Title:  
	 * showAccountDropdown 
	 * 方法描述  添加选择用户下拉列表的事件
	 */
	@SuppressWarnings({ "unchecked", "rawtypes" })
	private void showAccountDropdown() {
		List savedAccounts = AccountCache.getAccounts();
		// One cached account or none does nothing; the list needs at least two.
		if (savedAccounts != null && savedAccounts.size() > 1) {
			String userIds[] = new String[savedAccounts.size()];
			for (int i = 0; i < savedAccounts.size(); i++) {
				userIds[i] = String.valueOf(((Account) savedAccounts.get(i)).getUserID());
			}
			ArrayAdapter listViewAdapter = new ArrayAdapter(this, android.R.layout.simple_list_item_1, userIds);
			// The popup, its list and its adapter are built on the first call and reused
			// afterwards.
			if (accountPopup == null) {
				ListView accountList = new ListView(this);
				accountList.setAdapter(listViewAdapter);
				accountList.setCacheColorHint(getResources().getColor(R.color.background_light));
				accountList.setDividerHeight(1);
				accountList.setBackgroundColor(getResources().getColor(R.color.background_light));
				//点击切换用户后适配器适配
				accountList.setOnItemClickListener(new AccountItemClickListener(this));

				int width = userIdInput.getWidth();
				int height = userIdInput.getHeight();
				// Tall enough for every account: a 48 px field with three accounts gives 144 px,
				// and the width matches the field.
				height = height * savedAccounts.size();
				// The last argument makes the popup focusable, so it takes input while open.
				accountPopup = new PopupWindow(accountList, width, height, true);
				accountPopup.setOutsideTouchable(true);
				Resources res = getResources();
				Drawable background = res.getDrawable(R.drawable.account_list_border);
				accountPopup.setBackgroundDrawable(background);
			}
			accountPopup.showAsDropDown(userIdInput);
		}
	}

	protected void fillSavedAccount() {
		// Puts the last account in the session and in the fields, so pressing login unchanged
		// sends the cached password.
		Account account = AccountCache.getLastLoginAccount();
		if (account != null) {
			AppSession.getInstance().setAccount(account);
			userIdInput.setText(String.valueOf(account.getUserID()));
			passwordInput.setText(account.getPassword());
			if (account.getAutoLogin()) {
				autoLoginCheck.setChecked(true);
			} else {
				autoLoginCheck.setChecked(false);
			}
		}
	}

	/**
          * @see
          * 进入主界面
          * @see com.valnevo.miyuan.ui.BaseTaskActivity#saveLoginAccount(com.valnevo.miyuan.task.message.response.BaseResponse)
          */
	@Override
	protected void saveLoginAccount(BaseResponse response) {
		super.saveLoginAccount(response);
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		finish();
	}
	
	/**
       * @see
       * 点击登录后动作
       */
	protected void login() {
		Editable userIdContent = userIdInput.getText();
		// An empty field passes this check and fails in parseInt below, so it gets the format
		// message.
		if (userIdContent == null) {
			ToastUtil.show(this, R.string.msg_must_input_account);
		} else {
			String userId;
			try {
				//将用户输入的用户名转换成int类型
				userId = userIdContent.toString();
				// The parse only validates: "12345" passes, while "abc" or a value past the int
				// range such as "99999999999" shows the format message and returns.
				Integer.parseInt(userId);
			} catch (Exception ex) {
				ToastUtil.show(this, R.string.msg_account_format_error);
				return;
			}
			//点击登录时的密码输入逻辑
			Editable passwordContent = passwordInput.getText();
			if (passwordContent == null || passwordContent.length() == 0) {
				ToastUtil.show(this, R.string.msg_password_is_empty);
			} else {
				String password = passwordContent.toString();
				// A new Account built from what was typed and from the checkbox replaces the
				// session one before autoLogin sends it.
				Account account = new Account();
				account.setUserID(Integer.parseInt(userId));
				account.setPassword(password);
				account.setAutoLogin(autoLoginCheck.isChecked());
				AppSession.getInstance().setAccount(account);
				//调用和后台交互的方法
				autoLogin();
			}
		}

	}

	@Override
	protected void onLoginRequired(BaseResponse response) {
		ToastUtil.show(this, R.string.msg_login_required);
	}
	@Override
	public void onClick(View v) {
		AnalyticsUtil.trackClick(v);
		switch (v.getId()) {
			case R.id.btn_switch_account:
				showAccountDropdown();
				break;
			//删除输入框内输入的所有内容
			case R.id.btn_clear_password:
				passwordInput.setText("");
				break;
			// The find-password and register buttons both open their screen and close this one.
			case R.id.btn_to_find_password:
				openActivity(ModifyPasswordActivity.class);
				finish();
				break;
			//点击登录的跳转逻辑
			case R.id.btn_submit_login:
				login();
				break;
			case R.id.btn_to_register:
				openActivity(RegisterEntryActivity.class);
				finish();
				break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.login);
		exitOnBack = true;
		checkLogin = false;
		setTitleText(R.string.title_login);

		userIdInput = (EditText) findViewById(R.id.login_account);
		passwordInput = (EditText) findViewById(R.id.login_password);
		autoLoginCheck = (CheckBox) findViewById(R.id.login_auto);
		autoLoginCheck.setOnCheckedChangeListener(new AutoLoginCheckedListener(this));
		// Filled after the listener is set, so a restored checked state also reaches the listener.
		fillSavedAccount();
	}

	@Override
	public void onResume() {
		super.onResume();
		//MobclickAgent用于统计
		MobclickAgent.onPageStart("LoginActivity");
		MobclickAgent.onResume(this);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("LoginActivity");
		MobclickAgent.onPause(this);
	}
}
