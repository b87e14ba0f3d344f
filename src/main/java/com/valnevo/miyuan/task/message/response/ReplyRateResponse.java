/*
 * Keeps the ReplyRate text from the root as a string. The base data step that it calls first does
 * nothing.
 */
package com.valnevo.miyuan.task.message.response;

import org.w3c.dom.Element;

public class ReplyRateResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	protected String m_replyRate;
	public ReplyRateResponse() {
		super();
	}

	@Override
	protected void createDataFromXML(Element rootElement) {
		super.createDataFromXML(rootElement);
		m_replyRate = getContentStr(rootElement, "ReplyRate");
	}

	public String getReplyRate() {
		return m_replyRate;
	}
	
}
