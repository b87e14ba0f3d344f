/*
 * Shows another member's profile, passed as a UserInfo extra. onCreate displays that partial
 * record at once and sends request 26; onRequestSuccess then replaces userInfo with the full
 * record and shows the partner criteria. onRequestSuccess dispatches by request id: 28 writes the
 * reply rate and 30 confirms a report. onClick sends each button to chat, photos, greeting, like
 * toggle or the report dialog. Every follow-up request and screen reads the shared userInfo field,
 * so once request 26 has come back they use the fuller record. Without a UserInfo extra the
 * activity finishes at once.
 */
package com.valnevo.miyuan.ui;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.Criteria;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.FriendInfoRequest;
import com.valnevo.miyuan.task.message.request.ReplyRateRequest;
import com.valnevo.miyuan.task.message.request.UserReportRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.FriendInfoResponse;
import com.valnevo.miyuan.task.message.response.ReplyRateResponse;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsUtil;
import unnamed.AppSession;
import unnamed.ToastUtil;

/**
 * 会员资料: another member, passed as "userinfo". A list row gives only some fields, so the whole
 * profile and the partner criteria are asked for with the friend-info request.
 */
public class OthersInfoActivity extends BaseTaskActivity {

	/**
	 * Set in onCreate from the extra and replaced by the UserInfo in the request 26 response.
	 */
	protected UserInfo userInfo = null;
	/**
	 * Built on the first report click and reused after that.
	 */
	protected Dialog reportDialog;

	/**
	 * Expects viewId to be a TextView in the current layout.
	 */
	protected void setViewText(int viewId, CharSequence text) {
		((TextView) findViewById(viewId)).setText(text);
	}

	/**
	 * Ends with showLikeButton, so the like label always matches the member that was just shown.
	 */
	public void showUserInfo(UserInfo user) {
		setViewText(R.id.title_text, user.getNickName());
		loadImage(user.getHeadPhoto(), findViewById(R.id.imgHead), true);
		setViewText(R.id.txtUserId, String.valueOf(user.getUserID()));
		setViewText(R.id.txtAge, user.getAge() + "岁");
		// Province and city are joined with no separator, e.g. "Guangdong" + "Shenzhen" gives
		// "GuangdongShenzhen".
		setViewText(R.id.txtLocation, user.getLocation_province() + user.getLocation_city());
		setViewText(R.id.txtMarriage, user.getMarriageStr());
		setViewText(R.id.txtEducation, user.getEducationStr());
		setViewText(R.id.txtIncome, user.getIncomeStr());
		setViewText(R.id.txtHeight, user.getHeightStr());
		setViewText(R.id.txtIndustry, user.getIndustry());
		setViewText(R.id.txtPosition, user.getPosition());
		setViewText(R.id.txtHouse, user.getHouseStr());
		setViewText(R.id.txtCar, user.getCarStr());
		showLikeButton();
	}

	public void showCriteria(Criteria criteria) {
		setViewText(R.id.txtExpectedAgeRange, criteria.getAgeRangeStr());
		setViewText(R.id.txtExpectedLocation, criteria.getLocationProvince() + criteria.getLocationCity());
		setViewText(R.id.txtExpectedEducation, criteria.getEducationStr());
		setViewText(R.id.txtExpectedMarriage, criteria.getMarriageStr());
		setViewText(R.id.txtExpectedHeightRange, criteria.getHeightRangeStr());
	}

	/**
	 * Liked means this member's id is in the logged-in user's liked list, which is held in
	 * AppSession.
	 */
	protected boolean isLiked() {
		return AppSession.getInstance().getUserInfo().getLikedUsers().contains(userInfo.getUserID());
	}

	protected void showLikeButton() {
		((TextView) findViewById(R.id.btnLike)).setText(isLiked() ? R.string.cancel_care : R.string.care);
	}

	protected void openChat() {
		Bundle bundle = new Bundle();
		bundle.putSerializable("userinfo", userInfo);
		Intent intent = new Intent();
		intent.setClass(this, ChatActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Does nothing when the member has no photos. The list is copied into an ArrayList because the
	 * Bundle takes only that type, and editable is set to false so the gallery offers no delete.
	 */
	protected void openPhotos() {
		List<String> photos = userInfo.getPhotos();
		if (photos.size() > 0) {
			Bundle args = new Bundle();
			args.putStringArrayList("photos", new ArrayList<String>(photos));
			args.putBoolean("editable", false);
			Intent intent = new Intent();
			intent.setClass(this, PhotoGalleryActivity.class);
			intent.putExtras(args);
			startActivity(intent);
		}
	}

	protected void requestReplyRate() {
		ReplyRateRequest request = new ReplyRateRequest();
		request.loadModelData(userInfo);
		// Id 28 matches the reply-rate branch in onRequestSuccess.
		sendRequest(28, ReplyRateResponse.class, request);
	}

	protected void showReportDialog() {
		if (reportDialog == null) {
			reportDialog = new Dialog(this, R.style.dialog);
			reportDialog.setContentView(R.layout.dialog_report);
			reportDialog.findViewById(R.id.txtSexual).setOnClickListener(this);
			reportDialog.findViewById(R.id.txtFake).setOnClickListener(this);
			reportDialog.findViewById(R.id.txtCancel).setOnClickListener(this);
		}
		reportDialog.show();
	}

	/**
	 * Dismisses the dialog first, then sends the reason as the text of the given string resource.
	 */
	protected void report(int reasonResId) {
		reportDialog.dismiss();
		UserReportRequest request = new UserReportRequest();
		request.setUser(userInfo, getString(reasonResId));
		sendRequest(30, BaseResponse.class, request);
	}

	@Override
	public void onRequestSuccess(int reqId, BaseResponse response) {
		super.onRequestSuccess(reqId, response);

		if (reqId == 26) {
			// Items are checked by type, and every UserInfo found replaces the field, so if more
			// than one comes back the last one wins.
			List list = ((FriendInfoResponse) response).getAllData();
			if (list != null) {
				for (int i = 0; i < list.size(); i++) {
					BaseModel model = (BaseModel) list.get(i);
					if (model instanceof UserInfo) {
						userInfo = (UserInfo) model;
						showUserInfo(userInfo);
					} else if (model instanceof Criteria) {
						showCriteria((Criteria) model);
					}
				}
			}
		} else if (reqId == 28) {
			// A rate of 85 is shown as "85%".
			setViewText(R.id.btnViewReplayRate, ((ReplyRateResponse) response).getReplyRate() + "%");
		} else if (reqId == 30) {
			ToastUtil.show(this, R.string.report_ok);
		}
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.trackClick(v);

		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		case R.id.imgHead:
			openPhotos();
			break;
		case R.id.btnViewReplayRate:
			requestReplyRate();
			break;
		case R.id.btnGreeting:
			sayHello(userInfo);
			break;
		case R.id.btnMail:
			openChat();
			break;
		case R.id.btnLike:
			// Asks for the opposite of the current state, then redraws the label from the
			// session's liked list.
			toggleAttention(userInfo, !isLiked());
			showLikeButton();
			break;
		case R.id.btnReport:
			showReportDialog();
			break;
		case R.id.txtSexual:
			report(R.string.sexual);
			break;
		case R.id.txtFake:
			report(R.string.fake_info);
			break;
		case R.id.txtCancel:
			// This id belongs to the report dialog, so the dialog has already been built when this
			// runs.
			reportDialog.dismiss();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_othersinfo);

		// The instanceof check also rejects a missing extra, because null is not an instance of
		// UserInfo.
		Serializable obj = getIntent().getSerializableExtra("userinfo");
		if (obj instanceof UserInfo) {
			userInfo = (UserInfo) obj;
			showUserInfo(userInfo);

			FriendInfoRequest request = new FriendInfoRequest();
			request.loadModelData(userInfo);
			sendRequest(26, FriendInfoResponse.class, request);
		} else {
			LogUtils.e("member to show is null.");
			finish();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		// The page end and the page start in onResume form a pair for the MobclickAgent page
		// tracking.
		MobclickAgent.onPageEnd("OthersInfoActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("OthersInfoActivity");
		MobclickAgent.onResume(this);
	}
}
