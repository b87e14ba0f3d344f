/*
 * Reads and writes user settings in the private SharedPreferences file named Settings, and each
 * setter commits its single key at once. The preferences object is fetched lazily from
 * AppConfig.context on first use and then reused, so that context must be set before any call.
 */
package unnamed;

import android.app.Activity;
import android.content.SharedPreferences;

public class AppSettings {
	private static SharedPreferences prefs;
	
	public static void setAutoReplyCount(int count) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putInt("AutoReplyCount", count);
		// commit writes synchronously, so the value is stored when the setter returns.
		editor.commit();
	}
	
	public static void setMsgNotice(boolean notice) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putBoolean("MsgNotice", notice);
		editor.commit();
	}
	
	/**
	 * The message notice, sound notice and first-running flags default to true when never set; the
	 * auto-reply count and date default to 0.
	 */
	public static boolean isMsgNotice() {
		return getPrefs().getBoolean("MsgNotice", true);
	}
	
	
	public static void setAutoReplyDate(int date) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putInt("AutoReplyDate", date);
		editor.commit();
	}
	
	public static void setFirstRunning(boolean firstRunning) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putBoolean("FirstRunning", firstRunning);
		editor.commit();
	}
	
	public static boolean isFirstRunning() {
		return getPrefs().getBoolean("FirstRunning", true);
	}
	
	public static void setSoundNotice(boolean notice) {
		SharedPreferences.Editor editor = getPrefs().edit();
		editor.putBoolean("SoundNotice", notice);
		editor.commit();
	}
	
	public static boolean isSoundNotice() {
		return getPrefs().getBoolean("SoundNotice", true);
	}
	
	public static int getAutoReplyCount() {
		return getPrefs().getInt("AutoReplyCount", 0);
	}
	
	public static int getAutoReplyDate() {
		return getPrefs().getInt("AutoReplyDate", 0);
	}
	
	private static SharedPreferences getPrefs() {
		if (prefs == null){
			prefs = AppConfig.context.getSharedPreferences("Settings", 
					Activity.MODE_PRIVATE);
		}
		return prefs;
	}
}
