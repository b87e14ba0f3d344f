/*
 * Collects payment for an order with a prepaid phone card. The user picks a carrier tab, taps a
 * denomination in one of the amount panels, and types the card number and password. onCreate
 * routes every click to onClick: tab ids go to selectCarrier, the submit and back buttons are
 * handled directly, and any other id goes to selectAmount. The carrier and amount fields written
 * by those clicks are read by buildPayUrl once submit() has validated the input, and the request
 * then runs on a background thread. When the pay dialog reports a result, the screen closes. Umeng
 * page tracking runs in onPause and onResume.
 */
package com.valnevo.miyuan.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.OrderInfo;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

import unnamed.AnalyticsUtil;
import unnamed.AppConfig;
import unnamed.AppSession;
import unnamed.HttpHelper;
import unnamed.OnDialogResultListener;
import unnamed.PayDialog;
import unnamed.PayHandler;
import unnamed.PayRequestRunnable;
import unnamed.ToastUtil;

/**
 * 手机充值卡支付
 */
public class MobileCardPayActivity extends BaseTaskActivity implements OnDialogResultListener {

	private TextView szxTab;
	private TextView unicomTab;
	private TextView telecomTab;
	private ViewGroup szxPanel;
	private ViewGroup unicomPanel;
	private ViewGroup telecomPanel;
	
	private EditText cardNoEdit;
	private EditText cardPwdEdit;
	private OrderInfo orderInfo;
	private HttpHelper payTask;
	private PayDialog payDialog;
	
	/**
	 * Carrier code sent as pd_FrpId. It starts as "SZX", and onCreate also selects the SZX tab, so
	 * the field and the highlighted tab agree from the start.
	 */
	private String carrier = "SZX";
	/**
	 * Denomination in yuan, parsed from the tapped amount label. Zero means nothing has been
	 * chosen yet, which submit() rejects first.
	 */
	private int amount = 0;

	public Handler handler = new PayHandler(this);

	/**
	 * Exposes the shared HttpHelper. It stays null until submit() has passed every check at least
	 * once.
	 */
	public static HttpHelper getPayTask(MobileCardPayActivity activity) {
		return activity.payTask;
	}

	/**
	 * Checks run in order and stop at the first failure with a toast: no amount, amount below the
	 * order's total price, card number shorter than 10 characters, password shorter than 10
	 * characters. For example, with total_price 50 and "30元" tapped, amount 30 < 50 fails the
	 * second check. Only when all four pass is the URL built and sent.
	 */
	private void submit() {
		if (this.amount == 0) {
			ToastUtil.show(this, 2131165397);
		} else if (this.amount < this.orderInfo.total_price) {
			ToastUtil.show(this, 2131165402);
		} else if (cardNoEdit.getText().length() < 10) {
			ToastUtil.show(this, 2131165398);
		} else if (cardPwdEdit.getText().length() < 10) {
			ToastUtil.show(this, 2131165399);
		} else {
			String url = buildPayUrl();

			// Created once and reused by later submits. It is assigned before the thread starts,
			// so getPayTask already returns it while the request runs.
			if (this.payTask == null) {
				payTask = new HttpHelper();
			}

			// The request runs off the UI thread. Every submit that passes the checks starts a new
			// thread.
			new Thread(new PayRequestRunnable(this, url)).start();
		}
	}
	
	/**
	 * 显示支付对话框
	 */
	public void showPayDialog() {
		// The order's total price is truncated to an int for the analytics event.
		AnalyticsUtil.trackPay(orderInfo.title, "Yeepay", (int) orderInfo.total_price);
		
		AppSession.getInstance().clear();

		// The dialog is built once and registers this activity as its listener, so onResult below
		// is what runs when it ends.
		if (payDialog == null) {
			payDialog = new PayDialog(this, 0, 2131165356);
			payDialog.addListener(this);
		}

		payDialog.show();
	}


	/**
	 * 对话框结束后关闭支付界面
	 */
	@Override
	public void onResult(int requestCode, boolean success, Object[] results) {
		finish();
	}

	/**
	 * Only a TextView whose label contains "元" after its first character counts. After "元" is
	 * stripped, the rest is passed whole to parseInt, so it must be plain digits: "30元" gives "30"
	 * and amount 30. The tapped view is then highlighted.
	 */
	protected void selectAmount(View view) {
		if (view instanceof TextView) {
			TextView target = (TextView) view;
			CharSequence text = target.getText();
			if (text != null && text.length() > 0) {
				String str = text.toString();
				int index = str.indexOf("元");

				if (index > 0) {
					String newStr = str.replace("元", "");
					this.amount = Integer.parseInt(newStr);
					highlightAmount(target);
				}
			}
		}
	}

	/**
	 * Makes this activity the click listener of each direct child of the panel, so taps reach
	 * onClick's default branch. A null panel is ignored.
	 */
	protected void bindAmountClicks(ViewGroup parent) {
		if (parent != null) {
			int count = parent.getChildCount();
			if (count > 0) {
				for (int i = 0; i < count; i++) {
					parent.getChildAt(i).setOnClickListener(this);
				}
			}
		}
	}

	/**
	 * Walks the three panels in a fixed order and compares each child's id with the target's. The
	 * first match is marked selected, and every other TextView whose label is longer than one
	 * character is cleared, including those in hidden panels. So at most one amount stays
	 * highlighted across all panels. Once isClear is set, later views are cleared without
	 * comparing ids. Children with labels of one character or less are left alone.
	 */
	protected void highlightAmount(TextView target) {
		ViewGroup parent;
		boolean isClear = false;

		for (int k = 0; k < 3; k++) {
			if (k == 0) {
				parent = szxPanel;
			} else if (k == 1) {
				parent = unicomPanel;
			} else if (k == 2) {
				parent = telecomPanel;
			} else {
				parent = null;
			}

			if (parent != null) {
				int count = parent.getChildCount();
				if (count > 0) {
					for (int i = 0; i < count; i++) {
						View view = parent.getChildAt(i);

						if (view instanceof TextView) {
							CharSequence text = ((TextView) view).getText();
							if (text.length() > 1) {
								if (isClear) {
									setAmountSelected((TextView) view, false);
								} else {
									if (view.getId() == target.getId()) {
										isClear = true;
										setAmountSelected((TextView) view, true);
									} else {
										setAmountSelected((TextView) view, false);
									}
								}
							}
						}
					}
				}
			}
		}
	}

	/**
	 * Also used for the carrier tabs. Selected means the given background resource and white text.
	 * Unselected removes the background (resource 0) and sets black text.
	 */
	protected void setAmountSelected(TextView target, boolean selected) {
		if (selected) {
			target.setBackgroundResource(2131230736);
			target.setTextColor(0xffffffff);
		} else {
			target.setBackgroundResource(0);
			target.setTextColor(0xff000000);
		}
	}

	/**
	 * Builds a GET query by plain concatenation. The amount goes in as both p3_Amt and
	 * pa7_cardAmt, and the product name fills three fields. Only the callback URL, card number and
	 * card password are URL-encoded as UTF8; the other values are appended as they are. If
	 * encoding throws, the catch returns whatever had been assembled before the failure.
	 */
	protected String buildPayUrl() {
		String url = AppConfig.serverUrl("http://pay.example:8080/Yeepay/req.jsp");

		try {
			url = AppConfig.serverUrl("http://pay.example:8080/Yeepay/req.jsp?p2_Order=")
					+ orderInfo.orderId;
			url = url + "&p3_Amt=" + this.amount;
			url = url + "&p4_verifyAmt=" + 1;
			url = url + "&p5_Pid=" + orderInfo.product_name;
			url = url + "&p6_Pcat=" + orderInfo.product_name;
			url = url + "&p7_Pdesc=" + orderInfo.product_name;
			url = url + "&pa_MP=" + orderInfo.product_count;
			url = url + "&p8_Url="
					+ URLEncoder.encode(AppConfig.serverUrl("http://pay.example:8080/Yeepay/callback.jsp"), "UTF8");
			url = url + "&pa7_cardAmt=" + this.amount;
			url = url + "&pa8_cardNo=" + URLEncoder.encode(cardNoEdit.getText().toString(), "UTF8");
			url = url + "&pa9_cardPwd=" + URLEncoder.encode(cardPwdEdit.getText().toString(), "UTF8");
			url = url + "&pd_FrpId=" + this.carrier;
			// Requires a logged-in account in AppSession.
			url = url + "&pz_userId=" + AppSession.getInstance().getAccount().getUserID();
			url = url + "&pz1_userRegTime=" + 2014;
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}

		return url;
	}

	/**
	 * Sets the carrier code and the tab highlight from the tapped tab's id, then sets which amount
	 * panels are visible. Any other id changes nothing. The chosen amount is not reset when the
	 * carrier changes.
	 */
	protected void selectCarrier(View view) {
		int id = view.getId();

		if (id == R.id.tab_szx) {
			carrier = "SZX";
			setAmountSelected(szxTab, true);
			setAmountSelected(unicomTab, false);
			setAmountSelected(telecomTab, false);

			szxPanel.setVisibility(View.VISIBLE);
			unicomPanel.setVisibility(View.VISIBLE);
			telecomPanel.setVisibility(View.GONE);
		} else if (id == R.id.tab_telecom) {
			carrier = "TELECOM";
			setAmountSelected(szxTab, false);
			setAmountSelected(unicomTab, false);
			setAmountSelected(telecomTab, true);

			szxPanel.setVisibility(View.GONE);
			unicomPanel.setVisibility(View.GONE);
			telecomPanel.setVisibility(View.VISIBLE);
		} else if (id == R.id.tab_unicom) {
			carrier = "UNICOM";
			setAmountSelected(szxTab, false);
			setAmountSelected(unicomTab, true);
			setAmountSelected(telecomTab, false);

			szxPanel.setVisibility(View.VISIBLE);
			unicomPanel.setVisibility(View.VISIBLE);
			telecomPanel.setVisibility(View.GONE);
		}
	}

	/**
	 * Fills the orderInfo field that submit() and buildPayUrl read. If the extra is missing, the
	 * header text is left unset.
	 */
	protected void showOrderInfo() {
		orderInfo = getOrderInfoExtra();
		if (orderInfo != null) {
			TextView titleText = (TextView) this.findViewById(R.id.order_info);
			titleText.setText("订单信息: " + orderInfo.title + " "
					+ orderInfo.total_price + "元");
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_submit:
			submit();
			break;
		case R.id.btn_back:
			finish();
			break;
		case R.id.tab_szx:
			selectCarrier(v);
			break;
		case R.id.tab_unicom:
			selectCarrier(v);
			break;
		case R.id.tab_telecom:
			selectCarrier(v);
			break;
		default:
			selectAmount(v);
			break;
		}
	}

	/** Called when the activity is first created. */
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// Listeners are bound first. Then showOrderInfo loads the order, and selectCarrier(szxTab)
		// applies the default tab's highlight and panel visibility.
		super.onCreate(savedInstanceState);
		setContentView(2130903053);
		setTitleText(2131165351);

		szxTab = (TextView) this.findViewById(R.id.tab_szx);
		szxTab.setOnClickListener(this);
		unicomTab = (TextView) this.findViewById(R.id.tab_unicom);
		unicomTab.setOnClickListener(this);
		telecomTab = (TextView) this.findViewById(R.id.tab_telecom);
		telecomTab.setOnClickListener(this);

		szxPanel = (ViewGroup) this.findViewById(R.id.amount_szx_panel);
		bindAmountClicks(szxPanel);

		unicomPanel = (ViewGroup) this.findViewById(R.id.amount_unicom_panel);
		bindAmountClicks(unicomPanel);

		telecomPanel = (ViewGroup) this
				.findViewById(R.id.amount_telecom_panel);
		bindAmountClicks(telecomPanel);

		cardNoEdit = (EditText) this.findViewById(R.id.num_card);
		cardPwdEdit = (EditText) this.findViewById(R.id.num_key);

		showOrderInfo();
		selectCarrier(szxTab);
	}

	@Override
	public void onPause() {
		super.onPause();
		// Each page end pairs with the page start in onResume.
		MobclickAgent.onPageEnd("MobileCardPayActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MobileCardPayActivity");
		MobclickAgent.onResume(this);
	}
}
