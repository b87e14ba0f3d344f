/*
 * Parses a member summary reply. It merges the ID, nickname, photo and completion percentage into
 * the cached UserInfo, or into a new one, and saves it. It then builds and saves a Privilege for
 * that ID and refreshes the session, before adding both as data. The ReadMeNum value is kept for
 * getWhoSeeMeCount.
 */
package com.valnevo.miyuan.task.message.response;

import com.valnevo.miyuan.model.Privilege;
import com.valnevo.miyuan.model.UserInfo;

import org.w3c.dom.Element;

import unnamed.AppSession;
import unnamed.UserRepository;

public class PersonalInfoResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	private int m_whoSeeMeCount = 0;
	private int m_whoCaresMeCount = 0;
	
	public PersonalInfoResponse() {
		super();
	}

	@Override
	protected void createDataFromXML(Element rootElement) {
		if (rootElement != null) {
			// Starting from the stored record keeps any fields this reply does not carry, such as
			// age, rather than replacing them with blanks.
			UserInfo userInfo = UserRepository.queryUserInfo(getContentInt(rootElement, "MemberID"));
			if (userInfo == null) userInfo = new UserInfo();
			userInfo.setUserID(getContentInt(rootElement, "MemberID"));
			userInfo.setNickName(getContentStr(rootElement, "NickName"));
			userInfo.setHeadPhoto(getContentStr(rootElement, "LogUrl"));
			userInfo.setInfoPercentage(getContentInt(rootElement, "InfoCompleteNum"));
			UserRepository.saveUserInfo(userInfo);
			addData(userInfo);
			
			Privilege privilege = new Privilege();
			privilege.setUserID(userInfo.getUserID());
			privilege.vip = getContentInt(rootElement, "VipType") > 0;
			privilege.mail_vip = getContentInt(rootElement, "ReplyMonth") > 0;
			privilege.midou = getContentInt(rootElement, "CardPoint");
			UserRepository.savePrivilege(privilege);
			// The refresh runs after both saves, so it happens once the repository already holds
			// the new user info and privilege.
			AppSession.getInstance().refresh();
			addData(privilege);
			
			m_whoSeeMeCount = getContentInt(rootElement,"ReadMeNum");
		}
	}
	
	public int getWhoCaresMeCount(){
		return m_whoCaresMeCount;
	}
	
	public int getWhoSeeMeCount(){
		return m_whoSeeMeCount;
	}

}
