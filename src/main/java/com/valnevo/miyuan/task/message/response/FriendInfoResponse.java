/*
 * Parses a member profile reply into as many as three data items, added in this order. First comes
 * a UserInfo built from the first UserInfo element, together with its photo URLs. Then, only when
 * a PartnerInfo element exists, come a Criteria holding partner preferences and a Privilege built
 * from the root-level VipType, ReplyMonth and CardPoint values. Age and height ranges arrive as
 * text such as "25-30岁" and are split into start and end numbers.
 */
package com.valnevo.miyuan.task.message.response;

import com.valnevo.miyuan.model.Criteria;
import com.valnevo.miyuan.model.Privilege;
import com.valnevo.miyuan.model.UserInfo;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class FriendInfoResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public FriendInfoResponse() {
		super();
	}

	@Override
	protected void createDataFromXML(Element rootElement) {
		if (rootElement != null) {
			// Only the first UserInfo element is used. If there is none, user is null and each
			// getContent call below falls back to null or -1, because the helpers check for a null
			// parent.
			Element user = (Element) rootElement.getElementsByTagName("UserInfo").item(0);
			UserInfo info = new UserInfo();
			info.setUserID(getContentInt(user, "MemberID"));
			info.setNickName(getContentStr(user, "NickName"));
			info.setSex(getContentInt(user, "Sex"));
			info.setAge(getContentInt(user, "Age"));
			info.setIntro(getContentStr(user, "Describe"));
			info.setMarriage(getContentStr(user, "HistoryMarriage"));
			info.setEducation(getContentStr(user, "Education"));
			info.setIndustry(getContentStr(user, "Professional"));
			info.setPosition(getContentStr(user, "Position"));
			info.setIncome(getContentStr(user, "Salary"));
			info.setHeight(getContentInt(user, "Height"));
			info.setHeadPhoto(getContentStr(user, "LogUrl"));
			info.setHouse(getContentStr(user, "HouseStatus"));
			info.setCar(getContentStr(user, "CarStatus"));
			info.setLocation_province(getContentStr(user, "Province"));
			info.setLocation_city(getContentStr(user, "City"));
			Element photolistElement = (Element) rootElement.getElementsByTagName("PictureUrls").item(0);
			// Empty Picture texts are skipped, so the photo list holds only non-empty URLs.
			if (photolistElement != null) {
				NodeList photoList = photolistElement.getElementsByTagName("Picture");
				if (photoList != null && photoList.getLength() > 0) {
					for (int i = 0; i < photoList.getLength(); i++) {
						String url = ((Element) photoList.item(i)).getTextContent();
						if (url != null && url.length() > 0) {
							info.addPhoto(url);
						}
					}
				}
			}
			addData(info);
			
			Element partner = (Element) rootElement.getElementsByTagName("PartnerInfo").item(0);
			if(partner != null){
				Criteria criteria = new Criteria();
				criteria.setLocationProvince(getContentStr(partner, "Province"));
				criteria.setLocationCity(getContentStr(partner, "City"));
				String range = getContentStr(partner, "Age");
				// The test indexOf > 0 requires a dash after at least one character, so "-30", or
				// text with no dash, is skipped and the age fields of the criteria are left unset.
				// For example, "25-30岁" splits into "25" and "30岁", which gives ageS 25 and ageE
				// 30.
				if (range != null && range.indexOf("-") > 0) {
					String ages[] = range.split("-");
					int ageS;
					int ageE;
					ageS = Integer.parseInt(ages[0].replace("岁", ""));
					if (ages.length > 1) {
						ageE = Integer.parseInt(ages[1].replace("岁", ""));
					} else {
						// A value like "25岁-" splits into a single part, because split drops
						// trailing empty strings, so the range collapses to 25 to 25.
						ageE = ageS;
					}
					criteria.setAgeStart(ageS);
					criteria.setAgeEnd(ageE);
				}
				range = getContentStr(partner, "Height");
				if (range != null && range.indexOf("-") > 0) {
					String heights[] = range.split("-");
					int heightS;
					int heightE;
					// Heights are parsed the same way: "160-175cm" gives 160 and 175, and any
					// other non-numeric text makes parseInt throw.
					heightS = Integer.parseInt(heights[0].replace("cm", ""));
					if (heights.length > 1) {
						heightE = Integer.parseInt(heights[1].replace("cm", ""));
					} else {
						heightE = heightS;
					}
					criteria.setHeightStart(heightS);
					criteria.setHeightEnd(heightE);
				}
				criteria.setMarriage(getContentStr(partner, "HistoryMarriage"));
				criteria.setEducation(getContentStr(partner, "Education"));
				criteria.setIncome(getContentStr(partner, "Salary"));
				addData(criteria);
				
				Privilege privilege = new Privilege();
				// These values are read from the root, not from PartnerInfo. A missing VipType
				// gives -1, which is not above 0, so vip becomes false.
				privilege.vip = getContentInt(rootElement, "VipType") > 0;
				privilege.mail_vip = getContentInt(rootElement, "ReplyMonth") > 0;
				privilege.midou = getContentInt(rootElement, "CardPoint");
				addData(privilege);
			}
		}
	}

}
