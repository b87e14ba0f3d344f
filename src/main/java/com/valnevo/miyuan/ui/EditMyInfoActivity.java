/*
 * Lets the signed-in user edit their profile and photo set, then sends the changes to the server.
 * onCreate takes the cached UserInfo from AppSession and shows it. It also asks the server for the
 * photo list, and for fresh info when the cached copy lacks an intro or photos; the answers arrive
 * in onRequestSuccess, keyed by request tag. Edit dialogs report back through onResult, which
 * changes userInfo and sets infoModified, while photo picks and gallery deletions change the
 * status of entries in the shared photos list. saveInfo uploads New photos and posts the info, and
 * the screen closes only once the success replies have cleared both infoModified and
 * photosModified.
 */
package com.valnevo.miyuan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.lbs.LocationResult;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.Photo;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.ModifyFileRequest;
import com.valnevo.miyuan.task.message.request.ModifyUserInfoRequest;
import com.valnevo.miyuan.task.message.request.ViewInfoRequest;
import com.valnevo.miyuan.task.message.request.ViewPhotoRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.ModifyFileResponse;
import com.valnevo.miyuan.task.message.response.ModifyUserInfoResponse;
import com.valnevo.miyuan.task.message.response.ViewInfoResponse;
import com.valnevo.miyuan.task.message.response.ViewPhotoResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.DataListener;
import unnamed.PhotoUploadClickListener;
import unnamed.LocationTextRunnable;
import unnamed.CriteriaDialog;
import unnamed.BaseMessageDialog;
import unnamed.OptionWheelDialog;
import unnamed.LocationWheelDialog;
import unnamed.NumberWheelDialog;
import unnamed.NicknameDialog;
import unnamed.OnDialogResultListener;
import unnamed.ToastUtil;
import unnamed.UserRepository;
import unnamed.AnalyticsUtil;
import unnamed.LocationResultListener;
import unnamed.AppSession;

public class EditMyInfoActivity extends BaseTaskActivity implements DataListener, View.OnClickListener,
		OnDialogResultListener, LocationResultListener {

	/**
	 * Starts as the session copy and is replaced by the server copy when tag 15 succeeds; dialog
	 * and location results write into it directly.
	 */
	protected UserInfo userInfo = null;
	/**
	 * Static, so the static findPhotoId can read it without an instance; onCreate replaces it with
	 * an empty list, and a non-empty tag 16 reply replaces it again. Each entry's status (New,
	 * Normal, Deleted) decides whether it is shown and whether it is uploaded.
	 */
	protected static List photos = null;
	/**
	 * Set by a positive dialog result that carries values and cleared by the tag 21 success;
	 * together with photosModified it decides whether back asks to save and whether a save may
	 * close the screen.
	 */
	protected boolean infoModified = false;
	/**
	 * Set when a photo is picked, recomputed by saveInfo from the New photos, and cleared by the
	 * tag 46 success.
	 */
	protected boolean photosModified = false;
	protected LinearLayout photoLayout;
	protected CriteriaDialog selectDialog;
	protected ImageButton addPhotoButton;
	protected BaseMessageDialog exitDialog;
	/**
	 * Built on the first refreshPhotoViews and shared by the add button and every photo slot.
	 */
	private LinearLayout.LayoutParams photoParams;

	/**
	 * Compares the last path segment, slash included, ignoring case: "a/b/Pic.jpg" and "c/pic.JPG"
	 * both end in a matching segment, so the first such photo's id is returned. A null url or no
	 * match gives 0.
	 */
	public static int findPhotoId(String url) {
		if (url != null) {
			String suffix = url.substring(url.lastIndexOf("/"));
			for (Iterator it = photos.iterator(); it.hasNext();) {
				Photo photo = (Photo) it.next();
				String str = photo.url.substring(photo.url.lastIndexOf("/"));
				if (suffix.equalsIgnoreCase(str)) {
					return photo.id;
				}
			}
		}
		return 0;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.edit_user_info);
		setTitleText(R.string.title_my_info);

		photoLayout = (LinearLayout) findViewById(R.id.photo_layout);

		userInfo = AppSession.getInstance().getUserInfo();
		// Emptied before the requests go out, so photos left in the static list by an earlier
		// instance are not drawn.
		photos = new ArrayList();

		loadUserInfo();
		requestPhotos();
	}

	/**
	 * The cached values are shown at once either way, and the tag 15 reply redraws the rows when
	 * it arrives.
	 */
	protected void loadUserInfo() {
		if (userInfo == null || userInfo.getIntro() == null || userInfo.getIntro().length() <= 0
				|| userInfo.getPhotos() == null || userInfo.getPhotos().size() <= 0) {
			ViewInfoRequest viewInfoRequest = new ViewInfoRequest();
			sendRequest(15, ViewInfoResponse.class, viewInfoRequest);
		}
		showUserInfo(this.userInfo);
	}

	/**
	 * Answered under tag 16 in onRequestSuccess, where only a non-empty list replaces the current
	 * photos.
	 */
	protected void requestPhotos() {
		ViewPhotoRequest viewPhotoRequest = new ViewPhotoRequest();
		sendRequest(16, ViewPhotoResponse.class, viewPhotoRequest);
	}

	@Override
	public void onRequestSuccess(int reqId, BaseResponse response) {
		super.onRequestSuccess(reqId, response);
		if (reqId == 15) {
			ViewInfoResponse infoResponse = (ViewInfoResponse) response;
			List data = infoResponse.getAllData();
			if (data != null && data.size() > 0) {
				for (int i = 0; i < data.size(); i++) {
					BaseModel baseModel = (BaseModel) data.get(i);
					if (baseModel instanceof UserInfo) {
						UserInfo serverInfo = (UserInfo) baseModel;
						// The response carries no user ID, so the cached one is copied over first.
						// The session always holds a user (AppSession makes one when none is stored).
						serverInfo.setUserID(this.userInfo.getUserID());
						this.userInfo = serverInfo;
						showUserInfo(this.userInfo);
						UserRepository.saveUserInfo(this.userInfo);
					}
				}
			}
		}else if (reqId == 21) {
			ToastUtil.show(this, R.string.msg_save_info_success);
			infoModified = false;
			// Closing waits for the photo save too: if an upload is still pending, the tag 46
			// success is the one that finishes.
			if (photosModified == false && infoModified == false) {
				finish();
			}
		}else if (reqId == 16) {
			List data = ((ViewPhotoResponse) response).getAllData();
			if (data != null && data.size() > 0) {
				photos = new ArrayList();
				for (int i = 0; i < data.size(); i++) {
					BaseModel model = (BaseModel) data.get(i);
					if (model instanceof Photo) {
						Photo photo = (Photo) model;
						photos.add(photo);
					}
				}
				refreshPhotoViews();
			}
		} else if (reqId == 46) {
			photosModified = false;
			if (photosModified == false && infoModified == false) {
				finish();
			}
		}
	}

	@Override
	public void onRequestFailed(int reqId, BaseResponse response) {
		super.onRequestFailed(reqId, response);
		if (reqId == 21) {
			ToastUtil.show(this, R.string.msg_save_info_failed);
		}else if (reqId == 46) {
			ToastUtil.show(this, R.string.msg_upload_photo_failed);
		}
	}

	/**
	 * A null argument leaves every row as it was.
	 */
	public void showUserInfo(UserInfo userInfo) {
		if (userInfo != null) {
			TextView nickName = (TextView) findViewById(R.id.my_nick_name);
			nickName.setText(userInfo.getNickName());
			TextView age = (TextView) findViewById(R.id.my_age);
			// onResult strips this suffix before parsing, so a value such as "28岁" turns back into
			// 28.
			age.setText(userInfo.getAge() + "岁");
			TextView location = (TextView) findViewById(R.id.my_location);
			// With no province known, locating starts and a placeholder shows until
			// onLocationResult fills the row.
			if (userInfo.getLocation_province() == null) {
				this.startLocating();
				location.setText(R.string.msg_locationing);
			} else {
				// Province and city are joined with no separator.
				location.setText(userInfo.getLocation_province() + userInfo.getLocation_city());
			}
			TextView marriage = (TextView) findViewById(R.id.my_marriage);
			marriage.setText(userInfo.getMarriageStr());
			TextView income = (TextView) findViewById(R.id.my_income);
			income.setText(userInfo.getIncomeStr());
			TextView education = (TextView) findViewById(R.id.my_education);
			education.setText(userInfo.getEducationStr());
			TextView height = (TextView) findViewById(R.id.my_height);
			height.setText(userInfo.getHeightStr());
			TextView position = (TextView) findViewById(R.id.my_position);
			position.setText(userInfo.getPosition());
			TextView industry = (TextView) findViewById(R.id.my_industry);
			industry.setText(userInfo.getIndustry());
			TextView house = (TextView) findViewById(R.id.my_house);
			house.setText(userInfo.getHouseStr());
			TextView car = (TextView) findViewById(R.id.my_car);
			car.setText(userInfo.getCarStr());
		}
	}

	// id is the id of the clicked info row
	private void showEditDialog(int id) {
		// Each row id maps to one dialog class; the same ids are listed in onClick and handled in
		// onResult.
		if (id == 2131034278) {
			selectDialog = new NicknameDialog(this, id);
		} else if (id == 2131034460 || id == 2131034244) {
			selectDialog = new NumberWheelDialog(this, id);
		} else if (id == 2131034334) {
			selectDialog = new LocationWheelDialog(this, id);
		} else if (id == 2131034238 || id == 2131034242 || id == 2131034240
				|| id == 2131034248 || id == 2131034246 || id == 2131034250 || id == 2131034252) {
			selectDialog = new OptionWheelDialog(this, id);
		}
		// Registering this activity routes the dialog's answer to onResult under the same id;
		// setModel hands the dialog the current userInfo.
		selectDialog.addListener(this);
		selectDialog.setModel(this.userInfo);
		selectDialog.show();
	}

	@Override
	public void onResult(int id, boolean positive, Object[] args) {
		// A positive result with values is a field edit. A positive one without values for id 0 is
		// the exit dialog's save choice, and a negative one for id 0 closes without saving.
		if (positive) {
			if (args != null && args.length > 0) {
				infoModified = true;
				Object arg0 = args[0];
				// Only the case that sets province and city uses a second value.
				Object arg1 = null;
				if (args.length > 1) {
					arg1 = args[1];
				}
				switch (id) {
					case 2131034460:
						// For example "28岁" becomes "28" and then 28; text that is still not a
						// number makes parseInt throw.
						String age = arg0.toString().replace("岁", "");
						userInfo.setAge(Integer.parseInt(age));
						break;
					case 2131034252:
						userInfo.setCar((String) arg0);
						break;
					case 2131034240:
						userInfo.setEducation((String) arg0);
						break;
					case 2131034244:
						// Same pattern with the "cm" suffix: "170cm" gives 170.
						String height = arg0.toString().replace("cm", "");
						userInfo.setHeight(Integer.parseInt(height));
						break;
					case 2131034250:
						userInfo.setHouse((String) arg0);
						break;
					case 2131034246:
						userInfo.setIndustry((String) arg0);
						break;
					case 2131034242:
						userInfo.setIncome((String) arg0);
						break;
					case 2131034334:
						userInfo.setLocation_province((String) arg0);
						userInfo.setLocation_city((String) arg1);
						break;
					case 2131034238:
						userInfo.setMarriage((String) arg0);
						break;
					case 2131034278:
						userInfo.setNickName((String) arg0);
						break;
					case 2131034248:
						userInfo.setPosition((String) arg0);
						break;
					default:
						break;
				}
				// The rows are redrawn from userInfo after every accepted edit.
				showUserInfo(userInfo);
			} else if (id == 0) {
				saveInfo();
			}
		} else if (id == 0) {
			finish();
		}
	}

	@Override
	public void onLocationResult(LocationResult result) {
		userInfo.setLocation_province(result.province);
		userInfo.setLocation_city(result.city);
		runOnUiThread(new LocationTextRunnable(this, result));
	}

	@Override
	public void onPhotoPicked(String url, boolean remote) {
		photosModified = true;
		Photo photo = new Photo();
		photo.status = Photo.New;
		photo.url = url;
		photos.add(photo);
	}

	protected void openPhotoGallery() {
		// The gallery gets the shown photos in strip order, New then Normal, and request code 10
		// routes its answer back to onActivityResult.
		Bundle args = new Bundle();
		args.putBoolean("editable", true);
		ArrayList urls = new ArrayList();
		urls.addAll(getPhotosByStatus(Photo.New));
		urls.addAll(getPhotosByStatus(Photo.Normal));
		if (urls != null) {
			args.putStringArrayList("photos", urls);
		}
		Intent intent = new Intent();
		intent.setClass(this, PhotoGalleryActivity.class);
		intent.putExtras(args);
		startActivityForResult(intent, 10);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a request-code-10 result that carries data is handled here; anything else goes to
		// the base class.
		if (data != null && requestCode == 10) {
			// Each deleted url is matched by its last path segment, as in findPhotoId. The first
			// match is only marked Deleted, not removed, so the status filters hide it.
			ArrayList<String> urls = data.getStringArrayListExtra("photos_deleted");
			if (urls != null && urls.size() > 0) {
				for (String url : urls) {
					String suffix = url.substring(url.lastIndexOf("/"));
					for (Iterator it = photos.iterator(); it.hasNext();) {
						Photo photo = (Photo) it.next();
						String str = photo.url.substring(photo.url.lastIndexOf("/"));
						if (suffix.equalsIgnoreCase(str)) {
							photo.status = Photo.Deleted;
							break;
						}
					}
				}
				refreshPhotoViews();
			}
		} else {
			super.onActivityResult(requestCode, resultCode, data);
		}
	}

	/**
	 * Returns the urls, not the Photo objects, of entries with the given status, in list order; an
	 * empty list when none match.
	 */
	public List getPhotosByStatus(int status) {
		ArrayList urls = new ArrayList();
		for (int i = 0; i < photos.size(); i++) {
			Photo photo = (Photo) photos.get(i);
			if (photo.status == status) {
				urls.add(photo.url);
			}
		}
		return urls;
	}

	@SuppressWarnings("unchecked")
	protected void refreshPhotoViews() {
		// Clearing first lets the reused add button be added again, since a view can have only one
		// parent.
		photoLayout.removeAllViews();
		// Params and button are built once: 100 px wide, full height, weight 1, 5 px left margin.
		if (photoParams == null) {
			photoParams = new LinearLayout.LayoutParams(100, LinearLayout.LayoutParams.FILL_PARENT, 1);
			photoParams.gravity = Gravity.LEFT;
			photoParams.leftMargin = 5;
			addPhotoButton = new ImageButton(this);
			addPhotoButton.setImageResource(R.drawable.ic_action_new);
			addPhotoButton.setBackgroundResource(R.drawable.black_btn);
			addPhotoButton.setLayoutParams(photoParams);
			addPhotoButton.setOnClickListener(new PhotoUploadClickListener(this));
		}
		photoLayout.addView(addPhotoButton);
		List urls = new ArrayList();
		urls.addAll(getPhotosByStatus(Photo.New));
		urls.addAll(getPhotosByStatus(Photo.Normal));
		int size = urls.size();
		// Always three slots follow the add button; with two urls the third stays empty, and urls
		// past the third are not drawn.
		for (int i = 0; i < 3; i++) {
			ImageView photo = new ImageView(this);
			photo.setLayoutParams(photoParams);
			photo.setScaleType(ImageView.ScaleType.CENTER_CROP);
			photoLayout.addView(photo);
			if (i < size) {
				String url = (String) urls.get(i);
				// The tag records which url the slot shows.
				photo.setTag(url);
				loadImage(url, photo, true);
			}
		}
	}

	@Override
	public void onUploadComplete(List result) {
		if (result != null && result.size() > 0) {
			userInfo.setPhotos(result);
			ModifyFileRequest modifyFileRequest = new ModifyFileRequest();
			modifyFileRequest.setModifyType(ModifyFileRequest.Upload);
			modifyFileRequest.loadModelData(userInfo);
			sendRequest(46, ModifyFileResponse.class, modifyFileRequest);
		}
	}

	private void saveInfo() {
		// Recomputed from the list: true only while New photos exist, whatever earlier picks set
		// it to.
		photosModified = false;
		List newPhotos = getPhotosByStatus(Photo.New);
		if (newPhotos != null && newPhotos.size() > 0) {
			photosModified = true;
			uploadPictures(newPhotos);
		}
		// The info is saved locally before the request goes out. With nothing to save at all the
		// screen closes at once; otherwise the success handlers close it.
		if (infoModified) {
			UserRepository.saveUserInfo(userInfo);
			ModifyUserInfoRequest modifyInfoRequest = new ModifyUserInfoRequest();
			modifyInfoRequest.loadModelData(userInfo);
			sendRequest(21, ModifyUserInfoResponse.class, modifyInfoRequest);
		} else if (photosModified == false) {
			finish();
		}
	}

	/**
	 * Asks only when something is unsaved; the dialog, built once and reused, carries id 0, which
	 * onResult treats as the exit choice.
	 */
	protected void confirmExit() {
		if (infoModified || photosModified) {
			if (exitDialog == null) {
				exitDialog = new BaseMessageDialog(this, 0, R.string.msg_save_info_confirm);
				exitDialog.addListener(this);
			}
			exitDialog.show();
		} else {
			finish();
		}
	}

	@Override
	public void finish() {
		AppSession.getInstance().refresh();
		super.finish();
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.trackClick(v);
		int id = v.getId();
		// The numbered cases are the editable rows; the save button saves, and back goes through
		// confirmExit.
		switch (id) {
			// info rows that open an edit dialog
			case 2131034278:
			case 2131034238:
			case 2131034460:
			case 2131034242:
			case 2131034240:
			case 2131034244:
			case 2131034248:
			case 2131034246:
			case 2131034252:
			case 2131034250:
			case 2131034334:
				this.showEditDialog(id);
				break;
			case R.id.my_photos:
				this.openPhotoGallery();
				break;
			case R.id.base_info:
				saveInfo();
				break;
			case R.id.base_back:
				confirmExit();
				break;
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("EditMyInfoActivity");
		MobclickAgent.onResume(this);
		// Redrawn on every resume so that picks and gallery deletions made while away show up.
		refreshPhotoViews();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("EditMyInfoActivity");
		MobclickAgent.onPause(this);
	}
}
