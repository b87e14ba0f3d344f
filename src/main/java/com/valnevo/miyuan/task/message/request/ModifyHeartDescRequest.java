/*
 * Request that sends a UserInfo's intro text as the HeartDesc header entry; addMeta turns a null
 * intro into "0". Other models are ignored.
 */
package com.valnevo.miyuan.task.message.request;

import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.UserInfo;

public class ModifyHeartDescRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	public ModifyHeartDescRequest() {

	}

	@Override
	public void loadModelData(BaseModel data) {
		if (data instanceof UserInfo) {
			addMeta("HeartDesc", ((UserInfo) data).getIntro());

		}
	}

}
