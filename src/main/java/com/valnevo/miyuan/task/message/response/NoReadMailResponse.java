/*
 * Builds unread-mail summaries from each NoReadMailInfo element. The sender is parsed into a
 * UserInfo and saved to UserRepository. Then a SystemMailInfo is added if that sender is an admin,
 * or an InboxMailInfo if not, each carrying the last send time, the sender ID, the unread count
 * and the current session user as the recipient.
 */
package com.valnevo.miyuan.task.message.response;

import com.valnevo.miyuan.model.InboxMailInfo;
import com.valnevo.miyuan.model.SystemMailInfo;
import com.valnevo.miyuan.model.UserInfo;

import org.w3c.dom.Element;
import org.w3c.dom.NodeList;

import unnamed.AppSession;
import unnamed.UserRepository;

public class NoReadMailResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	public NoReadMailResponse() {
		super();
	}

	@Override
	protected void createDataFromXML(Element rootElement) {
		if (rootElement != null) {
			NodeList cardList = rootElement.getElementsByTagName("NoReadMailInfo");
			if(cardList != null && cardList.getLength() > 0) {
				// Read once from the session, and only when there is at least one card, so an
				// empty reply never touches the session.
				int myId = AppSession.getInstance().getUserInfo().getUserID();
				for(int i = 0; i < cardList.getLength(); i++){
					Element card = (Element)cardList.item(i);
					UserInfo userInfo = new UserInfo();
					userInfo.setUserID(getContentInt(card,"MemberID"));
					userInfo.setNickName(getContentStr(card,"NickName"));
					userInfo.setAge(getContentInt(card,"Age"));
					userInfo.setHeight(getContentInt(card,"Height"));
					userInfo.setHeadPhoto(getContentStr(card,"LogUrl"));
					userInfo.setLocation_province(getContentStr(card,"Province"));
					userInfo.setLocation_city(getContentStr(card,"City"));
					// The save happens before isAdmin is checked, so every sender is stored
					// whether its card becomes system mail or inbox mail.
					UserRepository.saveUserInfo(userInfo);
					if(userInfo.isAdmin()) {
						SystemMailInfo data = new SystemMailInfo();
						data.setTime(getContentStr(card,"LastSendTime"));
						data.setFrom(userInfo.getUserID());
						data.setUnReadCount(getContentInt(card,"NoReadNum"));
						data.setTo(myId);
						addData(data);
					} else {
						InboxMailInfo data = new InboxMailInfo();
						data.setTime(getContentStr(card,"LastSendTime"));
						data.setFrom(userInfo.getUserID());
						data.setUnReadCount(getContentInt(card,"NoReadNum"));
						data.setTo(myId);
						addData(data);
					}
				}
			}
		}
	}

}
