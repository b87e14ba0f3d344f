/*
 * Turns a registration reply into one Account built from the first UserInfo element, then stores
 * it with setData.
 */
package com.valnevo.miyuan.task.message.response;

import com.valnevo.miyuan.model.Account;

import org.w3c.dom.Element;

import unnamed.XmlUtils;

/**
 * 注册返回
 */
public class UserRegisterResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	@Override
	protected void createDataFromXML(Element root) {
		if (root == null)
			return;

		Element info = XmlUtils.findFirstElement(root, "UserInfo");
		if (info != null) {
			Account data = new Account();
			
			// Integer.parseInt throws when the MemberID text is not a plain integer, so setData is
			// then skipped.
			data.setUserID(Integer.parseInt(getContentStr(info, "MemberID")));
			data.setPassword(getContentStr(info, "PassWord"));
			
			setData(data);
		}
	}
}
