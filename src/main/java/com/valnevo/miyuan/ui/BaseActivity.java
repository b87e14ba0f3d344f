/*
 * Shared base for the app's screens. Each instance registers for the app-wide exit broadcast, and
 * on resume it opens the login screen when the session has no token. It also offers helpers for
 * loading images, picking, cropping and uploading photos, locating, and an empty/retry view. One
 * loading indicator is shared by all instances through static fields: onResume creates the dialog
 * for the resumed activity, onPause dismisses it and resets the counter, and showLoading and
 * hideLoading post messages to one static handler. Photo picking runs through onActivityResult in
 * steps: gallery or camera, then crop, then the onPhotoPicked hook.
 */
package com.valnevo.miyuan.ui;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.v4.app.FragmentActivity;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.lbs.LocationResult;
import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.model.OrderInfo;

import java.io.File;
import java.io.Serializable;
import java.util.List;
import java.util.Locale;

import unnamed.AnalyticsUtil;
import unnamed.AppSession;
import unnamed.BaseFragment;
import unnamed.BaseActivityClickListener;
import unnamed.FinishActivityReceiver;
import unnamed.HideViewRunnable;
import unnamed.ImageHelper;
import unnamed.InboxManager;
import unnamed.LoadingDialog;
import unnamed.ProgressDialogHandler;
import unnamed.LocationResultListener;
import unnamed.LocationLookup;
import unnamed.LocationService;
import unnamed.OutboxFragment;
import unnamed.PhotoPicker;
import unnamed.PhotoUploadTask;
import unnamed.RecommendFragment;
import unnamed.SearchResultFragment;
import unnamed.ShowViewRunnable;
import unnamed.ToastUtil;
import unnamed.DataListener;

public class BaseActivity extends FragmentActivity implements
		DataListener, View.OnClickListener, LocationResultListener {

	private PhotoUploadTask uploadTask;
	/**
	 * Registered for the "com.valnevo.miyuan.exit" action in onCreate and unregistered in
	 * onDestroy, so every live instance receives the broadcast that exitApp sends.
	 */
	protected BroadcastReceiver exitReceiver = new FinishActivityReceiver(this);
	private View emptyView;

	private PhotoPicker photoPicker = null;
	private ImageHelper imageLoader = null;
	/**
	 * When true, onResume opens LoginActivity if the session account has no token; subclasses can
	 * clear it to skip the check.
	 */
	protected boolean checkLogin = true;
	/**
	 * When true, the back key follows the press-twice-to-exit rule in onKeyDown instead of the
	 * default handling.
	 */
	protected boolean exitOnBack = false;
	private long lastBackPressTime = 0;
	/**
	 * Static, so one dialog is shared by every activity; it is bound to whichever activity last
	 * ran onResume, and it is null between onPause and the next onResume.
	 */
	private static LoadingDialog loadingDialog;
	/**
	 * Counts counted showLoading calls not yet matched by hideLoading; only the step from 0 sends
	 * a show message, and only a drop to 0 or below sends a hide message.
	 */
	private static int loadingCount = 0;
	private static boolean loadingEnabled = true;
	private static Handler loadingHandler = new ProgressDialogHandler();
	
	/**
	 * Returns null until showEmptyView has looked the view up.
	 */
	public static View getEmptyView(BaseActivity activity) {
		return activity.emptyView;
	}

	public static LoadingDialog getLoadingDialog() {
		return loadingDialog;
	}
	
	protected void setTitleText(int resId) {
		if (resId > 0) {
			TextView title = (TextView)findViewById(R.id.title_text);
			if (title != null) {
				title.setText(resId);
			}
		}
	}
	
	@Override
	public void onLocationResult(LocationResult r) {
		LocationLookup.saveAsDefaultLocation(r);
	}
	
	public void onDataReceived(BaseFragment fragment) {
		
	}

	public void openActivity(Class c) {
		Intent intent = new Intent();
		intent.setClass(this, c);
		startActivity(intent);
	}

	/**
	 * Each call replaces uploadTask with a new task that reports back to this activity; a null
	 * file name is ignored.
	 */
	public void uploadPicture(String fileName) {
		if (fileName != null) {
			uploadTask = new PhotoUploadTask(getApplicationContext());
			uploadTask.addCallback(this);
			uploadTask.uploadPicture(fileName);
		}
	}
	
	public void loadImageDefault(String url, View imageView) {
		loadImage(url, imageView, false);
	}
	
	public void loadImage(String url, View imageView, boolean square) {
		// append a size suffix to remote image urls that matches the view width
		if (url != null && url.toLowerCase(Locale.getDefault()).startsWith("http://")
				&& (imageView instanceof ImageView)) {
			int width = imageView.getWidth();
			if (width > 0) {
				if (width < 100) {
					url += "!100";
				} else if (width < 200) {
					url += "!200";
				}
			}
		}
		// The helper is created on first use and then reused, so clearCaches has an image cache to
		// clear only after an image was loaded.
		if (imageLoader == null) {
			imageLoader = new ImageHelper(this);
		}
		imageLoader.displayImage(url, imageView, square);
	}
	
	public void onPhotoPicked(String fileName, boolean isCamera) {
		
	}

	@Override
	public void onUploadComplete(List fileList) {
	}
	
	public void takePhoto(boolean fromCamera) {
		if (photoPicker == null) {
			photoPicker = new PhotoPicker(this);
		}
		photoPicker.takePhoto(fromCamera);
	}

	/**
	 * A null or empty list sends nothing and keeps the previous task.
	 */
	public void uploadPictures(List fileList) {
		if (fileList != null && fileList.size() > 0) {
			uploadTask = new PhotoUploadTask(getApplicationContext());
			uploadTask.addCallback(this);
			uploadTask.startUpload(fileList);
		}
	}
	
	public void pickPhoto(boolean fromCamera) {
		if (photoPicker == null) {
			photoPicker = new PhotoPicker(this);
		}
		photoPicker.pickPhoto(fromCamera);
	}
	
	/**
	 * With ignoreCount, the hide message (what 0) is sent whatever the counter holds; otherwise
	 * the counter drops by one and the hide goes out only at zero or below, so with two
	 * beginLoading calls pending the first endLoading leaves the indicator up. Nothing happens
	 * while loadingEnabled is false.
	 */
	public void hideLoading(boolean ignoreCount) {
		if (loadingEnabled) {
			if (ignoreCount) {
				Message msg = loadingHandler.obtainMessage(0);
				loadingHandler.sendMessage(msg);
			} else {
				loadingCount--;
				if (loadingCount <= 0) {
					Message msg = loadingHandler.obtainMessage(0);
					loadingHandler.sendMessage(msg);
				}
			}
		}
	}
	
	/**
	 * The activity is added as a listener before the service starts, so a result reaches
	 * onLocationResult, which stores it as the default location.
	 */
	public void startLocating() {
		LocationService.getInstance().addListener(this);
		LocationService.getInstance().start(this);
	}
	
	/**
	 * Mirror of hideLoading: a counted call sends the show message (what 1) only when no counted
	 * show is pending, then increments, so nested begin/end pairs give one show and one hide.
	 */
	public void showLoading(boolean ignoreCount) {
		if (loadingEnabled) {
			if (ignoreCount) {
				Message msg = loadingHandler.obtainMessage(1);
				loadingHandler.sendMessage(msg);
			} else {
				if (loadingCount <= 0) {
					Message msg = loadingHandler.obtainMessage(1);
					loadingHandler.sendMessage(msg);
				}
				loadingCount++;
			}
		}
	}
	
	public void endLoading() {
		hideLoading(false);
	}
	
	public void beginLoading() {
		showLoading(false);
	}

	/**
	 * The exit broadcast is sent from finally, so it goes out even when clearing the caches
	 * throws; the error is only logged.
	 */
	protected void exitApp() {
		try {
			clearCaches();
			
		} catch (Exception e) {
			LogUtils.d("exitApp error :" + Log.getStackTraceString(e));

		} finally {
			Intent exit = new Intent();
			exit.setAction("com.valnevo.miyuan.exit");
			this.sendBroadcast(exit);
		}
	}
	
	/**
	 * Also runs from onLowMemory; BaseTaskActivity overrides it without calling super, so this
	 * body does not run for task activities.
	 */
	protected void clearCaches() {
		if (imageLoader != null) {
			imageLoader.clearCache();
		}
		PhotoPicker.clearPhotoDir();
		
		RecommendFragment.clearCache();
		SearchResultFragment.clearResults();
		
		OutboxFragment.clearCache();
		AppSession.getInstance().clear();
		InboxManager.release();
	}
	
	/**
	 * Returns null when the intent has no extras, or when the "orderinfo" extra is missing or is
	 * not an OrderInfo.
	 */
	protected OrderInfo getOrderInfoExtra() {
		Intent intent = getIntent();
		Bundle extras = intent.getExtras();
		if (extras != null) {
			Serializable parcel = extras.getSerializable("orderinfo");
			if (parcel != null && parcel instanceof OrderInfo) {
				return (OrderInfo)parcel;
			}
		}
		return null;
	}
	
	public void onRetry() {
		
	}

	/**
	 * The views are looked up only on the first call and reused after that; the show goes through
	 * runOnUiThread, so a worker thread may call this.
	 */
	public void showEmptyView() {
		if (this.emptyView == null) {
			emptyView = findViewById(R.id.empty_view);
			View retryButton = findViewById(R.id.retry_view);
			retryButton.setOnClickListener(new BaseActivityClickListener(this));
		}
		if (emptyView != null) {
			runOnUiThread(new ShowViewRunnable(this));
		}
	}
	
	/**
	 * Does nothing until showEmptyView has found the view.
	 */
	public void hideEmptyView() {
		if (emptyView != null) {
			runOnUiThread(new HideViewRunnable(this));
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Request 0 copies the picked image to a file and starts an 800x800 crop, request 1 crops
		// the camera's temp photo, and request 2 hands the cropped file to onPhotoPicked. Success
		// is judged by whether the expected path exists, not by resultCode.
		String pathName = null;
		switch (requestCode) {
		// picked from gallery
		case 0:
			if (data != null) {
				Uri uri = data.getData();
				// photoPicker is not null here because the pick was started through
				// takePhoto or pickPhoto. If the activity was recreated before the
				// result arrives, that no longer holds.
				pathName = photoPicker.saveBitmapFromUri(uri, AppSession.getInstance().getUserInfo(), false);
				if (pathName != null) {
					File file = new File(pathName);
					if (file.exists()) {
						uri = Uri.fromFile(file);
						photoPicker.cropPhoto(uri, 800, 800);
					} else {
						ToastUtil.show(this, "选择照片失败, 请重新选择");
					}
				} else {
					ToastUtil.show(this, "选择照片失败, 请重新选择");
				}
			}
			break;

		// taken with the camera
		case 1:
			pathName = photoPicker.getTempPhotoPath();
			if (pathName != null) {
				File file = new File(pathName);
				Uri uri = Uri.fromFile(file);
				// When the crop cannot start, the result is passed on to the superclass instead.
				if (!photoPicker.cropPhoto(uri, 800, 800)) {
					super.onActivityResult(requestCode, resultCode, data);
				}
			} else {
				ToastUtil.show(this, "拍照失败, 请重试");
			}
			break;

		// cropped
		case 2:
			pathName = photoPicker.getTempCropPath();
			if (pathName != null) {
				File imageFile = new File(pathName);
				if (imageFile.exists()) {
					// The crop step passes true for isCamera whichever source began the flow.
					onPhotoPicked(pathName, true);
				} else {
					ToastUtil.show(this, "选择照片失败, 请重新选择");
				}
			} else {
				ToastUtil.show(this, "选择照片失败, 请重新选择");
			}
			super.onActivityResult(requestCode, resultCode, data);
			break;

		default:
			break;
		}
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.trackClick(v);
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		IntentFilter filter = new IntentFilter();
		filter.addAction("com.valnevo.miyuan.exit");
		registerReceiver(exitReceiver, filter);
	}
	
	@Override
	protected void onDestroy() {
		super.onDestroy();
		unregisterReceiver(exitReceiver);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// pressing back twice within 3 seconds exits the app
		if (keyCode == KeyEvent.KEYCODE_BACK && exitOnBack) {
			long now = System.currentTimeMillis();
			// Example: a first press at time t shows the hint and stores t; a second press at
			// t+2000 exits, while one at t+3500 only shows the hint again and restarts the window.
			// Returning true consumes the key, so the activity is not finished.
			if (now - lastBackPressTime > 3000) {
				ToastUtil.show(this, R.string.exit_on_back);
				lastBackPressTime = now;
			} else {
				exitApp();
			}
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public void onLowMemory() {
		super.onLowMemory();
		clearCaches();
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Dismissing and nulling the dialog and resetting the counter keeps a dialog that belongs
		// to a paused activity from being shown; onResume builds a new one for the activity that
		// comes to the front.
		if (loadingDialog != null) {
			loadingDialog.dismiss();
			loadingDialog = null;
			loadingCount = 0;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		if (loadingDialog == null) {
			loadingCount = 0;
			loadingDialog = LoadingDialog.create(this);
		}
		if (checkLogin) {
			Account account = AppSession.getInstance().getAccount();
			// A missing account, a null token and an empty token all count as logged out.
			if (account == null || account.getToken() == null || account.getToken().length() == 0) {
				openActivity(LoginActivity.class);
			}
		}
	}
}
