package com.tencent.bugly.sdk;

import android.app.Activity;
import android.view.View;

import com.tencent.bugly.sdk.ui.BuglyDialog;

/**
 * How a host app uses the feedback library. Not a test: surefire skips it by name.
 */
public class BuglyExample {

    /**
     * Opens the report dialog over the activity, types the description and the account, and
     * presses 提交 as a user would. The report is gathered, zipped and sent in the background.
     */
    public static void submitReport(Activity activity, String desc, String account) {
        BuglyDialog dialog = BuglyFeedback.getInstance().show(activity);
        dialog.getEtDesc().setText(desc);
        dialog.getEtAccount().setText(account);
        View window = dialog.getEtDesc().getRootView();
        window.findViewById(android.R.id.button1).performClick();
    }

    /**
     * Shake to report: call from the activity's onResume, and
     * BuglyFeedbackShake.getInstance().stop() from its onPause.
     */
    public static void startShake(Activity activity, String account) {
        BuglyFeedbackShake.getInstance().setAccount(account).start(activity);
    }
}
