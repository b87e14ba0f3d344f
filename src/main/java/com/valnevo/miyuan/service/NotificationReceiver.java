/*
 * Shows or hides status-bar notifications in response to two broadcast actions, with the
 * notification id carried in the "extra_id" extra. sendShowNotificationBroadcast sends the show
 * action through AppConfig.context. The show branch of onReceive builds a notification that opens
 * MainActivity, adds the mail text only for id 1, adds the default sound when AppSettings allows
 * it, and posts it under the id. The builder and manager live in static fields that are replaced
 * on each receive.
 */
package com.valnevo.miyuan.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.valnevo.miyuan.R;
import com.valnevo.miyuan.ui.MainActivity;

import unnamed.AppConfig;
import unnamed.AppSettings;

public class NotificationReceiver extends BroadcastReceiver {
	private static Notification.Builder notificationBuilder;
	private static NotificationManager notificationManager;
	
	/**
	 * Requires AppConfig.context to be set before it is called.
	 */
	public static final void sendShowNotificationBroadcast(int id) {
		// This action string must match the one onReceive checks, or the broadcast is ignored.
		Intent intent = new Intent("action_miyuan_notification_show");
		intent.putExtra("extra_id", id);
		AppConfig.context.sendBroadcast(intent);
	}
	
	@Override
	public void onReceive(Context context, Intent intent) {
		String action = intent.getAction();

		// Fetched before branching so that the hide branch can cancel with it.
		notificationManager = (NotificationManager) context
				.getSystemService(Context.NOTIFICATION_SERVICE);
				
		if ("action_miyuan_notification_hide".equals(action)) { // 取消显示
			// A missing extra yields -1, and negative ids skip cancelling.
			int id = intent.getIntExtra("extra_id", -1);
			if (id >= 0)
				notificationManager.cancel(id);

		}  else if ("action_miyuan_notification_show"
				.equals(action)) { // 显示通知
			// A missing extra yields -1, and the notification is still posted under id -1, without
			// content text.
			int id = intent.getIntExtra("extra_id", -1);

			notificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			notificationBuilder = new Notification.Builder(context);
			notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
			// Ongoing keeps the notification from being swiped away; auto-cancel removes it when
			// it is tapped.
			notificationBuilder.setOngoing(true);
			notificationBuilder.setAutoCancel(true);

			Bundle bundle = new Bundle();
			Intent mainIntent = new Intent(context, MainActivity.class);
			mainIntent.putExtras(bundle);
			// Always uses request code 0 with an empty bundle, so every notification opens
			// MainActivity with no extras.
			PendingIntent contentIntent = PendingIntent.getActivity(context, 0,
					mainIntent, PendingIntent.FLAG_IMMUTABLE);
			notificationBuilder.setContentIntent(contentIntent);
			notificationBuilder.setContentTitle(context
					.getString(R.string.app_name));


			// Only id 1 gets body text; other ids show just the app name.
			if (id == 1) {
				notificationBuilder.setContentText(context
						.getString(R.string.title_mails));
			
			} 
			// The default sound is added only when the sound setting is on.
			if (AppSettings.isSoundNotice())
				notificationBuilder.setDefaults(Notification.DEFAULT_SOUND);
			notificationManager.notify(id, notificationBuilder.build());
		}
	}



}
