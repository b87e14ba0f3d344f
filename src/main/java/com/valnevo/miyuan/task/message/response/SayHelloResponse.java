/*
 * Keeps the Message text found under the root for getMessage; a null root leaves it null.
 */
package com.valnevo.miyuan.task.message.response;

import org.w3c.dom.Element;

public class SayHelloResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String m_msg;
	public SayHelloResponse() {
		super();
	}

	@Override
	protected void createDataFromXML(Element rootElement) {
		if (rootElement != null) {
			m_msg = getContentStr(rootElement, "Message");
		}
	}
	
	public String getMessage() {
		return m_msg;
	}
}
