/*
 * Summary of system mail with the same fields as InboxMailInfo: sender and recipient IDs, unread
 * count, the last time as a string, status and attrs. getDate parses the time through PhoneUtil,
 * and equals compares those parsed dates together with the IDs and count. No ordering is defined.
 */
package com.valnevo.miyuan.model;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Unique;

import java.util.Calendar;

import unnamed.PhoneUtil;
import unnamed.InboxItem;

public class SystemMailInfo extends  BaseModel implements InboxItem{
	
	private static final long serialVersionUID = 1L;

	@Override
	public boolean equals(Object obj) {
		boolean rst = false;
		if(obj instanceof SystemMailInfo) {
			SystemMailInfo other = (SystemMailInfo)obj;
			if (this.getFrom() == other.getFrom()
					&& this.getTo() == other.getTo()
					&& this.getUnReadCount() == other.getUnReadCount()
					&& this.getDate().equals(other.getDate()))
				rst =true;
		}
		return rst;
	}

	@Id
	@Unique
	protected int id;
	
	protected int fromId;
	
	protected int toId;
	
	protected int unReadCount;
	protected String lastTime;
	private int status = 0;
	
	private String attrs;
	
	public String getAttrs() {
		return attrs;
	}

	@Override
	public Calendar getDate() {
		return PhoneUtil.parseDateTime(this.lastTime);
	}

	@Override
	public int getFrom() {
		return fromId;
	}
	@Override
	public int getStatus() {
		return status;
	}
	public String getTime() {
		return lastTime;
	}

	public int getTo() {
		return toId;
	}
	
	public int getUnReadCount() {
		return unReadCount;
	}
	public void setAttrs(String attrs) {
		this.attrs = attrs;
	}
	public void setFrom(int id) {
		this.fromId = id;
	}
	
	public void setStatus(int status) {
		this.status = status;
	}
	public void setTime(String time) {
		this.lastTime = time;
	}
	public void setTo(int id) {
		this.toId = id;
	}
	
	public void setUnReadCount(int unReadCount) {
		this.unReadCount = unReadCount;
	}
}
