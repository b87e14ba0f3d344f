/*
 * Request that adds nothing to BaseRequest except the TYPE_ constants Reply, VIP and YuanPoint,
 * valued 1, 2 and 3.
 */
package com.valnevo.miyuan.task.message.request;

public class UserPrivilegeRequest extends BaseRequest {

	public static final int TYPE_Reply = 0x01;
	public static final int TYPE_VIP = 0x02;
	public static final int TYPE_YuanPoint = 0x03;

	private static final long serialVersionUID = 1L;

	public UserPrivilegeRequest() {
	}

}
