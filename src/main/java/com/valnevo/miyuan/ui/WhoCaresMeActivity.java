/*
 * Shows the people who follow the user, loaded page by page with task code 25 and attention type
 * Who_Cares_Me. A reply whose first user has a positive ID is appended to the list. Otherwise the
 * list is hidden and a header shows the count, up to four head photos and a button to buy VIP.
 * pageIndex advances when each request is sent and resets to 0 on failure or on null data.
 */
package com.valnevo.miyuan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.ViewAttentionRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.ViewAttentionResponse;

import java.util.List;

import unnamed.AnalyticsUtil;

public class WhoCaresMeActivity extends BaseListUserActivity{
	
	/**
	 * Only slots 0 to 3 are filled in onCreate, and showHeadPhotos reads only those four.
	 */
	private ImageView[] headImages;
	private View listEmptyView;
	private View headerLayout;
	
	public WhoCaresMeActivity() {
		 
	}

	@Override
	public void onRequestSuccess(int taskCode, BaseResponse response) {
		super.onRequestSuccess(taskCode, response);
		if (taskCode == 25) {
			ViewAttentionResponse aResponse = (ViewAttentionResponse) response;
			List<BaseModel> models = aResponse.getAllData();
			// A null list shows the empty view. An empty but non-null list hides it, and
			// handleUserList then changes nothing.
			if (models != null) {
				listEmptyView.setVisibility(View.GONE);
				handleUserList(models);
				
			}
			else {
				listEmptyView.setVisibility(View.VISIBLE);
				headerLayout.setVisibility(View.GONE);
				// Resetting to 0 makes the next loadData start again from the first page.
				pageIndex = 0;
			}
		}
	}

	
	@Override
	public void onRequestFailed(int taskCode, BaseResponse response) {
		super.onRequestFailed(taskCode, response);
		if (taskCode == 25) {
			pageIndex = 0;
		}
	}

	/**
	 * Only the first model decides the mode: if its user ID is 0 or less, the whole list goes to
	 * the header, even when later users have positive IDs.
	 */
	protected void handleUserList(List<BaseModel> models) {
		if (models != null && models.size() > 0) {
			if (models.get(0) instanceof UserInfo) {
				UserInfo user = (UserInfo) models.get(0);
				if (user.getUserID() > 0) {
					appendUsers(models);
				}
				else {
					showHeadPhotos(models);
				}
			}
		}
	}



	/**
	 * Only users for which addUser returns true are added. The adapter is refreshed once, and only
	 * if at least one user went in.
	 */
	protected void appendUsers(List<BaseModel> models) {
		showList();
		headerLayout.setVisibility(View.GONE);
		
		boolean changed = false;
		for (BaseModel model : models) {
			if (model instanceof UserInfo) {
				UserInfo user = (UserInfo) model;
				if(addUser(user)) {
					addItem(model, false);
					changed = true;
				}
			}
		}
		
		if (changed) {
			refreshAdapter();
		}
	}

	/**
	 * The title shows the full count. With 2 users, images 0 and 1 load and images 2 and 3 become
	 * invisible; with 7 users, the title reads 7 and four photos load. Every model is cast to
	 * UserInfo.
	 */
	protected void showHeadPhotos(List<BaseModel> models) {
		hideList();
		headerLayout.setVisibility(View.VISIBLE);
		int size = models.size();
		TextView titleView = (TextView) this.findViewById(R.id.txtVipTitle);
		titleView.setText(String.valueOf(size));
		
		for (int i = 0; i < 4; ++i) {
			if (i < size) {
				UserInfo user = (UserInfo) models.get(i);
				loadImage(user.getHeadPhoto(), headImages[i], true);
			}
			else {
				headImages[i].setVisibility(View.INVISIBLE);
			}
		}
	}
	

	@Override
	public void onClick(View v) {
		AnalyticsUtil.trackClick(v); 
		switch (v.getId()) {
		case R.id.btnBecomeVip:			
			AnalyticsUtil.trackEvent("谁关注我");
			openActivity(BuyVIPActivity.class);
			break;
		default:
			// Every other view ID is handled by the base class.
			super.onClick(v);
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.aty_home_liker);
		setTitleText(R.string.btn_who_cares_me);

		listEmptyView = this.findViewById(R.id.empty_view);
		listEmptyView.setVisibility(View.GONE);
		
		headerLayout = this.findViewById(R.id.vip_header_layout);
		headerLayout.setVisibility(View.GONE);
		
		headImages = new ImageView[6];
		headImages[0] = (ImageView) this.findViewById(R.id.imgHead0);
		headImages[1] = (ImageView) this.findViewById(R.id.imgHead1);
		headImages[2] = (ImageView) this.findViewById(R.id.imgHead2);
		headImages[3] = (ImageView) this.findViewById(R.id.imgHead3);
		
		// The list is set up before loadData so that the first response has an adapter to fill.
		initListView();
		notifyAdapter();
		loadData();
	}
	
	

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("WhoCaresMeActivity"); 
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("WhoCaresMeActivity"); 
		MobclickAgent.onResume(this);
	}

	@Override
	protected void loadData() {
		super.loadData();
		ViewAttentionRequest aRequest = new ViewAttentionRequest();
		aRequest.setIndex(pageIndex);
		aRequest.setAttentionType(ViewAttentionRequest.Who_Cares_Me);
		
		sendRequest(25, ViewAttentionResponse.class, aRequest);
		
		// The index moves forward as soon as the request is sent, before any reply. With a count
		// of 20, the first request uses index 0 and the next uses 20.
		pageIndex += aRequest.getCount();
		
		
	}
	
	
}
