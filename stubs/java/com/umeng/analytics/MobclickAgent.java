// Stand-in for the Umeng analytics SDK, which no package registry serves: times pages and sessions and writes them to the log instead of sending them.
package com.umeng.analytics;

import android.content.Context;
import android.os.SystemClock;
import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class MobclickAgent {
    private static final String TAG = "MobclickAgent";
    private static final Map<String, Long> started = new HashMap<String, Long>();
    private static boolean activityDurationTrack = true;

    public static synchronized void onPageStart(String page) {
        started.put("page:" + page, SystemClock.elapsedRealtime());
    }

    public static synchronized void onPageEnd(String page) {
        end("page:" + page);
    }

    public static synchronized void onResume(Context context) {
        started.put("session", SystemClock.elapsedRealtime());
        if (activityDurationTrack) started.put("activity:" + context.getClass().getName(), SystemClock.elapsedRealtime());
    }

    public static synchronized void onPause(Context context) {
        end("session");
        if (activityDurationTrack) end("activity:" + context.getClass().getName());
    }

    public static synchronized void openActivityDurationTrack(boolean track) {
        activityDurationTrack = track;
    }

    /** There is no online configuration service here, so the app keeps its built-in settings. */
    public static void updateOnlineConfig(Context context) {
        Log.d(TAG, "online config: none, " + context.getPackageName() + " keeps its defaults");
    }

    private static void end(String key) {
        Long start = started.remove(key);
        if (start != null) Log.d(TAG, key + " " + (SystemClock.elapsedRealtime() - start) + " ms");
    }
}
