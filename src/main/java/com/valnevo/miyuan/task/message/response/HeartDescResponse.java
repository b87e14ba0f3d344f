/*
 * Reads the HeartDesc text under the root into m_intro for getIntro; a null root leaves it null.
 */
package com.valnevo.miyuan.task.message.response;

import org.w3c.dom.Element;

public class HeartDescResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private String m_intro;

	public HeartDescResponse() {
		super();
	}

	@Override
	protected void createDataFromXML(Element rootElement) {
		m_intro = getContentStr(rootElement, "HeartDesc");
	}

	public String getIntro() {
		return m_intro;
	}
}
