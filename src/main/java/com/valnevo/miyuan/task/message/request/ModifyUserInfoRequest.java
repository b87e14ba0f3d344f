/*
 * Copies a UserInfo's profile fields into header entries, one addMeta call each. Null values
 * become "0" through addMeta.
 */
package com.valnevo.miyuan.task.message.request;

import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.UserInfo;

public class ModifyUserInfoRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public ModifyUserInfoRequest() {
	}

	@Override
	public void loadModelData(BaseModel data) {
		if (data instanceof UserInfo) {
			UserInfo info = (UserInfo) data;

			addMeta("NickName", info.getNickName());
			addMeta("Age", info.getAge());
			addMeta("Province", info.getLocation_province());
			addMeta("City", info.getLocation_city());
			addMeta("HistoryMarriage", info.getMarriage());
			// Calls length() on getEducationStr, so that value must not be null here. An empty
			// education string is sent as "0".
			if (info.getEducationStr().length() > 0) {
				addMeta("Education", info.getEducationStr());
			} else {
				addMeta("Education", "0");
			}

			addMeta("Salary", info.getIncomeStr());
			addMeta("Height", info.getHeight());
			addMeta("Position", info.getPosition());
			addMeta("Professional", info.getIndustry());
			addMeta("HouseStatus", info.getHouse());
			addMeta("CarStatus", info.getCar());
		}
	}
}
