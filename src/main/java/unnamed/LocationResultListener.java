package unnamed;

import com.valnevo.miyuan.lbs.LocationResult;

/**
 * Hears where the device is, on the main thread.
 */
public interface LocationResultListener {
	/**
	 * Called on the main thread, so a listener may update views directly.
	 */
	void onLocationResult(LocationResult result);
}
