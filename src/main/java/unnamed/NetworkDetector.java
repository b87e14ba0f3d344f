/*
 * Reports whether the active network from AppConfig.context's ConnectivityManager is both
 * available and connected, and logs when it is not.
 */
package unnamed;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.util.Log;

public class NetworkDetector {

	private static String tag = "NetworkDetector";

	public static boolean isNetworkAvailable() {
		ConnectivityManager cm = (ConnectivityManager) AppConfig.context.getSystemService(Context.CONNECTIVITY_SERVICE);
		// Null when no network is active, which counts as unavailable.
		NetworkInfo netinfo = cm.getActiveNetworkInfo(); 

		if (netinfo != null && netinfo.isAvailable() && netinfo.isConnected()) {

			//网络为可用状态	        	
			return true;
		} else {
			Log.e(tag, "NetWork is unavailable");
			return false;
		}
	}
}
