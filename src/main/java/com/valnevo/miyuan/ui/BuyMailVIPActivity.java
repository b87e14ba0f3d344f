/*
 * Lets the user buy the mail VIP package. It fetches server price tiers and, once a package is
 * picked, turns that choice into an OrderInfo that it hands to PayActivity. priceList and
 * sendRequest come from BaseBuyServiceActivity. The lifecycle overrides only set the layout and
 * title and report page start and end to Umeng analytics.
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

public class BuyMailVIPActivity extends BaseBuyServiceActivity {
	@Override
	protected void loadPrices() {

		// Tiers are requested (privilege type 1, request code 65) only while none are held, so
		// later calls send nothing.
		if (priceList == null || priceList.size() == 0) {
			ViewPrivilegeCfgRequest request = new ViewPrivilegeCfgRequest();
			request.setPrivilegeType(1);
			sendRequest(65, ViewPrivilegeCfgResponse.class, request);
		}
	}

	@Override
	protected void selectPackage(int count) {

		if (count > 0) {
			OrderInfo order = new OrderInfo();
			// count is 1-based. With a null list or too few tiers the price is computed locally:
			// count 3 with two tiers orders 3 via getMailVipPrice(3), while five tiers use entry
			// 2.
			if (priceList == null || priceList.size() < count) {
				order.product_name = OrderInfo.Mail_VIP;
				order.product_count = count;
				order.title = "购买" + count + "个月回信包月";
				order.total_price = PriceCalculator.getMailVipPrice(count);
				order.createOrderNo();
			} else {
				PriceInfo priceInfo = (PriceInfo) priceList.get(count - 1);
				order.product_name = OrderInfo.Mail_VIP;
				// A server tier is identified by price_id, so product_count stays 0 on this path.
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
			// Closing this screen means that going back from payment does not return here.
			finish();
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_mail_vip);
		setTitleText(R.string.title_menu_mail_vip);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BuyMailVIPActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BuyMailVIPActivity");
		MobclickAgent.onResume(this);
	}

}
