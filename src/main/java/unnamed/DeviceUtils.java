/*
 * Builds a device identifier from the telephony device id and falls back to the Wi-Fi MAC address,
 * using AppConfig.context cached on first use.
 */
package unnamed;

import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.telephony.TelephonyManager;

public final class DeviceUtils {
	private static Context context;
	
	public static Context getContext() {
		if (context == null)
			context = AppConfig.context;
		return context;
	}

	public static String getDeviceId() {
		// Stays 0 if any step throws, for example when the telephony service is missing or the
		// read is refused.
		String deviceId = "0"; 
		try {
			
			TelephonyManager telephonyManager = (TelephonyManager)getContext().getSystemService(Context.TELEPHONY_SERVICE);
			deviceId = telephonyManager.getDeviceId();
			
			if (deviceId == null)
				deviceId = "macAdress:" + getMacAddress();
			
		} catch (Throwable e) {
			e.printStackTrace();
		}
		return deviceId;
	}
	
	public static String getMacAddress() {
		String macAddress = "";
		try {
			WifiManager wm = (WifiManager)getContext().getSystemService (Context.WIFI_SERVICE);
			WifiInfo info = wm.getConnectionInfo();
			
			// Appending to the empty string turns a null address into the text null.
			macAddress += info.getMacAddress();
		} catch (Throwable e) {
			macAddress = "error";
			e.printStackTrace();
		}

		return macAddress;
	}
}
