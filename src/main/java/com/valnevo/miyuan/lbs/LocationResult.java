package com.valnevo.miyuan.lbs;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;

/**
 * A located position, stored per user (the shared default under owner 123456).
 */
public class LocationResult {
	/**
	 * Primary key set by the caller, never generated by the database.
	 */
	@Id
	@NoAutoIncrement
	public int userID;
	public double lontitude;
	public double latitude;
	public String province;
	public String city;

	public void setUserID(int userID) {
		this.userID = userID;
	}
}
