/*
 * One mail message with sender, recipient, read flag, content, time string, status, system-mail
 * flag and attrs. Its string key is supplied by the code, either through setMailID or
 * createMailID. getDate parses the time string through PhoneUtil.
 */
package com.valnevo.miyuan.model;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Unique;

import java.util.Calendar;

import unnamed.PhoneUtil;
import unnamed.InboxItem;

public class MailDetails extends BaseModel  implements InboxItem{
	
	private static final long serialVersionUID = 1L;

	@Id
	@Unique
	@NoAutoIncrement	
	protected String mailId;
	
	protected int fromId;
	
	protected int toId;
	
	protected boolean isRead;
	
	protected String content;
	
	protected String time;
	private int status = 0;
	
	private String attrs;
	
	/**
	 * Builds the key as sender_recipient_timestamp, so setFrom and setTo must be called first.
	 * With both left at 0, it reads "0_0_" followed by the timestamp.
	 */
	public void createMailID() {
		mailId = fromId+"_"+toId+"_"+PhoneUtil.currentTimestamp();
	}
	
	public String getAttrs() {
		return attrs;
	}
	
	public String getContent() {
		return content;
	}
	@Override
	public Calendar getDate() {
		return PhoneUtil.parseDateTime(this.time);
	}
	@Override
	public int getFrom() {
		return fromId;
	}
	
	public boolean getIsSystemMail() {
		return isSystemMail;
	}
	
	public String getMailID() {
		return mailId;
	}
	@Override
	public int getStatus() {
		return status;
	}
	
	public String getTime() {
		return time;
	}
	
	public int getTo() {
		return toId;
	}
	public boolean isRead() {
		return isRead;
	}
	public void setAttrs(String attrs) {
		this.attrs= attrs;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setFrom(int id) {
		this.fromId = id;
	}
	public void setIsRead(boolean b) {
		this.isRead = b;
	}
	public void setIsSystemMail(boolean b) {
		this.isSystemMail = b;
	}
	public void setMailID(String mailId) {
		this.mailId = mailId;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setTime(String time) {
		this.time = time;
	}
	public void setTo(int id) {
		this.toId = id;
	}
	/**
	 * Defaults to false and is read through getIsSystemMail.
	 */
	protected boolean isSystemMail;
	
}
