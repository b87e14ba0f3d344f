/*
 * Photo step of registration, where the user picks or takes a head photo that is previewed and
 * kept as a local path until OK. OK uploads it, and when the upload reports the stored file path,
 * that path replaces the local one in the session user, is saved, and head-photo request 46 is
 * sent; its success leads on. Without a photo, OK leads on at once. The next page is the main
 * screen when the intent's from extra names SplashActivity, and the profile screen otherwise. The
 * back key instead goes to recommendations for sex 0, or to the main screen.
 */
package com.valnevo.miyuan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.ModifyFileRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.ModifyFileResponse;

import java.util.List;

import unnamed.DataListener;
import unnamed.UserRepository;
import unnamed.AnalyticsUtil;
import unnamed.AppSession;

public class RegisterPhotoActivity extends BaseTaskActivity implements
		DataListener {

	private ImageView headImage;

	/**
	 * Local path of a photo waiting to upload; it is cleared as soon as the upload starts, so a
	 * second OK with no new pick moves on.
	 */
	private String pendingPhotoPath = null;

	protected void submitPhoto() {

		if (this.pendingPhotoPath != null) {
			this.uploadPicture(pendingPhotoPath);
			pendingPhotoPath = null;
		} else {
			goToNextPage();
		}
	}

	@Override
	public void onPhotoPicked(String photoPath, boolean success) {

		// The session user holds the local path for now, so the preview and the model agree until
		// the upload returns.
		if (photoPath != null) {

			pendingPhotoPath = photoPath;

			UserInfo userInfo = AppSession.getInstance().getUserInfo();
			userInfo.setHeadPhoto(photoPath);
			super.loadImageDefault(photoPath, headImage);
		}
	}

	@Override
	public void onUploadComplete(List filepathList) {

		UserInfo userInfo = AppSession.getInstance().getUserInfo();

		// Only the first returned path is used; an empty list or a missing session user sends
		// nothing and the screen stays.
		if (userInfo != null && filepathList.size() > 0) {
			userInfo.setHeadPhoto((String) filepathList.get(0));
			// save user
			UserRepository.saveUserInfo(userInfo);
			if (userInfo.getHeadPhoto() != null) {
				ModifyFileRequest mfr = new ModifyFileRequest();
				mfr.setModifyType(ModifyFileRequest.Upload_Head);
				mfr.loadModelData(userInfo);
				sendRequest(
						46,
						ModifyFileResponse.class, mfr);
			}

		}
	}

	protected void goToNextPage() {

		Bundle b = super.getIntent().getExtras();
		String refer = null;
		if (b != null) {
			refer = b.getString("from");
		}
		// The comparison ignores case; a missing extras bundle or from key gives null, which never
		// matches, so the profile screen follows.
		if (SplashActivity.class.getSimpleName().equalsIgnoreCase(refer)) {

			Intent intent = new Intent();
			intent.setClass(this, MainActivity.class);
			startActivity(intent);
		} else {

			Intent intent = new Intent();
			intent.setClass(this, RegisterInfoActivity.class);
			startActivity(intent);
		}

		finish();

	}

	@Override
	public void onRequestSuccess(int requestID, BaseResponse response) {
		super.onRequestSuccess(requestID, response);
		if (46 == requestID) {

			goToNextPage();

		}
	}

	protected void goToHome() {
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

	@Override
	public void onClick(View view) {
		AnalyticsUtil.trackClick(view);

		switch (view.getId()) {
		case R.id.ok_button:
			submitPhoto();
			break;
		case R.id.album_view:
			super.pickPhoto(true);
			break;
		case R.id.camera_view:
			super.takePhoto(true);
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_photo);

		setTitleText(R.string.upload_photo_title);

		headImage = (ImageView) findViewById(R.id.photo_view);

		UserInfo user = AppSession.getInstance().getUserInfo();
		// Sex 0 hides the photo slider.
		if (user != null && user.getSex() == 0) {
			View slider = findViewById(R.id.photo_slider);
			slider.setVisibility(View.GONE);
		}

	}

	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean stopPropagation;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			goToHome();
			stopPropagation = true;
		} else {
			stopPropagation = super.onKeyDown(keyCode, event);
		}
		return stopPropagation;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RegisterPhotoActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RegisterPhotoActivity");
		MobclickAgent.onResume(this);
	}

}
