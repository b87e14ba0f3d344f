/*
 * Reply type that adds no payload parsing beyond BaseResponse.
 */
package com.valnevo.miyuan.task.message.response;

public class ModifyPartnerInfoResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public ModifyPartnerInfoResponse() {
		super();
	}

}
