/*
 * Builds a mail request from a MailDetails model by copying the recipient and message body into
 * metadata, together with a reply ID that defaults to "0".
 */
package com.valnevo.miyuan.task.message.request;

import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.MailDetails;

public class WriteMailRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String m_replyID = "0";
	
	public WriteMailRequest() {
		super();
	}
	
	@Override
	public void loadModelData(BaseModel model) {
		if(model instanceof MailDetails) {
			MailDetails data = (MailDetails)model;
			addMeta("MailToMemberID", data.getTo());
			addMeta("Message", data.getContent());
			addMeta("ReplyID", m_replyID);
		}
	}
	
	/**
	 * Call this before loadModelData, because the reply ID is copied into metadata only while the
	 * model is loaded.
	 */
	public void setReplyID(String replyID) {
		m_replyID = replyID;
	}
}
