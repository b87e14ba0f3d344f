/*
 * Turns each Messages element into a MailDetails holding its content and time, addressed to the
 * user in the current session.
 */
package com.valnevo.miyuan.task.message.response;

import com.valnevo.miyuan.model.MailDetails;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.AppSession;

public class MailDetailResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public MailDetailResponse() {
		super();
	}

	@Override
	protected void createDataFromXML(Element rootElement) {
		if (rootElement != null) {
			NodeList msgList = rootElement.getElementsByTagName("Messages");
			if(msgList != null && msgList.getLength() > 0) {
				// The recipient ID is read once from the session, before the loop and only when at
				// least one message exists, so a session user must be present in that case.
				int myId = AppSession.getInstance().getUserInfo().getUserID();
				for(int i = 0; i < msgList.getLength(); i++){
					Element card = (Element)msgList.item(i);
					MailDetails data = new MailDetails();
					data.setContent(getContentStr(card, "Content"));
					data.setTime(getContentStr(card, "MailTime"));
					data.setTo(myId);
					addData(data);
				}
			}
		}
	}

}
