/*
 * Runs the app's launch screen: it goes full screen, refuses to continue past a fixed expiry, and
 * fades in the logo with a SplashAnimationListener attached. checkUpdate sends the local version
 * code under task code 19. onRequestSuccess offers a download dialog when the server reports a
 * higher version, and onResult starts the APK download once that dialog is confirmed. After login,
 * saveLoginAccount stores inbox mail from the response and routes the user either to the main
 * screen or to photo registration.
 */
package com.valnevo.miyuan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AlphaAnimation;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.InboxMailInfo;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.CheckUpdateRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.CheckUpdateResponse;
import com.valnevo.miyuan.task.message.response.UserLoginResponse;

import java.util.Date;
import java.util.GregorianCalendar;
import java.util.List;

import unnamed.AppConfig;
import unnamed.ApkDownloader;
import unnamed.InboxItem;
import unnamed.MessageDialog;
import unnamed.InboxManager;
import unnamed.OnDialogResultListener;
import unnamed.SplashAnimationListener;
import unnamed.ToastUtil;
import unnamed.AppSession;

public class SplashActivity extends BaseTaskActivity implements OnDialogResultListener{

	/**
	 * Gates the whole window and layout setup in onCreate; the setup runs only while this is
	 * false.
	 */
	boolean hasLaunched = false;
	protected MessageDialog updateDialog;
	/**
	 * Filled from the update response just before the dialog is shown. onResult downloads only
	 * when it is non-null, so a confirmation without a stored URL does nothing.
	 */
	protected String updateUrl = null;
	
	public SplashActivity() {
		   
	}
	

     /**
      * The reply arrives in onRequestSuccess under task code 19, where the server version is
      * compared with AppConfig.versionCode.
      */
     public void checkUpdate() {
    
     CheckUpdateRequest aCheckUpdateRequest = new
     CheckUpdateRequest();
     aCheckUpdateRequest.setVersion(AppConfig.versionCode);
     sendRequest(19,
     CheckUpdateResponse.class, aCheckUpdateRequest);
     }



	
	@Override
	public void onResult(int tag, boolean isOK, Object[] data) {
		// The download starts only when the listener reports OK with tag 0 and an update URL has
		// been stored.
		if (isOK && tag == 0) {
			if (updateUrl != null) { 
				ApkDownloader.downloadApk(this, updateUrl);
			}
		}
	}

	@Override
	protected void saveLoginAccount(BaseResponse response) {
		super.saveLoginAccount(response);
		
		UserLoginResponse aResponse = (UserLoginResponse) response;
		List<BaseModel> models = aResponse.getAllData();
		
		if (models != null && models.size() > 0) {
			for (int i = 0; i < models.size(); i++) {
				BaseModel model = models.get(i);
				if (model instanceof InboxMailInfo) {
					InboxManager.getInstance().addItem((InboxItem) model);
				}
			}
		}
		
		Intent intent = new Intent();
		// The extra carries this class's simple name, "SplashActivity".
		intent.putExtra("from", getClass().getSimpleName());
		
		UserInfo user = AppSession.getInstance().getUserInfo();
		// A non-empty head photo leads to MainActivity, while a null or empty one leads to
		// RegisterPhotoActivity. finish() then takes the splash off the back stack.
		if (user.getHeadPhoto() != null && user.getHeadPhoto().length() > 0) {
			intent.setClass(SplashActivity.this, MainActivity.class);
		}
		else {
			intent.setClass(SplashActivity.this, RegisterPhotoActivity.class);
		}
		
		startActivity(intent);
		finish();
	}

	@Override
	public void onRequestSuccess(int taskCode, final BaseResponse response) {
		super.onRequestSuccess(taskCode, response);

		if (taskCode == 19) {
			CheckUpdateResponse aResponse = (CheckUpdateResponse) response;
			int latestVersion = aResponse.getVersion();
			// The check is strictly greater: with a local version of 5, a server version of 6
			// shows the dialog, but 5 or lower shows nothing.
			if (latestVersion > AppConfig.versionCode) {
         

				updateUrl = aResponse.getUrl(); 
				updateDialog = new MessageDialog(this, 0, 0);
				updateDialog.setTitleAndMessage(aResponse.getVersionName(),
						aResponse.getUpdateNotes());
				updateDialog.addListener(this);
				updateDialog.show();

			}
		}
	}	
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		MobclickAgent.updateOnlineConfig(this);
		checkLogin = false;

		if (!hasLaunched) {
			
			MobclickAgent.openActivityDurationTrack(false);

			// Android requires requestWindowFeature before setContentView; called later, it
			// throws.
			requestWindowFeature(Window.FEATURE_NO_TITLE);
			getWindow().setFlags(
					WindowManager.LayoutParams.FLAG_FULLSCREEN,
					WindowManager.LayoutParams.FLAG_FULLSCREEN);

			setContentView(R.layout.aty_splash);
			
			// this build refuses to start after the expiry date
			GregorianCalendar deadCal = new GregorianCalendar(2015, 0, 1, 0, 0, 0);
			Date currentDate = new Date();
			if (currentDate.after(deadCal.getTime())) {
            	ToastUtil.show(this, "觅缘版本已过期, 请下载新版本");
            	finish();
            }
			else {
				View logoView = (View) findViewById(R.id.logo);

				// The logo fades from 10% to full opacity over 2000 ms.
				AlphaAnimation animation = new AlphaAnimation(0.1f, 1.0f);
				animation.setDuration(2000);
				logoView.startAnimation(animation);
				animation.setAnimationListener(new SplashAnimationListener(this));
			}
		}
	}

}
