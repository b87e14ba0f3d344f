/*
 * Request whose only extra header entry is the integer Version set by setVersion.
 */
package com.valnevo.miyuan.task.message.request;

public class CheckUpdateRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	public CheckUpdateRequest() {
	}

	public void setVersion(int version) {
		addMeta("Version", version);
	}
}
