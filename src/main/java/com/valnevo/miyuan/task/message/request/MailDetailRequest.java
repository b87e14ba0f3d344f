/*
 * Mail detail request, paged through BaseIndexCountRequest with the count set to 0. loadModelData
 * adds SendMailMemberID from a UserIdentity and then calls setIndexAndCount.
 */
package com.valnevo.miyuan.task.message.request;

import com.valnevo.miyuan.model.BaseModel;

import unnamed.UserIdentity;

public class MailDetailRequest extends BaseIndexCountRequest {
	private static final long serialVersionUID = 1L;

	public MailDetailRequest() {
		setCount(0);
	}

	@Override
	public void loadModelData(BaseModel data) {
		if (data instanceof UserIdentity) {
			addMeta("SendMailMemberID", ((UserIdentity) data).getUserID());
			setIndexAndCount();
		}
	}
}
