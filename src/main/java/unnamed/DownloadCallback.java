/*
 * Reports an APK download's progress in the notification that ApkDownloader set up, reading its
 * static builder and manager. onStart shows an indeterminate bar. onFailure swaps the bar for a
 * failure message and lets the notification be dismissed. onSuccess installs the file and cancels
 * the notification. All three use one notification id, so they update a single entry.
 */
package unnamed;

import android.content.Context;
import android.util.Log;

import com.lidroid.xutils.exception.HttpException;
import com.lidroid.xutils.http.ResponseInfo;
import com.lidroid.xutils.http.callback.RequestCallBack;
import com.lidroid.xutils.util.LogUtils;

import java.io.File;

final class DownloadCallback extends RequestCallBack {
	final Context context;

	DownloadCallback(Context context) {
		this.context = context;
	}

	@Override
	public void onFailure(HttpException e, String msg) {
		LogUtils.e(Log.getStackTraceString(e));
		ApkDownloader.notificationBuilder.setContentText("下载失败，请稍后再试!");
		// A progress of (0, 0, false) removes the bar.
		ApkDownloader.notificationBuilder.setProgress(0, 0, false);
		ApkDownloader.notificationBuilder.setOngoing(false);
		ApkDownloader.notificationBuilder.setSmallIcon(2130837553);
		ApkDownloader.notificationManager.notify(51800323, ApkDownloader.notificationBuilder.build());
	}

	@Override
	public void onLoading(long total, long current, boolean isUploading) {
		LogUtils.d(current + "/" + total);
	}

	@Override
	public void onStart() {
		ApkDownloader.notificationBuilder.setContentTitle(ApkDownloader.getAppName(context));
		ApkDownloader.notificationBuilder.setContentText("正在下载，下载完成后将自动安装。");
		ApkDownloader.notificationBuilder.setProgress(0, 0, true);
		ApkDownloader.notificationManager.notify(51800323, ApkDownloader.notificationBuilder.build());
	}

	@Override
	public void onSuccess(ResponseInfo info) {
		LogUtils.d("onSuccess: " + ((File) info.result).getPath());
		// info.result is the downloaded File at the target path.
		ApkDownloader.installApk(context, (File) info.result);
		ApkDownloader.notificationManager.cancel(51800323);
	}
}
