/*
 * Edits the user's intro text. loadIntro shows the intro from the session or, if it is empty,
 * fetches it with request 58. save() uploads with request 59 only when edited is set; otherwise it
 * just closes. A successful upload clears the flag, shows a toast and closes, while a failure only
 * shows a toast.
 */
package com.valnevo.miyuan.ui;

import android.os.Bundle;
import android.text.Editable;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.HeartDescRequest;
import com.valnevo.miyuan.task.message.request.ModifyHeartDescRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.HeartDescResponse;
import com.valnevo.miyuan.task.message.response.ModifyHeartDescResponse;

import unnamed.AnalyticsUtil;
import unnamed.AppSession;
import unnamed.IntroTextWatcher;
import unnamed.ToastUtil;
import unnamed.UserRepository;

/**
 * 我的心声
 */
public class MyIntroActivity extends BaseTaskActivity {
	
	public TextView countText;
	protected EditText introEdit;
	
	/**
	 * save() uploads only while this is true. It is cleared after request 59 succeeds.
	 */
	public boolean edited = false;
	
	protected void save() {
		if (edited) {
			Editable text = introEdit.getText();
			if (text != null) {
				UserInfo user = AppSession.getInstance().getUserInfo();
				// The session user and local store are updated before the server replies, so a
				// failed upload still leaves the new text saved locally.
				user.setIntro(text.toString());
				UserRepository.saveUserInfo(user);
				
				ModifyHeartDescRequest request = new ModifyHeartDescRequest();
				request.loadModelData(user);
				sendRequest(59,
						ModifyHeartDescResponse.class, request);
			}
		} else {
			finish();
		}
	}
	
	protected void loadIntro() {
		UserInfo user = AppSession.getInstance().getUserInfo();
		// A null or empty intro counts as missing and triggers a fetch.
		if (user != null && user.getIntro() != null && user.getIntro().length() > 0) {
			setIntroText(user.getIntro());
		} else {
			this.sendRequest(58,
					HeartDescResponse.class, new HeartDescRequest());
		}
	}
	
	@Override
	public void onRequestSuccess(int reqId, BaseResponse response) {
		super.onRequestSuccess(reqId, response);

		if (reqId == 58) {
			String text = ((HeartDescResponse) response).getIntro();
			setIntroText(text);
		} else if (reqId == 59) {
			edited = false;
			ToastUtil.show(this, 2131165236);
			finish();
		}
	}

	@Override
	public void onRequestFailed(int reqId, BaseResponse response) {
		super.onRequestFailed(reqId, response);
		
		if (reqId == 59) {
			ToastUtil.show(this, 2131165333);
		}
	}

	/**
	 * The counter shows the text's length in characters. Null clears the box and shows 0. The
	 * watcher is registered in onCreate before loadIntro runs, so these setText calls also reach
	 * it.
	 */
	protected void setIntroText(String text) {
		int size = 0;
		
		if (text != null) {
			introEdit.setText(text);
			size = text.length();
		} else {
			introEdit.setText("");
		}

		countText.setText(String.valueOf(size));	
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.trackClick(v);
		
		switch (v.getId()) {
		case R.id.btn_save:
			save();
			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903057);
		setTitleText(2131165218);

		countText = (TextView) findViewById(R.id.intro_count);

		introEdit = (EditText) findViewById(R.id.intro_content);
		// Registered before loadIntro, so text set during loading also passes through the watcher.
		introEdit.addTextChangedListener(new IntroTextWatcher(this));
		
		loadIntro();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyIntroActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyIntroActivity");
		MobclickAgent.onResume(this);
	}
}
