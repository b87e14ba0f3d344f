/*
 * Stores the returned TokenKey on the session's Account and sets that account as the response
 * data. It then adds an InboxMailInfo carrying the MailCount unread total, which is -1 when
 * MailCount is absent or empty.
 */
package com.valnevo.miyuan.task.message.response;

import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.model.InboxMailInfo;

import org.w3c.dom.Element;

import unnamed.AppSession;

public class UserLoginResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public UserLoginResponse() {
		super();
	}

	@Override
	protected void createDataFromXML(Element rootElement) {
		if (rootElement != null) {
			Account account = AppSession.getInstance().getAccount();
			account.setToken(getContentStr(rootElement, "TokenKey"));
			setData(account);
			
			InboxMailInfo data = new InboxMailInfo();
			data.setUnReadCount(getContentInt(rootElement, "MailCount"));
			addData(data);
		}
	}
}
