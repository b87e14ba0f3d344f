package unnamed;

import android.view.View;

import com.lidroid.xutils.util.LogUtils;

/**
 * Records what the user does and what the server answers in the log.
 */
public class AnalyticsUtil {

	public static void trackClick(View v) {
		if (v != null) {
			// Only the view id is logged; a null view logs nothing.
			LogUtils.d("click " + v.getId());
		}
	}

	public static void trackEvent(String event) {
		LogUtils.d("event " + event);
	}

	public static void trackPay(String title, String way, int price) {
		LogUtils.d("pay " + title + " " + way + " " + price);
	}

	public static void trackRequest(String request) {
		LogUtils.d("request " + request);
	}

	public static void logResponse(String response, String msg) {
		LogUtils.d("response " + response + ": " + msg);
	}

	public static void logError(String error) {
		// Errors log at the error level; every other method here logs at debug.
		LogUtils.e(error);
	}
}
