/*
 * Shows the user agreement. On creation it reads agreement.txt from the app assets line by line
 * into one string and puts it in a text view; the back button closes the screen.
 */
package com.valnevo.miyuan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;

import unnamed.AnalyticsUtil;

/**
 * 用户协议
 */
public class AgreementActivity extends BaseActivity {

	@Override
	public void onClick(View v) {
		AnalyticsUtil.trackClick(v);
		
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_agreement);
		
		setTitleText(R.string.str_agreement);
		// Clears the checkLogin flag inherited from BaseActivity.
		checkLogin = false;
		
		TextView tv_text = (TextView) findViewById(R.id.tv_text);
		
		try (InputStreamReader reader = new InputStreamReader(getResources()
					.getAssets().open("agreement.txt"));
				BufferedReader bfReader = new BufferedReader(reader)) {
			String line;
			String str = "";

			// readLine strips line endings, so each line is rejoined with \n, and the text ends
			// with a newline.
			while ((line = bfReader.readLine()) != null) {
				str = str + line + "\n";
			}

			// setText runs only after the whole file is read. On an IOException the text view
			// keeps its layout content.
			tv_text.setText(str);

		} catch (IOException e) {
		}

	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AgreementActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AgreementActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}
}
