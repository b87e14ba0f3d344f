/*
 * Lists the users the current user cares about. notifyAdapter first fills the list from liked-user
 * ids stored in the session, using cached UserInfo objects. loadData then asks the server for a
 * page, and onRequestSuccess merges the returned users, records their ids as liked and persists
 * the session user. pageIndex is an offset advanced by each request's count, and it is reset to 0
 * when a reply has no list or the request fails.
 */
package com.valnevo.miyuan.ui;

import android.os.Bundle;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.ViewAttentionRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.ViewAttentionResponse;

import java.util.List;

import unnamed.AppSession;
import unnamed.UserRepository;

/**
 * 我关心的人
 */
public class MyCaresActivity extends BaseListUserActivity {

	private View caresEmptyView;

	@Override
	protected void notifyAdapter() {
		// Assumes the session UserInfo is non-null. Ids with no cached UserInfo are skipped.
		List<Integer> likeList = AppSession.getInstance().getUserInfo().getLikedUsers();
		if (likeList != null && likeList.size() > 0) {
			caresEmptyView.setVisibility(View.GONE);
			
			for (int i = 0; i < likeList.size(); i++) {
				UserInfo info = UserRepository.getCachedUserInfo(likeList.get(i));
				if (info != null) {
					addUser(info);
				}
			}

			refreshUserList();
		}
	}

	@Override
	public void onRequestSuccess(int reqId, BaseResponse response) {
		super.onRequestSuccess(reqId, response);
		
		if (reqId == 25) {
			List<BaseModel> list = ((ViewAttentionResponse) response).getAllData();
			if (list != null) {
				UserInfo user = AppSession.getInstance().getUserInfo();
				boolean changed = false;
				
				caresEmptyView.setVisibility(View.GONE);

				for (BaseModel model : list) {
					if (model instanceof UserInfo) {
						// Only users for which addUser returns true are added as list items and to
						// the liked ids.
						if (addUser((UserInfo) model)) {
							addItem(model, false);
							changed = true;

							user.addLikedUsers(((UserInfo) model).getUserID());
						}
					}
				}

				if (changed) {
					// The adapter is refreshed once after the loop, and only if something was
					// added.
					refreshAdapter();
				}
				
				// Saved on every non-null reply, even when nothing changed.
				UserRepository.saveUserInfo(user);
			} else {
				// loadData already advanced the offset when it sent the request, so a reply
				// without a list resets it to 0.
				this.pageIndex = 0;
			}
		}
	}

	@Override
	public void onRequestFailed(int reqId, BaseResponse response) {
		super.onRequestFailed(reqId, response);
		if (reqId == 25) {
			this.pageIndex = 0;
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903055);
		
		this.setTitleText(2131165219);
		caresEmptyView = this.findViewById(R.id.cares_list_empty);
		
		this.initListView();
		// Cached users are shown before the network request goes out.
		this.notifyAdapter();
		this.loadData();
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyCaresActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyCaresActivity");
		MobclickAgent.onResume(this);
	}
	
	@Override
	protected void loadData() {
		super.loadData();

		ViewAttentionRequest request = new ViewAttentionRequest();
		request.setIndex(this.pageIndex);
		request.setAttentionType(ViewAttentionRequest.My_Cares);

		// The offset advances as soon as the request is sent, before any reply. If getCount()
		// returns 20, a load from 0 leaves pageIndex at 20 for the next page.
		this.sendRequest(25,
				ViewAttentionResponse.class, request);
		
		// 累加已加载的条数
		this.pageIndex += request.getCount();
	}
}
