/*
 * About screen that shows the installed version name and sends request 19 when the check-update
 * button is pressed. A reply with a higher version code stores the download URL and opens a
 * dialog, and a positive answer starts the APK download. A failure, or no newer version, shows a
 * no-update toast.
 */
package com.valnevo.miyuan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.task.message.request.CheckUpdateRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.CheckUpdateResponse;

import unnamed.AnalyticsUtil;
import unnamed.ApkDownloader;
import unnamed.AppConfig;
import unnamed.MessageDialog;
import unnamed.OnDialogResultListener;
import unnamed.ToastUtil;

/**
 * 关于界面
 */
public class AboutusActivity extends BaseTaskActivity implements OnDialogResultListener{
	protected MessageDialog updateDialog;

	protected String updateUrl = null;
	
	/**
	 * Sends the installed version code. The reply arrives in onRequestSuccess or onRequestFailed
	 * under task 19.
	 */
	protected void checkUpdate(){
		CheckUpdateRequest req = new CheckUpdateRequest();
		req.setVersion(AppConfig.versionCode);
		// 19: 检查更新任务
		sendRequest(19, CheckUpdateResponse.class, req);
	}
	
	@Override
	public void onResult(int type, boolean result, Object[] data) {
		// Only a positive answer of type 0, with a URL already stored from a newer-version reply,
		// starts the download.
		if(result && type == 0 && updateUrl != null)
		{
			ApkDownloader.downloadApk(this, updateUrl);
		}
	}
	
	@Override
	public void onRequestSuccess(int task, BaseResponse response) {
		super.onRequestSuccess(task, response);
		
		if (task == 19) {
			CheckUpdateResponse res = (CheckUpdateResponse) response;
			// Example: with installed code 5, a reply of 6 opens the dialog, while a reply of 5 or
			// lower shows the no-update toast.
			if(res.getVersion() > AppConfig.versionCode)
			{
				// Stored before the dialog shows, so onResult has the URL when the user answers.
				updateUrl = res.getUrl();
				updateDialog = new MessageDialog(this, 0, 0);
				updateDialog.setTitleAndMessage(res.getVersionName(), res.getUpdateNotes());
				updateDialog.addListener(this);
				updateDialog.show();
			}
			else
			{
				ToastUtil.show(this, R.string.str_no_update);
			}
		}
		
	}

	@Override
	public void onRequestFailed(int task, BaseResponse response) {
		super.onRequestFailed(task, response);
		
		if (task == 19) {
			ToastUtil.show(this, R.string.str_no_update);
		}
	}
	
	@Override
	public void onClick(View v) {
		AnalyticsUtil.trackClick(v);
		
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.btn_checkupdate:
			checkUpdate();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_aboutus);
		
		setTitleText(R.string.str_about);
		
		TextView tv_version = (TextView) findViewById(R.id.tv_version);
		tv_version.setText("当前版本: v"+ AppConfig.versionName);
	}
	
	@Override
	public void onPause() {
		super.onPause();
		// The page name must match the one passed to onPageStart so the two calls pair up.
		MobclickAgent.onPageEnd("AboutusActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AboutusActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}
}
