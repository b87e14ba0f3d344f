/*
 * Paged request for one of two attention lists, with a count of 10 set by the constructor.
 */
package com.valnevo.miyuan.task.message.request;

public class ViewAttentionRequest extends BaseIndexCountRequest {

	public static final int My_Cares = 0;
	public static final int Who_Cares_Me = 1;
	private static final long serialVersionUID = 1L;

	private int attentionType = My_Cares;

	public ViewAttentionRequest() {
		setCount(10);
	}

	public int getAttentionType() {
		return attentionType;
	}

	/**
	 * Besides recording the type, this is where setIndexAndCount is called; the constructor does
	 * not call it.
	 */
	public void setAttentionType(int type) {
		this.attentionType = type;
		addMeta("AttentionType", type);
		setIndexAndCount();
	}
}
