/*
 * Parses a profile reply into one UserInfo added with addData. Plain fields come from the child
 * text of the first UserInfo element, and membership values come from attributes of its Privilege
 * child.
 */
package com.valnevo.miyuan.task.message.response;

import com.valnevo.miyuan.model.UserInfo;

import org.w3c.dom.Element;

/**
 * 查看资料返回
 */
public class ViewInfoResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
	
	@Override
	protected void createDataFromXML(Element root) {
		if (root == null)
			return;
		
		// Takes the first UserInfo element found anywhere below the root. NodeList.item returns
		// null when there is none.
		Element info = (Element) root.getElementsByTagName("UserInfo").item(0);
		
		UserInfo user = new UserInfo();
		user.setNickName(getContentStr(info, "NickName"));
		user.setAge(getContentInt(info, "Age"));
		user.setIntro(getContentStr(info, "Describe"));
		user.setMarriage(getContentStr(info, "HistoryMarriage"));
		user.setEducation(getContentStr(info, "Education"));
		user.setIndustry(getContentStr(info, "Professional"));
		user.setPosition(getContentStr(info, "Position"));
		user.setIncome(getContentStr(info, "Salary"));
		user.setHeight(getContentInt(info, "Height"));
		user.setHeadPhoto(getContentStr(info, "LogUrl"));
		user.setHouse(getContentStr(info, "HouseStatus"));
		user.setCar(getContentStr(info, "CarStatus"));
		user.setLocation_province(getContentStr(info, "Province"));
		user.setLocation_city(getContentStr(info, "City"));

		// vipType and replyMonth count as set only when they are above zero, so 0 or a negative
		// value means off. Card is copied as a number.
		user.setVIP(getAttrInt(info, "Privilege", "vipType") > 0);
		user.setMailVIP(getAttrInt(info, "Privilege", "replyMonth") > 0);
		user.setMidou(getAttrInt(info, "Privilege", "Card"));
		
		addData(user);
	}
}
