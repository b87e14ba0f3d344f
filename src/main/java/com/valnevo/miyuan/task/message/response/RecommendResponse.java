/*
 * Converts every UserInfo element into a UserInfo model, in document order. Each model gets basic
 * profile fields, privilege flags from attributes of a Privilege child, and the non-empty photo
 * URLs found under its PictureUrls.
 */
package com.valnevo.miyuan.task.message.response;

import com.valnevo.miyuan.model.UserInfo;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

public class RecommendResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public RecommendResponse() {
		super();
	}

	@Override
	protected void createDataFromXML(Element rootElement) {
		if (rootElement != null) {
			NodeList userList = rootElement.getElementsByTagName("UserInfo");
			if(userList != null && userList.getLength() > 0) {
				for(int i = 0; i < userList.getLength(); i++){
					Element user = (Element)userList.item(i);
					UserInfo userInfo = new UserInfo();
					userInfo.setUserID(getContentInt(user,"MemberID"));
					userInfo.setNickName(getContentStr(user,"NickName"));
					userInfo.setAge(getContentInt(user,"Age"));
					userInfo.setHeight(getContentInt(user,"Height"));
					userInfo.setHeadPhoto(getContentStr(user,"LogUrl"));
					userInfo.setIncome(getContentStr(user,"Salary"));
					userInfo.setLocation_province(getContentStr(user,"Province"));
					userInfo.setLocation_city(getContentStr(user,"City"));
					// vipType and replyMonth become true only when above 0, so an attribute that
					// is absent or empty, and so read as -1, gives false. Card is stored as it is
					// and can therefore be -1.
					userInfo.setVIP(getAttrInt(user, "Privilege", "vipType") > 0);
					userInfo.setMailVIP(getAttrInt(user, "Privilege", "replyMonth") > 0);
					userInfo.setMidou(getAttrInt(user, "Privilege", "Card"));
					// Only the first PictureUrls found inside this user is read, and empty Picture
					// texts are skipped.
					Element photolistElement = (Element)user.getElementsByTagName("PictureUrls").item(0);
					if(photolistElement!=null){
						NodeList photoList = photolistElement.getElementsByTagName("Picture");
						if(photoList != null && photoList.getLength() > 0) {
							for(int j = 0; j < photoList.getLength(); j++){
								String url = ((Element)photoList.item(j)).getTextContent();
								if(url != null && url.length() > 0) {
									userInfo.addPhoto(url);
								}
							}
						}
					}
					// One model is added per UserInfo element, so the data list follows the order
					// in the reply.
					addData(userInfo);
				}
			}
		}
	}

}
