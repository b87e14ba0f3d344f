/*
 * A purchase order whose user ID is copied from the current AppSession account at construction.
 * status holds one of the codes 0 to 3, starting at Created. createOrderNo builds the key from the
 * user, price ID and timestamp.
 */
package com.valnevo.miyuan.model;

import com.lidroid.xutils.db.annotation.Id;
import com.lidroid.xutils.db.annotation.NoAutoIncrement;
import com.lidroid.xutils.db.annotation.Unique;
import com.lidroid.xutils.util.LogUtils;

import unnamed.PhoneUtil;
import unnamed.AppSession;

public class OrderInfo extends BaseModel {

	public static final int Created = 0; // 订单创建
	public static final int Wait_For_Pay = 1; // 等待支付
	public static final int Paid = 2; // 支付成功
	public static final int Committed = 3; // 提交成功
	
	/**
	 * A separate set of product type codes; their values overlap the status codes above.
	 */
	public static final int VIP = 2;
	public static final int Mail_VIP = 1;
	public static final int Midou = 3;

 
	@Id
	@NoAutoIncrement	
	@Unique
	public String orderId; // 订单ID
 
	public double total_price;
	public int price_id;
	public int product_count;
	public int product_name;
	public int status = Created; // 0订单创建,1等待支付,2已支付,3提交成功
	public int userId;
	public String title;

	public OrderInfo() {
		super();
		// getAccount() must return an account here; a null one throws NullPointerException.
		this.userId = AppSession.getInstance().getAccount().getUserID();
		LogUtils.d("create order: " + orderId);
	}

	/**
	 * Set price_id first, since it is part of the key: user 12 with price 3 gives "12_3_" followed
	 * by the timestamp.
	 */
	public void createOrderNo() {
		orderId = userId + "_" + price_id + "_" + PhoneUtil.currentTimestamp();
	}

}
