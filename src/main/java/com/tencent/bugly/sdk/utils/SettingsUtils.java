package com.tencent.bugly.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.location.Address;
import android.location.Geocoder;

import com.tencent.bugly.sdk.helper.LocationHelper;

import java.util.List;

/**
 * The SDK's remembered settings (SharedPreferences) and the location details of a report.
 * Lazily created singleton, not synchronized; destroy only drops the static reference.
 */
public class SettingsUtils {
	private static SettingsUtils settingsUtils = null;
	private static String TAG = "SettingsUtils";
	private final String PREFS_NAME = "bugly_sdk";
	private final String KEY_LAST_ACCOUNT = "last_account";
	private final String NA = "N/A";

	public static SettingsUtils getInstance() {
		if (settingsUtils == null) {
			settingsUtils = new SettingsUtils();
		}
		return settingsUtils;
	}

	public void destroy() {
		settingsUtils = null;
	}

	public void setLastAccount(Context context, String account) {
		// commit() writes to disk before returning; its boolean result is not checked.
		getPreferences(context).edit().putString(KEY_LAST_ACCOUNT, account).commit();
	}

	/**
	 * Returns "" when no account has been remembered.
	 */
	public String getLastAccount(Context context) {
		return getPreferences(context).getString(KEY_LAST_ACCOUNT, "");
	}

	/*
	 * 位置信息 "纬度,经度", 无定位时为 "N/A"
	 * LocationHelper only has a fix once the host has called its init(context) on a Looper thread.
	 */
	public String getLocationLocation(Context context) {
		try {
			// Any exception from LocationHelper falls back to "N/A".
			return LocationHelper.getInstance().getLocation();
		} catch (Exception e) {
			Utils.getInstance().log(TAG, e);
		}
		return NA;
	}

	/*
	 * 位置对应的地址, 需要网络查询, 不能在UI线程调用
	 */
	public String getLocationAddress(Context context) {
		String location = getLocationLocation(context);
		// Geocoder.isPresent() is false when the device has no geocoding backend, so no lookup is
		// tried.
		if (NA.equals(location) || !Geocoder.isPresent()) {
			return NA;
		}
		try {
			// Expects "latitude,longitude", e.g. "12.5,45.25". A malformed string throws and ends
			// as "N/A".
			String[] latLng = location.split(",");
			Geocoder geocoder = new Geocoder(context);
			// Asks for at most one result. The call blocks and throws IOException when the lookup
			// fails.
			List<Address> addresses = geocoder.getFromLocation(Double.parseDouble(latLng[0]),
					Double.parseDouble(latLng[1]), 1);
			// Only the first address line of the first result is used.
			if (addresses != null && addresses.size() > 0 && addresses.get(0).getAddressLine(0) != null) {
				return addresses.get(0).getAddressLine(0);
			}
		} catch (Exception e) {
			Utils.getInstance().log(TAG, e);
		}
		return NA;
	}

	/*
	 * 速度, 单位 km/h, 静止或无定位时为 "N/A"
	 */
	public String getLocationSpeed(Context context) {
		try {
			// Any exception from LocationHelper falls back to "N/A".
			return LocationHelper.getInstance().getSpeed();
		} catch (Exception e) {
			Utils.getInstance().log(TAG, e);
		}
		return NA;
	}

	private SharedPreferences getPreferences(Context context) {
		// Private file shared by every SettingsUtils instance.
		return context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
	}
}
