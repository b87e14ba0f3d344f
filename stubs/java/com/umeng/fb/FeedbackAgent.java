// Stand-in for the Umeng feedback SDK, which no package registry serves: feedback goes through the app's own FeedbackActivity.
package com.umeng.fb;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.Log;

public class FeedbackAgent {
    private static final String FEEDBACK_ACTIVITY = "com.valnevo.miyuan.ui.FeedbackActivity";

    private final Context context;

    public FeedbackAgent(Context context) {
        this.context = context;
    }

    /** No remote conversation exists to fetch replies from: the app's own screen sends feedback to its server. */
    public void sync() {
        Log.d("FeedbackAgent", "sync: no remote conversation");
    }

    public void startFeedbackActivity() {
        Class<?> activity;
        try {
            activity = Class.forName(FEEDBACK_ACTIVITY);
        } catch (ClassNotFoundException e) {
            throw new IllegalStateException(FEEDBACK_ACTIVITY + " is missing", e);
        }
        Intent intent = new Intent(context, activity);
        if (!(context instanceof Activity)) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }
}
