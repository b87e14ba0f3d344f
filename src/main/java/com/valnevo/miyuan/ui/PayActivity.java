/*
 * Offers three ways to pay for the order carried in the intent extras. onCreate reads the order
 * through getOrderInfoExtra and shows it. The client route builds an order string and starts
 * AliPayThread. The web and card routes forward the same extras to their own activities.
 * onPaySuccess, the path for a successful client payment, records the payment, clears the session
 * and shows a dialog, and the dialog's result finishes the activity.
 */
package com.valnevo.miyuan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.OrderInfo;

import unnamed.AliPayThread;
import unnamed.AnalyticsUtil;
import unnamed.AppSession;
import unnamed.OnDialogResultListener;
import unnamed.PayDialog;
import unnamed.PayResultHandler;

/**
 * 选择支付方式: 支付宝客户端, 支付宝网页, 手机充值卡
 */
public class PayActivity extends BaseTaskActivity implements OnDialogResultListener {
	/**
	 * Stays null when the intent carries no order; buildOrderString, onPaySuccess and
	 * showOrderInfo all read it.
	 */
	private OrderInfo orderInfo;
	private PayDialog payDialog;

	/**
	 * Built with this activity, so results passed to the handler can reach the activity's methods.
	 */
	public Handler handler = new PayResultHandler(this);

	/**
	 * The order in the Alipay client's form; it carries no signature.
	 */
	protected String buildOrderString() {
		// For id "A1", title "VIP" and a price of 30.0 this gives
		// out_trade_no="A1"&subject="VIP"&total_fee="30.0".
		String str = "out_trade_no=\"" + orderInfo.orderId + "\"";
		str += "&subject=\"" + orderInfo.title + "\"";
		str += "&total_fee=\"" + orderInfo.total_price + "\"";
		return str;
	}

	/**
	 * 支付宝客户端返回支付成功
	 */
	public void onPaySuccess() {
		// The cast truncates, so a price of 29.9 is recorded as 29.
		AnalyticsUtil.trackPay(orderInfo.title, "Alipay", (int) orderInfo.total_price);
		AppSession.getInstance().clear();

		// The dialog is built once and reused if success is reported again.
		if (payDialog == null) {
			payDialog = new PayDialog(this, 0, R.string.open_priviledge_success);
			payDialog.addListener(this);
		}
		payDialog.show();
	}

	@Override
	public void onResult(int type, boolean result, Object[] data) {
		// Any dialog result, whatever its type or outcome, closes the payment screen.
		finish();
	}

	protected void openPayPage(Class c) {
		Intent intent = new Intent();
		intent.setClass(this, c);
		// Forwards every extra unchanged, so the next activity gets the same order.
		intent.putExtras(getIntent().getExtras());
		startActivity(intent);
	}

	protected void showOrderInfo() {
		TextView orderText = (TextView) findViewById(R.id.txtOrderInfo);
		orderText.setText("订单信息: " + orderInfo.title + " " + orderInfo.total_price + "元");
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.layAlipay:
			// Starts a new thread on each click, so the payment call does not run on the UI
			// thread.
			new AliPayThread(this, buildOrderString()).start();
			break;
		case R.id.layAlipayWap:
			openPayPage(AlipayWapActivity.class);
			break;
		case R.id.layMobileCard:
			openPayPage(MobileCardPayActivity.class);
			break;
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
		setContentView(R.layout.activity_pay);
		setTitleText(R.string.pay_order);

		orderInfo = getOrderInfoExtra();
		if (orderInfo != null) {
			showOrderInfo();
		}
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("PayActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("PayActivity");
		MobclickAgent.onResume(this);
	}
}
