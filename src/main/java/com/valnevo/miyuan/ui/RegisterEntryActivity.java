/*
 * First registration step, which collects age, location, sex and agreement consent, registers the
 * account, then logs in with it. Age and location come from wheel dialogs through onResult.
 * Location can also come from the device fix through onLocationResult while none was picked.
 * Tapping the boy or girl button records the sex and, once the checks pass, copies all four values
 * into the session user and sends registration request 8. Its success sets up the account and
 * sends login request 2, and when saveLoginAccount runs the screen moves on to the photo page.
 */
package com.valnevo.miyuan.ui;

import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.lbs.LocationResult;
import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.UserLoginRequest;
import com.valnevo.miyuan.task.message.request.UserRegisterRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.UserLoginResponse;
import com.valnevo.miyuan.task.message.response.UserRegisterResponse;

import unnamed.LocationWheelDialog;
import unnamed.NumberWheelDialog;
import unnamed.OnDialogResultListener;
import unnamed.ToastUtil;
import unnamed.AccountCache;
import unnamed.UserRepository;
import unnamed.AnalyticsUtil;
import unnamed.AppSession;

public class RegisterEntryActivity extends BaseTaskActivity implements
		OnDialogResultListener {

	private TextView ageText;
	private TextView locationText;

	private CheckBox agreementBox;

	/**
	 * Stays -1 until a pick; the sex buttons treat any value of 0 or less as missing.
	 */
	private int age = -1;
	private String province;
	private String city;

	/**
	 * Set to 0 by the boy button and 1 by the girl button; -1 before either.
	 */
	private int sex = -1;

	/**
	 * Writes the picks into the shared session user, so it holds them even if sending fails; any
	 * exception here is only logged.
	 */
	private void submitRegister() {
		try {
			final UserInfo user = AppSession.getInstance().getUserInfo();
			user.setSex(sex);
			user.setAge(age);
			user.setLocation_province(province);
			user.setLocation_city(city);

			final UserRegisterRequest ur = new UserRegisterRequest();
			ur.loadModelData(user);
			super.sendRequest(8,
					UserRegisterResponse.class, ur);
		} catch (Exception e) {

			Log.e("RegisterEntryActivity",
					"register error:" + Log.getStackTraceString(e));
		}

	}

	protected void openPhotoPage() {
		super.openActivity(RegisterPhotoActivity.class);
		this.finish();
	}

	/**
	 * A result counts only when confirmed with at least one value. Age text such as 25岁 loses its
	 * suffix and parses to 25. For location, a province ending in 市 or of at most two characters
	 * also becomes the city, so picking 北京市 shows 北京市北京市.
	 */
	@Override
	public void onResult(int dialogID, boolean isYes, Object[] args) {

		if (isYes && args != null && args.length >= 1) {
			if (dialogID == R.id.btnAge) {
				String s = args[0].toString();
				age = Integer.parseInt(s.replace("岁", ""));
				ageText.setText(s);
			} else if (dialogID == R.id.location_view && args.length > 1) {
				province = args[0].toString();
				city = args[1].toString();

				if (province.endsWith("市") || province.length() <= 2) {
					city = province;
				}

				locationText.setText(province + city);
			}
		}
	}

	/**
	 * A location fix fills province and city only while either is still unset, so a manual pick is
	 * never replaced.
	 */
	@Override
	public void onLocationResult(LocationResult locationResult) {

		super.onLocationResult(locationResult);
		if (province == null || city == null) {

			this.province = locationResult.province;
			this.city = locationResult.city;

			locationText.setText(province + city);
		}

	}

	@Override
	protected void saveLoginAccount(BaseResponse response) {
		super.saveLoginAccount(response);

		openPhotoPage();

	}

	protected void showAgePicker() {
		NumberWheelDialog dialog = new NumberWheelDialog(this,
				R.id.btnAge);
		dialog.addListener(this);
		dialog.show();
	}

	@Override
	public void onRequestSuccess(int requestID, BaseResponse response) {
		super.onRequestSuccess(requestID, response);
		// Request 8 is registration; the returned account is marked for auto-login, cached, and
		// its user ID copied into the session user picked before it, then login request 2 is sent.
		if (requestID == 8) {
			// auto login
			UserRegisterResponse urr = (UserRegisterResponse) response;
			BaseModel model = urr.getData();
			if (model != null && model instanceof Account) {
				Account account = (Account) model;
				account.setAutoLogin(true);

				final UserInfo user = AppSession.getInstance().getUserInfo();

				AppSession.getInstance().setAccount(account);

				AccountCache.saveAccount(account);

				final int userID = account.getUserID();

				user.setUserID(userID);
				UserRepository.saveUserInfo(user);

				final UserLoginRequest req = new UserLoginRequest();
				req.loadModelData(account);
				super.sendRequest(2, UserLoginResponse.class, req);
			}

		}
	}

	protected void showLocationPicker() {
		LocationWheelDialog dialog = new LocationWheelDialog(this,
				R.id.location_view);
		dialog.addListener(this);
		dialog.show();
	}

	@Override
	public void onRequestFailed(int requestID, BaseResponse response) {
		super.onRequestFailed(requestID, response);

	}

	@Override
	public void onClick(View view) {
		AnalyticsUtil.trackClick(view);

		final int id = view.getId();
		switch (id) {
		case R.id.age_layout:
			showAgePicker();
			break;
		case R.id.location_layout:
			showLocationPicker();
			break;
		case R.id.boy_button:
			this.sex = 0;
			// Checks run in the order age, location, agreement, and only the first failure is
			// shown; the sex stays recorded even when a check fails.
			if (age <= 0) {
				ToastUtil.show(this, R.string.wrong_autofill_age);
			} else if (province == null || city == null) {
				ToastUtil.show(this, R.string.wrong_location);
			} else if (!agreementBox.isChecked()) {
				ToastUtil.show(this, R.string.should_agree_agreement);
			} else {
				this.submitRegister();
			}
			break;
		case R.id.girl_button:
			// Same checks as the boy button, with sex 1.
			this.sex = 1;
			if (age <= 0) {
				ToastUtil.show(this, R.string.wrong_autofill_age);
			} else if (province == null || city == null) {
				ToastUtil.show(this, R.string.wrong_location);
			} else if (!agreementBox.isChecked()) {
				ToastUtil.show(this, R.string.should_agree_agreement);
			} else {
				this.submitRegister();
			}

			break;
		case R.id.close_button:
			finish();
			break;
		case R.id.context_text:
			super.openActivity(AgreementActivity.class);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_entry);
		this.checkLogin = false;

		setTitleText(R.string.register_title);

		ageText = (TextView) super.findViewById(R.id.age_text);
		locationText = (TextView) super.findViewById(R.id.location_text);

		agreementBox = (CheckBox) findViewById(R.id.agreement_checkbox);

		TextView label = (TextView) findViewById(R.id.context_text);
		label.setOnClickListener(this);

		startLocating();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RegisterEntryActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RegisterEntryActivity");
		MobclickAgent.onResume(this);
	}

}
