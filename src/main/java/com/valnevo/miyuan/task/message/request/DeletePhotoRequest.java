/*
 * Request that adds the given string as the PhotoId header entry and nothing else.
 */
package com.valnevo.miyuan.task.message.request;

public class DeletePhotoRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public DeletePhotoRequest() {
	}

	public void setPhoto(String photoUrl) {
		addMeta("PhotoId", photoUrl);
	}
}
