/*
 * Request to add or remove a member from the attention list. setAttentionType writes
 * AttentionType, and loadModelData writes the target member's ID as CancelMemberId.
 */
package com.valnevo.miyuan.task.message.request;

import com.valnevo.miyuan.model.BaseModel;

import unnamed.UserIdentity;

public class AttentionOpRequest extends BaseRequest {

	public static final int AddToAttentionList = 0;
	public static final int RemoveFromAttentionList = 1;
	private static final long serialVersionUID = 1L;

	public AttentionOpRequest() {
	}

	@Override
	public void loadModelData(BaseModel data) {
		if (data instanceof UserIdentity) {
			addMeta("CancelMemberId", ((UserIdentity) data).getUserID());
		}
	}

	public void setAttentionType(int type) {
		addMeta("AttentionType", type);
	}
}
