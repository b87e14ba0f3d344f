/*
 * Request that adds nothing beyond the header entries of BaseRequest.
 */
package com.valnevo.miyuan.task.message.request;

public class PersonalInfoRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public PersonalInfoRequest() {
	}
}
