/*
 * Builds the visitor list. Every User element under the root, at any depth and in document order,
 * becomes one UserInfo with id, nickname, age, height, photo and location, added with addData.
 */
package com.valnevo.miyuan.task.message.response;

import com.valnevo.miyuan.model.UserInfo;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

/**
 * 谁看过我返回
 */
public class WhoSeeMeResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	@Override
	protected void createDataFromXML(Element root) {
		// A null root yields no data; super.createDataFromXML is not called here.
		if (root == null)
			return;
		
		NodeList userList = root.getElementsByTagName("User");
		if (userList != null && userList.getLength() > 0) {
			for (int i = 0; i < userList.getLength(); i++) {
				Element ele = (Element) userList.item(i);
				UserInfo data = new UserInfo();
				
				data.setUserID(getContentInt(ele, "MemberID"));
				data.setNickName(getContentStr(ele, "NickName"));
				data.setAge(getContentInt(ele, "Age"));
				data.setHeight(getContentInt(ele, "Height"));
				data.setHeadPhoto(getContentStr(ele, "LogUrl"));
				data.setLocation_province(getContentStr(ele, "Province"));
				data.setLocation_city(getContentStr(ele, "City"));
				
				addData(data);
			}
		}
	}
}
