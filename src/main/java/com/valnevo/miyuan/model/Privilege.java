/*
 * One user's privileges under the assigned user ID: a VIP flag with its check time as a string, a
 * mail permission flag, and a midou count. getUserID serves UserIdentity.
 */
package com.valnevo.miyuan.model;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Unique;

import unnamed.UserIdentity;

public class Privilege  extends BaseModel implements UserIdentity{
	private static final long serialVersionUID = 1L;
	@Id
	@NoAutoIncrement
	@Unique
	protected int userID;	
	private String attrs;


	public boolean vip;

	/**
	 * vip检查时间
	 */
	public String check_time;

	/**
	 * 是否可以发邮件
	 */
	public boolean mail_vip;

	/**
	 * 密豆
	 */
	public int midou;


	public String getAttrs() {
		return attrs;
	}
	
	@Override
	public int getUserID() {
		return userID;
	}
	
	public void setAttrs(String attr) {
		this.attrs = attr;		
	}
	
	public void setUserID(int userIDInt) {
		this.userID = userIDInt;
	}
}
