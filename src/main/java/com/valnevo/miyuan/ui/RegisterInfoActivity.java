/*
 * Optional profile step after the photo. Each row opens a dialog, and each confirmed answer is
 * written into the shared session user, shown on screen and saved locally at once. The OK button
 * uploads the whole session user as request 21. On success, as with the back key, goNext opens the
 * recommendation screen when sex is 0 and the main screen otherwise; a failure only shows an error
 * toast. The back key thus skips the upload, but the local copy already holds every answer.
 */
package com.valnevo.miyuan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.ModifyUserInfoRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.ModifyUserInfoResponse;

import unnamed.CriteriaDialog;
import unnamed.OptionWheelDialog;
import unnamed.LocationWheelDialog;
import unnamed.NumberWheelDialog;
import unnamed.NicknameDialog;
import unnamed.OnDialogResultListener;
import unnamed.ToastUtil;
import unnamed.UserRepository;
import unnamed.AnalyticsUtil;
import unnamed.AppSession;

public class RegisterInfoActivity extends BaseTaskActivity implements
		OnDialogResultListener {
	/**
	 * Holds the last dialog opened; showPicker replaces it on each tap.
	 */
	protected CriteriaDialog picker;
	private TextView nickNameText;
	private TextView educationText;
	private TextView incomeText;
	private TextView heightText;
	private TextView positionText;
	private TextView industryText;
	private TextView locationText;

	private void submitInfo() {
		final UserInfo user = AppSession.getInstance().getUserInfo();
		final ModifyUserInfoRequest req = new ModifyUserInfoRequest();
		req.loadModelData(user);
		sendRequest(21,
				ModifyUserInfoResponse.class, req);
	}

	/**
	 * Picks the dialog kind from the id: nickname entry, a number wheel for age and height, an
	 * option wheel for the listed choice fields, or a location wheel. The dialog gets the session
	 * user as its model and reports back through onResult.
	 */
	private void showPicker(int id) {
		UserInfo user = AppSession.getInstance().getUserInfo();
		if (id == R.id.nickname_view) {
			picker = new NicknameDialog(this, id);
		} else if (id == R.id.btnAge || id == R.id.btnHeight) {
			picker = new NumberWheelDialog(this, id);
		} else if (id == R.id.btnIncome || id == R.id.btnPosition
				|| id == R.id.btnEducation || id == R.id.constellation_view
				|| id == R.id.btnMarriage || id == R.id.belief_view
				|| id == R.id.btnIndustry) {
			picker = new OptionWheelDialog(this, id);
		} else if (id == R.id.location_view) {
			picker = new LocationWheelDialog(this, id);
		}
		picker.addListener(this);
		picker.setModel(user);
		picker.show();
	}
	
	protected void goNext(){
		
		final UserInfo user = AppSession.getInstance().getUserInfo();
		Intent intent = new Intent();

		if (user.getSex() == 0) {
			intent.setClass(this, RegisterRecommendActivity.class);
		} else {
			intent.setClass(this, MainActivity.class);
		}
		startActivity(intent);
		finish();
	}

	/**
	 * Ignores cancelled or empty results. data is the first value; the location case also reads a
	 * second value as the city, so it needs two.
	 */
	@Override
	public void onResult(int dialogID, boolean isYes, Object[] args) {
		if (!isYes || args == null || args.length <= 0) {
			return;
		}

		final UserInfo user = AppSession.getInstance().getUserInfo();
		Object data = args[0];
		String tag = null;
		switch (dialogID) {
		case R.id.nickname_view:
			user.setNickName((String) data);
			nickNameText.setText((String) data);
			break;
		case R.id.btnEducation:
			user.setEducation((String) data);
			educationText.setText((String) data);
			break;
		case R.id.btnIncome:
			user.setIncome((String) data);
			incomeText.setText((String) data);
			break;
		case R.id.btnHeight:
			// Height arrives as text such as 170cm: the suffix is removed, 170 is stored, and the
			// label shows 170cm again.
			tag = data.toString().replace("cm", "");
			int i = Integer.parseInt(tag);
			user.setHeight(i);
			heightText.setText(tag + "cm");
			break;
		case R.id.btnPosition:
			user.setPosition((String) data);
			positionText.setText((String) data);
			break;
		case R.id.btnIndustry:
			user.setIndustry((String) data);
			industryText.setText((String) data);
			break;
		case R.id.location_view:
			user.setLocation_province((String) data);
			user.setLocation_city((String) args[1]);
			locationText.setText((String) data + args[1]);
			break;
		default:
			break;
		}

		// Saved after every confirmed result, including ids with no case, so the local copy tracks
		// each change.
		UserRepository.saveUserInfo(user);
	}

	@Override
	public void onRequestSuccess(int requestID, BaseResponse response) {
		super.onRequestSuccess(requestID, response);
		// Only the profile upload sent by submitInfo moves on.
		if (21 == requestID) {
			
			goNext();
		}

	}

	@Override
	public void onRequestFailed(int requestID, BaseResponse response) {
		super.onRequestFailed(requestID, response);
		if (21 == requestID) {
			ToastUtil.show(this, R.string.modify_error);
		}
	}

	@Override
	public void onClick(View view) {
		AnalyticsUtil.trackClick(view);

		// Row taps map to the button ids that the dialogs and onResult use, so education_view
		// opens the dialog for btnEducation.
		int id = view.getId();
		switch (id) {
		case R.id.ok_button:
			submitInfo();
			break;

		case R.id.education_view:
			showPicker(R.id.btnEducation);
			break;
		case R.id.income_view:
			showPicker(R.id.btnIncome);
			break;
		case R.id.height_view:
			showPicker(R.id.btnHeight);
			break;
		case R.id.position_view:
			showPicker(R.id.btnPosition);
			break;
		case R.id.industry_view:
			showPicker(R.id.btnIndustry);
			break;
		case R.id.nickname_view:
			showPicker(id);
			break;
		case R.id.location_view:
			showPicker(id);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_info);

		setTitleText(R.string.register_info_title);

		nickNameText = (TextView) findViewById(R.id.nickname_text);
		educationText = (TextView) findViewById(R.id.education_text);
		incomeText = (TextView) findViewById(R.id.income_text);
		heightText = (TextView) findViewById(R.id.height_text);
		positionText = (TextView) findViewById(R.id.position_text);
		industryText = (TextView) findViewById(R.id.industry_text);
		locationText = (TextView) findViewById(R.id.location_text);

	}

	/**
	 * Back never closes the screen directly: it runs goNext and consumes the key; other keys go to
	 * the base class.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean stopPropagation;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goNext();
			stopPropagation = true;
		} else {
			stopPropagation = super.onKeyDown(keyCode, event);
		}
		return stopPropagation;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RegisterInfoActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RegisterInfoActivity");
		MobclickAgent.onResume(this);
	}

}
