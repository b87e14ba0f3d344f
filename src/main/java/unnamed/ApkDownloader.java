/*
 * Downloads an APK over HTTP into the app's download directory and installs it, showing progress
 * in one notification. downloadApk builds the notification and keeps the builder and manager in
 * static fields, then passes a DownloadCallback to the xUtils HttpUtils download. The callback
 * reads those same fields, so downloadApk must run before any callback fires. On success the
 * callback calls installApk, which opens the file with the package-archive MIME type.
 */
package unnamed;

import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.app.Notification;

import com.lidroid.xutils.HttpUtils;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.ui.MainActivity;

import java.io.File;

public class ApkDownloader {
	
	static Notification.Builder notificationBuilder;
	
	static NotificationManager notificationManager;
	
	public static void installApk(Context context, File file) {
		Intent intent = new Intent(Intent.ACTION_VIEW);  
		intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");  
		context.startActivity(intent);  
	}
	
	public static void downloadApk(final Context context, String url) {
		notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
		notificationBuilder = new Notification.Builder(context);
		notificationBuilder.setSmallIcon(R.drawable.ic_launcher);
		notificationBuilder.setOngoing(true);
		notificationBuilder.setAutoCancel(true);
		// Below API 11 a content intent is set, so tapping the notification opens MainActivity in
		// a new task.
		if (Build.VERSION.SDK_INT < 11) {
			Intent notificationIntent = new Intent(context, MainActivity.class);
			notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			PendingIntent contentIntent = PendingIntent.getActivity(
					context, 0, notificationIntent, PendingIntent.FLAG_UPDATE_CURRENT);
			notificationBuilder.setContentIntent(contentIntent);
		}

		String targetDir = PathUtil.getDownloadDir(context, "http://server.example:61068");
		String targetPath = targetDir + File.separator + getAppName(context) + ".apk";

		File targetFile = new File(targetPath);
		// Any earlier file at the target path is deleted before the download starts.
		if (targetFile.exists()) {
			PathUtil.deleteFile(targetFile);
		}

		HttpUtils http = new HttpUtils();
		http.download(url, targetPath, true, false, new DownloadCallback(context));
	}
	
	static String getAppName(Context context) {
		return context.getResources().getText(R.string.app_name).toString();
	}

}
