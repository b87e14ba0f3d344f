/*
 * Shows up to six recommended users after registration and lets the user greet them all at once.
 * onCreate sets the date title and the six avatar slots, then sends recommendation request 10. The
 * users it returns are appended to recommended, and their photos are loaded into the slots. The
 * greet button sends request 29 with every recommended user. Success or failure of that request,
 * like the back key, opens the main screen and closes this one.
 */
package com.valnevo.miyuan.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.RecommendRequest;
import com.valnevo.miyuan.task.message.request.SayHelloRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.RecommendResponse;
import com.valnevo.miyuan.task.message.response.SayHelloResponse;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import unnamed.ToastUtil;
import unnamed.UserRepository;
import unnamed.AnalyticsUtil;
import unnamed.AppSession;

public class RegisterRecommendActivity extends BaseTaskActivity {

	/**
	 * Shared by all instances; the pattern's Chinese text is kept literally around the year, month
	 * and day.
	 */
	private static SimpleDateFormat dateFormat = new SimpleDateFormat(
			"今天是yyyy年MM月dd日, 请接招", Locale.getDefault());

	private TextView dateText;

	private ImageView[] avatars;

	private List recommended;

	/**
	 * Does nothing until recommendations arrive. Each user is saved locally and marked in the
	 * session as greeted. Their IDs are joined with commas and no trailing comma, so 11, 12 and 13
	 * give 11,12,13. The toast shows once the request is sent, before any reply.
	 */
	protected void sayHelloToAll() {
		if (this.recommended != null && this.recommended.size() > 0) {

			if (helloUserIds == null) {
				helloUserIds = new ArrayList();
			}

			String userIDs = "";
			for (int i = 0; i < this.recommended.size(); i++) {
				UserInfo user = (UserInfo) recommended.get(i);
				UserRepository.saveUserInfo(user);

				userIDs += user.getUserID();

				if (i < recommended.size() - 1) {
					userIDs += ",";
				}

				// mark as sayhello
				AppSession.getInstance().addId(user.getUserID());
				helloUserIds.add(user.getUserID());
			}
			final SayHelloRequest request = new SayHelloRequest();
			request.setSayHelloUID(userIDs);

			// exec task
			sendRequest(29,
					SayHelloResponse.class, request);

			ToastUtil.show(this, R.string.hello_sent);
		}
	}

	/**
	 * Starts with an empty list so the response handler can append to it. The request is set to
	 * the first-recommendation type and its index is advanced once before sending.
	 */
	protected void loadRecommendations() {

		this.recommended = new ArrayList();

		final RecommendRequest request = new RecommendRequest();

		request.setRecommendType(RecommendRequest.RecommendType_First);
		request.increaseIndex();
		sendRequest(10,
				RecommendResponse.class, request);

	}

	@Override
	public void onRequestSuccess(int requestID, BaseResponse response) {
		super.onRequestSuccess(requestID, response);

		if (requestID == 10) {
			RecommendResponse rp = (RecommendResponse) response;

			List list = rp.getAllData();
			// The list is used only when its first element is a UserInfo; every element is then
			// cast and appended.
			if (list != null && list.size() > 0 && list.get(0) instanceof UserInfo) {
				UserInfo user;
				for (int i = 0; i < list.size(); i++) {
					user = (UserInfo) list.get(i);
					recommended.add(user);
				}
			}
			showAvatars();
		} else if (requestID == 29) {
			// request done
			openActivity(MainActivity.class);
			finish();
		}
	}

	/**
	 * Loads the smaller of the list size and 6 photos in order, so with eight users the last two
	 * get no slot.
	 */
	protected void showAvatars() {

		if (this.recommended != null && this.recommended.size() > 0) {
			for (int i = 0; i < recommended.size()
					&& i < this.avatars.length; i++) {
				UserInfo user = (UserInfo) recommended.get(i);
				super.loadImage(user.getHeadPhoto(), avatars[i], true);
			}

		}

	}

	@Override
	public void onRequestFailed(int requestID, BaseResponse response) {
		super.onRequestFailed(requestID, response);

		if (requestID == 29) {
			openActivity(MainActivity.class);
			finish();
		}
	}

	@Override
	public void onClick(View view) {
		AnalyticsUtil.trackClick(view);

		final int id = view.getId();
		switch (id) {
		case R.id.recommend_button:
			sayHelloToAll();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {

		super.onCreate(savedInstanceState);
		setContentView(R.layout.register_recommend);

		setTitleText(R.string.recommend_title);

		String dateTitle = this.dateFormat.format(new Date());
		dateText = (TextView) super.findViewById(R.id.title_view);
		dateText.setText(dateTitle);

		avatars = new ImageView[6];
		avatars[0] = (ImageView) super.findViewById(R.id.profile_1);
		avatars[1] = (ImageView) super.findViewById(R.id.profile_2);
		avatars[2] = (ImageView) super.findViewById(R.id.profile_3);
		avatars[3] = (ImageView) super.findViewById(R.id.profile_4);
		avatars[4] = (ImageView) super.findViewById(R.id.profile_5);
		avatars[5] = (ImageView) super.findViewById(R.id.profile_6);

		loadRecommendations();
	}

	/**
	 * Back skips greeting and goes straight to the main screen.
	 */
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		boolean stopPropagation;
		if (keyCode == KeyEvent.KEYCODE_BACK) {
			openActivity(MainActivity.class);
			finish();
			stopPropagation = true;
		} else {
			stopPropagation = super.onKeyDown(keyCode, event);
		}
		return stopPropagation;
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("RegisterRecommendActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("RegisterRecommendActivity");
		MobclickAgent.onResume(this);
	}

}
