/*
 * Summary of an inbox conversation: sender and recipient IDs, unread count, the last message time
 * as a string, status and attrs. getDate parses that string through PhoneUtil. Both compareTo and
 * equals work on the parsed dates, so sorting orders entries from oldest to newest.
 */
package com.valnevo.miyuan.model;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.Unique;

import java.util.Calendar;

import unnamed.PhoneUtil;
import unnamed.InboxItem;

public class InboxMailInfo extends  BaseModel  implements Comparable, InboxItem{
	
	private static final long serialVersionUID = 1L;

	/**
	 * A null argument sorts before this entry, giving 1. Otherwise the result is 1, -1 or 0 as
	 * this date is after, before or equal to the other.
	 */
	public int compareTo(InboxMailInfo m) {
	    if (m != null && !this.getDate().after(m.getDate()))
	    	if (this.getDate().before(m.getDate())) {
	    		return -1;
	    	} else {
	    		return  0;
	    	} 
	    else  return 1;
	 }
	@Override
	public int compareTo(Object another) {
	   return compareTo((InboxMailInfo)another);
	}


	@Override
	public boolean equals(Object obj) {
		boolean rst = false;
		if (obj instanceof InboxMailInfo) {
			InboxMailInfo other = (InboxMailInfo)obj;
			if (this.getFrom() == other.getFrom()
					&& this.getTo() == other.getTo()
					&& this.getUnReadCount() == other.getUnReadCount()
					&& this.getDate().equals(other.getDate()))
				rst = true;
		}
		return rst;
	}

	@Id
	@Unique
	private int id;
	
	private int fromId;
	
	private int toId;

	private int unReadCount;
	private String lastTime;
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
	@Override
	public String toString() {
		return this.unReadCount+" mails from "+this.fromId;
	}
	
}
