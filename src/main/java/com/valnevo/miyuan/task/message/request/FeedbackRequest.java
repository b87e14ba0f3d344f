/*
 * Request that sends feedback text as the Feedback header entry, escaped on serialisation.
 */
package com.valnevo.miyuan.task.message.request;

public class FeedbackRequest extends BaseRequest {

	private static final long serialVersionUID = 1L;

	public FeedbackRequest() {
	}

	public void setFeedback(String fb) {
		addMeta("Feedback", fb);
	}
}
