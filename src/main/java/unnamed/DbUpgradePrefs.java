/*
 * Keeps the database schema marker under the key DBUpgrade in the private simple_db preferences,
 * which DbSupport reads to decide whether to migrate. getDbVersion yields null when nothing is
 * stored.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

public class DbUpgradePrefs {
	private static SharedPreferences prefs;
	
	public static String getDbVersion() {
		return getPrefs().getString("DBUpgrade", null);
	}
	
	public static void setDbVersion(String value) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putString("DBUpgrade", value);
		editor.commit();
	}
	
	private static SharedPreferences getPrefs() {
		if (prefs == null){
			prefs = AppConfig.context.getSharedPreferences("simple_db", 
					Activity.MODE_PRIVATE);
		}
		return prefs;
	}
}
