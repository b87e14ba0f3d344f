package com.valnevo.miyuan.task.message.request;

/**
 * A request for one page of a list: NPos is the start index and ICount the page size.
 */
public class BaseIndexCountRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;

	private int index;
	private int count;

	public int getCount() {
		return count;
	}

	public void setCount(int count) {
		this.count = count;
	}

	public void setIndex(int index) {
		this.index = index;
	}

	/**
	 * Copies the values as they are now. Call it after both setters, because later changes are not
	 * added.
	 */
	public void setIndexAndCount() {
		addMeta("NPos", index);
		addMeta("ICount", count);
	}
}
