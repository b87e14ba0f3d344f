/*
 * Request whose only added entry is CheckUserId, taken from a UserIdentity passed to
 * loadModelData. Other models add nothing.
 */
package com.valnevo.miyuan.task.message.request;

import com.valnevo.miyuan.model.BaseModel;

import unnamed.UserIdentity;

public class ReplyRateRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public ReplyRateRequest() {
	}

	@Override
	public void loadModelData(BaseModel data) {
		if (data instanceof UserIdentity) {
			addMeta("CheckUserId", ((UserIdentity) data).getUserID());
		}
	}

}
