/*
 * Midou counterpart of the mail VIP purchase screen. It loads price tiers for privilege type 4 and
 * turns a picked package into an OrderInfo for PayActivity. It falls back to
 * PriceCalculator.getMidouPrice when the server list lacks the chosen entry. Page views are
 * reported to Umeng analytics.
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

public class BuyMidouActivity extends BaseBuyServiceActivity {

	@Override
	protected void loadPrices() {
		// The request is skipped while tiers are already loaded, so it is not sent twice.
		if (priceList == null || priceList.size() == 0) {
			ViewPrivilegeCfgRequest request = new ViewPrivilegeCfgRequest();
			request.setPrivilegeType(4);
			sendRequest(65, ViewPrivilegeCfgResponse.class, request);
		}
	}

	@Override
	protected void selectPackage(int count) {
		if (count > 0) {
			OrderInfo order = new OrderInfo();
			// The local price is used when priceList is null or shorter than count; e.g. count 10
			// with four tiers orders 10 midou at getMidouPrice(10).
			if (priceList == null || priceList.size() < count) {
				order.product_name = OrderInfo.Midou;
				order.product_count = count;
				order.title = "购买" + count + "个觅豆";
				order.total_price = PriceCalculator.getMidouPrice(count);
				order.createOrderNo();
			} else {
				PriceInfo priceInfo = (PriceInfo) priceList.get(count - 1);
				order.product_name = OrderInfo.Midou;
				// The server tier is referenced by price_id, so product_count is left at 0.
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
			// No finish() follows, so this screen stays under PayActivity and shows again on back.
			startActivity(intent);
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_buy_midou);
		setTitleText(R.string.title_menu_miodu);
		
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("BuyMidouActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("BuyMidouActivity");
		MobclickAgent.onResume(this);
	}
}
