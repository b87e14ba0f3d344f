/*
 * VIP counterpart of the purchase screens. It loads price tiers for privilege type 2 and turns a
 * picked package into an OrderInfo that it passes to PayActivity, then closes itself. When the
 * server list lacks the chosen entry, the price comes from PriceCalculator.getVipPrice instead.
 * Page views are reported to Umeng analytics.
 */
package com.valnevo.miyuan.ui;

import android.content.Intent;
import android.os.Bundle;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.OrderInfo;
import com.valnevo.miyuan.model.PriceInfo;
import com.valnevo.miyuan.task.message.request.ViewPrivilegeCfgRequest;
import com.valnevo.miyuan.task.message.response.ViewPrivilegeCfgResponse;

import unnamed.PriceCalculator;

public class BuyVIPActivity extends BaseBuyServiceActivity {

	@Override
	protected void loadPrices() {
		// The request is sent only while no tiers are held, so repeated calls do nothing.
		if (priceList == null || priceList.size() == 0) {
			ViewPrivilegeCfgRequest request = new ViewPrivilegeCfgRequest();
			request.setPrivilegeType(2);
			sendRequest(65, ViewPrivilegeCfgResponse.class, request);
		}
	}

	@Override
	protected void selectPackage(int count) {
		if (count > 0) {
			OrderInfo order = new OrderInfo();
			// count is 1-based: count 2 with five tiers picks entry 1, but with one tier it orders
			// 2 months at getVipPrice(2).
			if (priceList == null || priceList.size() < count) {
				order.product_name = OrderInfo.VIP;
				order.product_count = count;
				order.title = "购买" + count + "个月VIP";
				order.total_price = PriceCalculator.getVipPrice(count);
				order.createOrderNo();
			} else {
				PriceInfo priceInfo = (PriceInfo) priceList.get(count - 1);
				order.product_name = OrderInfo.VIP;
				// price_id carries the tier, so product_count stays 0.
				order.product_count = 0;
				order.title = "购买" + priceInfo.name;
				order.total_price = priceInfo.presentPrice;
				order.price_id = priceInfo.id;
				order.createOrderNo();
			}

			Bundle bundle = new Bundle();
			bundle.putSerializable("orderinfo", order);
			Intent intent = new Intent();
			intent.setClass(this, PayActivity.class);
			intent.putExtras(bundle);
			startActivity(intent);
			// The buy screen closes, so going back from payment skips it.
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_vip);
		setTitleText(R.string.title_menu_vip);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BuyVIPActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BuyVIPActivity");
		MobclickAgent.onResume(this);
	}
}
