package unnamed;

import android.content.Context;
import android.location.Location;
import android.location.LocationManager;
import android.os.Handler;
import android.os.Looper;

import com.lidroid.xutils.util.LogUtils;
import com.valnevo.miyuan.lbs.LocationResult;

import java.util.ArrayList;
import java.util.List;

/**
 * Where the device is: the last position that the system's location providers know, handed to
 * the listeners on the main thread.
 */
public class LocationService {
	private static LocationService instance;

	private final List listeners = new ArrayList();
	private LocationResult currentLocation;

	public static synchronized LocationService getInstance() {
		if (instance == null) {
			instance = new LocationService();
		}
		return instance;
	}

	public void addListener(LocationResultListener listener) {
		// Null and repeated listeners are ignored.
		if (listener != null && !listeners.contains(listener)) {
			listeners.add(listener);
		}
	}

	public LocationResult getCurrentLocation() {
		return currentLocation;
	}

	public void start(Context context) {
		try {
			LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
			// Only enabled providers are asked; the first with a last-known fix wins, in the order
			// the system lists them.
			for (String provider : manager.getProviders(true)) {
				Location location = manager.getLastKnownLocation(provider);
				if (location != null) {
					LocationResult result = new LocationResult();
					result.lontitude = location.getLongitude();
					result.latitude = location.getLatitude();
					currentLocation = result;
					break;
				}
			}
		} catch (SecurityException e) {
			LogUtils.e("location not permitted", e);
		}

		// A final copy so the posted task hands every listener the same value even if start runs
		// again first.
		final LocationResult result = currentLocation;
		if (result != null) {
			new Handler(Looper.getMainLooper()).post(new Runnable() {
				public void run() {
					// Iterates a copy so a listener added during a callback causes no
					// ConcurrentModificationException.
					for (Object l : new ArrayList(listeners)) {
						((LocationResultListener) l).onLocationResult(result);
					}
				}
			});
		}
	}
}
