/*
 * Runs once at application start: it initializes AppConfig, then shows a toast and stops if the
 * current time is past expiryDate. Otherwise it sets up image loading and starts DaemonService
 * when message notice is on and the service is not already running.
 */
package com.valnevo.miyuan;

import android.app.Application;
import android.content.Intent;

import com.valnevo.miyuan.service.DaemonService;

import java.util.Date;

import unnamed.AppConfig;
import unnamed.AppSettings;
import unnamed.ImageHelper;
import unnamed.ServiceUtils;
import unnamed.ToastUtil;

public class MainApplication extends Application {
	private static Date expiryDate = new Date(2014, 11, 1);
	@Override
	public void onCreate() {
		super.onCreate();

		AppConfig.getInstance(getApplicationContext());

		Date cur = new Date();
		if (cur.after(expiryDate)) {
			ToastUtil.show(getApplicationContext(), "版本已过期, 请更新新版本");
			// Returning here skips image loader setup and the service start.
			return;
		}

		ImageHelper.initImageLoader();
		if (AppSettings.isMsgNotice() && !ServiceUtils.isServiceRunning(getApplicationContext(), DaemonService.class)) {
			Intent start = new Intent(getApplicationContext(), DaemonService.class);
			getApplicationContext().startService(start);
		}
	}
}
