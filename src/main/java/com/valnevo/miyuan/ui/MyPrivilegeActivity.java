/*
 * Shows the user's privileges. Request 64 is sent on every resume. Its reply fills the mail VIP
 * and VIP texts with readable expiry dates, each only when that privilege is open, and always
 * shows the midou count. Active items are recoloured. The buttons open the purchase screens.
 */
package com.valnevo.miyuan.ui;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.task.message.request.ViewPrivilegeRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.ViewPrivilegeResponse;

import unnamed.AnalyticsUtil;

/**
 * 我的特权
 */
public class MyPrivilegeActivity extends BaseTaskActivity {

	private TextView mailVipText;
	private TextView vipText;
	private TextView midouText;
	
	// yyyyMMdd 格式的到期日转为可读文字
	private String formatExpireDate(int expire) {
	  	// Returns null when expire is not positive or has fewer than 8 digits. The first four
	  	// digits become the year and the next two the month. substring(6) takes every remaining
	  	// digit as the day, so a longer number puts all its extra digits there.
	  	String ret = null;
	  	
	  	if (expire > 0) {
	        String text = String.valueOf(expire);
	        if (text.length() >= 8) {
	        	ret = text.substring(0, 4) + "年";
	            ret = ret + text.substring(4, 6) + "月";
	            ret = ret + text.substring(6) + "日到期";
	        }
	   }
	   
	   return ret;
	}

	protected void loadPrivilege() {
		this.sendRequest(64,
				ViewPrivilegeResponse.class,
				new ViewPrivilegeRequest());
	}

	@Override
	public void onRequestSuccess(int reqId, BaseResponse response) {
		super.onRequestSuccess(reqId, response);

		if (reqId == 64) {
			ViewPrivilegeResponse result = (ViewPrivilegeResponse) response;

			// If a privilege is not open, its text and colour stay as the layout set them.
			if (result.isReplyMonthOpened()) {
				mailVipText.setText(this.formatExpireDate(result.getMailVIP()));
				mailVipText.setTextColor(getResources().getColor(2131230736));
			}

			if (result.isVipOpened()) {
				vipText.setText(this.formatExpireDate(result.getVIP()));
				vipText.setTextColor(getResources().getColor(2131230736));
			}

			// display number of midou
			midouText.setText(result.getMidouCount() + "觅豆");

			// The count is shown even when it is zero; only a positive count gets the highlight
			// colour.
			if (result.getMidouCount() > 0) {
				midouText.setTextColor(getResources()
						.getColor(2131230736));
			}
		}
	}
	
	@Override
	protected void openPrivilegePage() {
		
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.trackClick(v);
		
		switch (v.getId()) {
		case R.id.btn_vip:
			openActivity(BuyVIPActivity.class);
			break;
		case R.id.btn_mail_vip:
			openActivity(BuyMailVIPActivity.class);
			break;
		case R.id.btn_meet_pack:
			openActivity(BuyMidouActivity.class);
			break;
		case R.id.btn_back:
			finish();
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(2130903058);
		setTitleText(2131165215);

		mailVipText = (TextView) findViewById(R.id.mail_vip_info);
		vipText = (TextView) findViewById(R.id.vip_info);
		midouText = (TextView) findViewById(R.id.midou_info);
	}

	@Override
	public void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("MyPrivilegeActivity");
		MobclickAgent.onPause(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("MyPrivilegeActivity");
		MobclickAgent.onResume(this);
		
		// Reloads on every resume, including the return from a purchase screen opened below, so
		// the values shown follow the latest server state.
		loadPrivilege();
	}
}
