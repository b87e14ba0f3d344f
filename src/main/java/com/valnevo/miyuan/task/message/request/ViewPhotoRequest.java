/*
 * Request message that adds no fields or metadata of its own to BaseRequest.
 */
package com.valnevo.miyuan.task.message.request;

public class ViewPhotoRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	public ViewPhotoRequest() {
		super();
	}
}
