/*
 * Request that names the greeted member in the SayToMemberID header entry, given as a string.
 */
package com.valnevo.miyuan.task.message.request;

public class SayHelloRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public SayHelloRequest() {
	}

	public void setSayHelloUID(String id) {
		addMeta("SayToMemberID", id);
	}

}
