/*
 * Base screen for a list of users. It keeps userList free of duplicates, copies it into the list
 * items through refreshUserList, and shows them with a SearchResultAdapter. Clicks are routed by
 * view ID: the head image opens OthersInfoActivity with the row's user, the like icon toggles
 * attention through toggleAttention, and the chat button sends a greeting through sayHello.
 * UserInfoExtractor finds the row's user from the clicked view.
 */
package com.valnevo.miyuan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.ui.adapter.BaseSimpleAdapter;

import java.util.ArrayList;
import java.util.List;

import unnamed.AnalyticsUtil;
import unnamed.SearchResultAdapter;
import unnamed.UserInfoExtractor;

public class BaseListUserActivity extends RefreshListActivity {

	protected List userList;

	/**
	 * Returns true only when the user was appended. Null users, users equal to an entry, and users
	 * whose ID matches an entry's ID are all skipped, so of two distinct objects with the same ID
	 * only the first is kept.
	 */
	protected boolean addUser(UserInfo user) {
		boolean modified = false;
		if (user != null) {
			if (userList == null) {
				userList = new ArrayList();
			}
			if (!userList.contains(user)) {
				boolean inList = false;
				for (int i = 0; i < userList.size(); i++) {
					if (((UserInfo)userList.get(i)).getUserID() == user.getUserID()) {
						inList = true;
						break;
					}
				}
				if (!inList) {
					userList.add(user);
					modified = true;
				}
			}
		}
		return modified;
	}

	/**
	 * Rebuilds the items from userList; the adapter is refreshed only when at least one user was
	 * added, so an empty list clears the items without a refresh.
	 */
	protected void refreshUserList() {
		boolean hasItem = false;
		clearItems();
		if (userList != null && userList.size() > 0) {
			for (int i = 0; i < userList.size(); i++) {
				addItem((BaseModel) userList.get(i), false);
				hasItem = true;
			}
		}
		if (hasItem) {
			refreshAdapter();
		}
	}

	@Override
	protected BaseSimpleAdapter createAdapter() {
		return new SearchResultAdapter(this, android.R.layout.simple_list_item_1, getItems());
	}

	@Override
	protected void notifyAdapter() {
		
	}
	
	protected void onLikeClicked(View view) {
		// The tag holds the drawable ID the icon shows now, so like_small means already liked and
		// the click unlikes; a missing tag counts as not liked, so the first click likes.
		boolean isAttentioned = view.getTag() != null && 
				((Integer)view.getTag()).intValue() == R.drawable.like_small;
		updateLikeIcon(!isAttentioned, (ImageView)view, true);
	}

	protected void onSayHelloClicked(View view) {
		UserInfo userInfo = UserInfoExtractor.findUserByView(view);
		sayHello(userInfo);
	}
	
	protected void openUserInfo(View view) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("userinfo", UserInfoExtractor.findUserByView(view));
		Intent intent = new Intent();
		intent.setClass(this, OthersInfoActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}
	
	protected void updateLikeIcon(boolean like, ImageView likeImage, boolean updatePrivilege) {
		UserInfo userInfo = UserInfoExtractor.findUserByView(likeImage);
		// The icon, tag and attention change only when a user is found for the view; otherwise the
		// click does nothing.
		if (userInfo != null) {
			if (like) {
				likeImage.setTag(R.drawable.like_small);
				likeImage.setImageResource(R.drawable.like_small);
			} else {
				likeImage.setTag(R.drawable.unlike_small);
				likeImage.setImageResource(R.drawable.unlike_small);
			}
			toggleAttention(userInfo, like);
		}
	}
	
	@Override
	public void onClick(View v) {
		AnalyticsUtil.trackClick(v);
		
		switch (v.getId()) {
		case R.id.title_back_view:
			finish();
			break;

		case R.id.iv_head:
			openUserInfo(v);
			break;

		case R.id.iv_like:
			onLikeClicked(v);
			break;

		case R.id.btn_open_chat:
			onSayHelloClicked(v);
			break;

		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		initListView();
	}
}
