/*
 * Reads membership status from text under the root into three counters that the getters expose.
 * The two Opened checks treat any count above zero as active.
 */
package com.valnevo.miyuan.task.message.response;

import org.w3c.dom.Element;

/**
 * 获取会员状态返回
 */
public class ViewPrivilegeResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;

	private int m_replyMonth;
	private int m_vip;
	private int m_midou;
	
	@Override
	protected void createDataFromXML(Element root) {
		super.createDataFromXML(root);
		
		String tmp;
		
		tmp = getContentStr(root, "ReplyMonth");
		// An empty or null value leaves the counter unchanged, which is 0 on a fresh instance.
		// Non-numeric text makes parseInt throw.
		if (tmp != null && tmp.length() > 0) {
			m_replyMonth = Integer.parseInt(tmp);
		}
		tmp = getContentStr(root, "VipMonth");
		if (tmp != null && tmp.length() > 0) {
			m_vip = Integer.parseInt(tmp);
		}
		tmp = getContentStr(root, "CardPoint");
		if (tmp != null && tmp.length() > 0) {
			m_midou = Integer.parseInt(tmp);
		}
	}
	
	public int getMailVIP() {
		return m_replyMonth;
	}
	
	public int getMidouCount() {
		return m_midou;
	}
	
	public int getVIP() {
		return m_vip;
	}
	
	public boolean isReplyMonthOpened() {
		return m_replyMonth > 0;
	}
	
	public boolean isVipOpened() {
		return m_vip > 0;
	}
}
