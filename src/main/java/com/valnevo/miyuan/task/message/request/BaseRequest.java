/*
 * Base for all requests. During construction, initMeta adds TokenKey and MemberID from the session
 * account after MSGID and SystemTime, and then the class name is reported to AnalyticsUtil.
 */
package com.valnevo.miyuan.task.message.request;

import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.task.message.BaseMessage;

import unnamed.AnalyticsUtil;
import unnamed.AppSession;

public class BaseRequest extends BaseMessage {

	private static final long serialVersionUID = 1L;
	protected String tokenKey;
	protected int userID;

	public BaseRequest() {
		super();
		AnalyticsUtil.trackRequest(getClass().getSimpleName());
	}

	public String getTokenKey() {
		return tokenKey;
	}

	public int getUserId() {
		return userID;
	}

	@Override
	protected void initMeta() {
		super.initMeta();
		Account a = AppSession.getInstance().getAccount();
		// With no account in the session, TokenKey and MemberID are left out of the header
		// entirely.
		if (a != null) {
			setTokenKey(a.getToken());
			setUserId(a.getUserID());
		}
	}

	/**
	 * Does nothing by default; subclasses override it to turn a model into header entries.
	 */
	public void loadModelData(BaseModel data) {

	}

	public void setTokenKey(String token) {
		tokenKey = token;
		addMeta("TokenKey", token);
	}

	public void setUserId(int uid) {
		userID = uid;
		addMeta("MemberID", uid);
	}

}
