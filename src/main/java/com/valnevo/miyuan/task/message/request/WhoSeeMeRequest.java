/*
 * Index/count request that sets its count to 10 right after the base constructor runs.
 */
package com.valnevo.miyuan.task.message.request;

public class WhoSeeMeRequest extends BaseIndexCountRequest {
	private static final long serialVersionUID = 1L;

	public WhoSeeMeRequest() {
		super();
		setCount(10);
	}
}
