/*
 * Payment page for one order. onCreate gets the order through getOrderInfoExtra, shows its title
 * and price, and loads a payment URL built from it into a JavaScript-enabled WebView. startPayment
 * tracks the payment, clears the session and shows a reused pay dialog; any answer to that dialog
 * closes the screen. Closing also clears the WebView cache.
 */
package com.valnevo.miyuan.ui;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.OrderInfo;

import unnamed.AnalyticsUtil;
import unnamed.AppConfig;
import unnamed.AppSession;
import unnamed.OnDialogResultListener;
import unnamed.PayDialog;
import unnamed.PayWebViewClient;

/**
 * 支付宝支付界面
 */
public class AlipayWapActivity extends BaseTaskActivity implements OnDialogResultListener {
	private OrderInfo orderInfo;
	private PayDialog payDialog; 
	private WebView webView;
	
	@SuppressLint("SetJavaScriptEnabled")
	private void loadPayPage() {
		String url = buildPayUrl();
		webView = (WebView) findViewById(R.id.wv_pay);
		webView.getSettings().setJavaScriptEnabled(true);
		webView.setWebViewClient(new PayWebViewClient(this));
		webView.clearCache(true);
		webView.loadUrl(url);
	}
	
	protected String buildPayUrl() {
		// The base address goes through AppConfig.serverUrl. Then the order id, title and total
		// price follow as the WIDout_trade_no, WIDsubject and WIDtotal_fee values.
		String url = AppConfig.serverUrl("http://www.pay-shop.example:8080/Alipay/alipayapi.jsp?WIDout_trade_no=") + orderInfo.orderId;
		url += "&WIDsubject=" + orderInfo.title;
		url += "&WIDtotal_fee=" + orderInfo.total_price;
		return url;
	}

	@Override
	public void onResult(int type, boolean result, Object[] data) {
		// Every dialog answer closes the screen, whatever its type or result.
		finish();
	}
	
	protected void showOrderInfo() {
		if (orderInfo != null) {
			TextView tv_orderInfo = (TextView) findViewById(R.id.tv_orderInfo);
			String str = "订单信息: " + orderInfo.title + " " + orderInfo.total_price + "元";
			tv_orderInfo.setText(str);
		}
	}
	
	public void startPayment() {
		// If total_price carries a fraction, the (int) cast drops it, so 29.9 is tracked as 29.
		AnalyticsUtil.trackPay(orderInfo.title, "AlipayWap", (int) orderInfo.total_price);
		AppSession.getInstance().clear();
		
		// The dialog is created once and reused on later calls, with this activity registered as
		// its listener.
		if (payDialog == null) {
			payDialog = new PayDialog(this, 0, R.string.str_alipay_tips);
			payDialog.addListener(this);
		}
		payDialog.show();
	}
	
	@Override
	public void finish() {
		// webView stays null when onCreate found no order, so this check keeps finish from failing
		// in that case.
		if (webView != null) {
			webView.clearCache(true);
		}
		super.finish();
	}
	
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back:
			finish();
			break;
		default:
			break;
		}
	}
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_alipaywap);
		
		setTitleText(R.string.str_pay);
		
		orderInfo = getOrderInfoExtra();
		if (orderInfo != null) {
			showOrderInfo();
			loadPayPage();
		}
	}
	
	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("AlipayWapActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("AlipayWapActivity"); // 统计页面
		MobclickAgent.onResume(this);
	}
}
