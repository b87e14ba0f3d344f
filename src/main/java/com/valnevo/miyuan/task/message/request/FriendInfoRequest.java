/*
 * Request for a friend's details. loadModelData takes a UserIdentity and writes its user ID as
 * FriendMemberID; other models are ignored.
 */
package com.valnevo.miyuan.task.message.request;

import com.valnevo.miyuan.model.BaseModel;

import unnamed.UserIdentity;

public class FriendInfoRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public FriendInfoRequest() {
	}

	@Override
	public void loadModelData(BaseModel data) {
		if (data instanceof UserIdentity) {
			addMeta("FriendMemberID", ((UserIdentity) data).getUserID());
		}
	}

}
