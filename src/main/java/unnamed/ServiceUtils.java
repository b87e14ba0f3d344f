/*
 * Tells whether a service of the given class is among the services ActivityManager lists as
 * running, comparing fully qualified class names.
 */
package unnamed;

import android.app.ActivityManager;
import android.content.Context;

public class ServiceUtils {
	
	public static boolean isServiceRunning(Context context, Class clazz) {
		ActivityManager manager = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
		for (ActivityManager.RunningServiceInfo service : manager.getRunningServices(Integer.MAX_VALUE)) {
			if (clazz.getName().equals(service.service.getClassName())) {
				return true;
			}
		}
		return false;
	}

}
