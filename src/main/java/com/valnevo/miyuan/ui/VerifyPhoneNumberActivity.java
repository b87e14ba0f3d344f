/*
 * Takes a phone number and a verification code. The next button checks only that the code field is
 * non-empty before opening ModifyPasswordActivity. The send-code link checks the phone format and
 * shows an error toast when it is invalid.
 */
package com.valnevo.miyuan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;

import unnamed.AnalyticsUtil;
import unnamed.PhoneUtil;
import unnamed.ToastUtil;

public class VerifyPhoneNumberActivity extends BaseActivity {	
	
	protected EditText phoneEditText;
	protected EditText codeEditText;
	
	
	public VerifyPhoneNumberActivity() {
		
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.trackClick(v);
		switch (v.getId()) {
		case R.id.btnNext:
			// Only the code field is checked here; the phone field is not consulted on this path.
			if (!isFilled(codeEditText.getText().toString())) {
				ToastUtil.show(VerifyPhoneNumberActivity.this, R.string.prompt_new_password_not_filled);
			}
			else {
				openActivity(ModifyPasswordActivity.class);
			}
			
			break;
		case R.id.txtSendVfyCode:
			String phone = phoneEditText.getText().toString();
			if (!PhoneUtil.isValidPhone(phone)) {
				ToastUtil.show(VerifyPhoneNumberActivity.this, R.string.prompt_phone_number_format_err);
			}
			break;
		}
	}


	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.aty_verify_phone_number);
		
		phoneEditText = (EditText) findViewById(R.id.edtCellNumber);
		codeEditText = (EditText) findViewById(R.id.edtVerificationCode);
	}
	
	/**
	 * Returns true for any non-null, non-empty string, so a lone space counts as filled.
	 */
	protected boolean isFilled(String value) {
		return value != null && value.length() > 0;
	} 
	
	

	@Override
	public void onPause() {
		super.onPause();
		// The page-end name matches the one onResume starts, so the analytics page is paired.
		MobclickAgent.onPageEnd("VerifyPhoneNumberActivity"); 
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("VerifyPhoneNumberActivity"); 
		MobclickAgent.onResume(this);
	}

}
