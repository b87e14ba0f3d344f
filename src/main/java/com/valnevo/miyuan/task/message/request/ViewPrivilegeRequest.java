/*
 * Request message that adds no fields or metadata of its own to BaseRequest.
 */
package com.valnevo.miyuan.task.message.request;

public class ViewPrivilegeRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	public ViewPrivilegeRequest() {
		super();
	}
}
