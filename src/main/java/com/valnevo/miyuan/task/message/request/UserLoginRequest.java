/*
 * Login request that overrides initMeta to set only MSGID and SystemTime, so no session TokenKey
 * is attached. loadModelData then adds the account's MemberID and password and its stored location
 * from LocationLookup.
 */
package com.valnevo.miyuan.task.message.request;

import com.valnevo.miyuan.lbs.LocationResult;
import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.model.BaseModel;

import unnamed.LocationLookup;
import unnamed.PhoneUtil;

public class UserLoginRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public UserLoginRequest() {
	}

	@Override
	protected void initMeta() {
		setMsgID(PhoneUtil.randomUuid());
		setSystemTime(PhoneUtil.currentTimestamp());
	}

	@Override
	public void loadModelData(BaseModel data) {
		if (data instanceof Account) {
			Account account = (Account) data;
			addMeta("MemberID", account.getUserID());
			addMeta("PassWord", account.getPassword());

			LocationResult r = LocationLookup.getLocationByUserId(account.getUserID());
			// Without a stored location, both Lan and Lat are sent as 0.
			if (r != null) {
				addMeta("Lan", r.lontitude);
				addMeta("Lat", r.latitude);
			} else {
				addMeta("Lan", 0);
				addMeta("Lat", 0);
			}
		}
	}
}
