/*
 * Holds one user's login record under a user ID that the caller assigns rather than the database.
 * It keeps the session token, password, auto-login and last-login flags, a login time kept as a
 * string, and a free-form attrs string. It extends BaseModel, and getUserID serves the
 * UserIdentity contract.
 */
package com.valnevo.miyuan.model;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Unique;

import unnamed.UserIdentity;

public class Account extends BaseModel implements UserIdentity {
	private static final long serialVersionUID = 1L;
	/**
	 * The key comes only from setUserID, so it must be set before the record is saved.
	 */
	@Id
	@NoAutoIncrement
	@Unique
	protected int userID;
	
	protected String token;
	protected String password;
	protected boolean autoLogin;
	protected boolean lastLogin;
	protected String lastLoginTime;
	private String attrs;
	
	public String getAttrs() {
		return attrs;
	}
	public boolean getAutoLogin() {
		return autoLogin;
	}
	public boolean getLastLogin() {
		return lastLogin;
	}
	public String getLastLoginTime() {
		return lastLoginTime;
	}

	public String getPassword() {
		return password;
	}
	public String getToken() {
		return token;
	}
	@Override	
	public int getUserID() {
		return userID;
	}
	
	public void setAttrs(String attr) {
		this.attrs = attr;		
	}
	public void setAutoLogin(boolean autoLogin) {
		this.autoLogin = autoLogin;
	}
	public void setLastLogin(boolean lastLogin) {
		this.lastLogin  = lastLogin;
	}
	public void setLastLoginTime(String time) {
		this.lastLoginTime = time;
	}
	public void setPassword(String password) {
		this.password = password;
	}
	public void setToken(String token) {
		this.token = token;
	}
	public void setUserID(int userIDInt) {
		this.userID = userIDInt;
	}
}
