/*
 * Shows a feedback dialog. On submit, it reads the description and account and passes them to
 * UploadHelper.prepare on a worker thread, which gathers device data, zips the store folder and
 * posts it. The class is a lazily created singleton configured by chained setters. show takes a
 * screenshot, either directly or through GLSurfaceUtils when the GL flag is set, then builds the
 * dialog and wires its buttons. Cancelling deletes the store folder's files, and any dismissal
 * calls destroy, which resets the helper singletons and discards this instance, so setter values
 * last only until the dialog in use closes.
 */
package com.tencent.bugly.sdk;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Build;
import android.text.TextUtils;
import android.widget.Toast;

import com.tencent.bugly.sdk.helper.DeviceHelper;
import com.tencent.bugly.sdk.helper.UploadHelper;
import com.tencent.bugly.sdk.listener.Callback;
import com.tencent.bugly.sdk.ui.BuglyDialog;
import com.tencent.bugly.sdk.utils.FileUtils;
import com.tencent.bugly.sdk.utils.GLSurfaceUtils;
import com.tencent.bugly.sdk.utils.SettingsUtils;
import com.tencent.bugly.sdk.utils.Utils;
import com.tencent.bugly.sdk.utils.ZipUtil;

public class BuglyFeedback {

    private static BuglyFeedback feedback = null;
    private static String TAG = "BuglyFeedback";
    private BuglyDialog dialog;
    /**
     * 0 means unset; on API 11 and above show replaces it with the light Holo theme.
     */
    private int theme;
    /**
     * Account to prefill; when it is empty, show falls back to the account saved by the last
     * submission.
     */
    private String account = null;
    private Callback callback = null;
    /**
     * When true, show leaves the screenshot to GLSurfaceUtils instead of calling
     * Utils.takeScreenShot.
     */
    private boolean glSurface = false;

    public static BuglyFeedback getInstance() {
        if (feedback == null) {
            feedback = new BuglyFeedback();
        }
        return feedback;
    }

    private void destroy() {
        FileUtils.getInstance().destroy();
        SettingsUtils.getInstance().destroy();
        Utils.getInstance().destroy();
        ZipUtil.getInstance().destroy();
        GLSurfaceUtils.getInstance().destroy();
        dialog = null;
        feedback = null;
        // Called after the fields are cleared, so a callback may reopen feedback and get a fresh
        // instance.
        if (callback != null)
            callback.doAfterDestroy();
    }

    /**
     * Setters return this, so calls can be chained.
     */
    public BuglyFeedback setTheme(int theme) {
        this.theme = theme;
        return this;
    }

    public BuglyFeedback setAccount(String account) {
        this.account = account;
        return this;
    }

    public BuglyFeedback setCallback(Callback callback) {
        this.callback = callback;
        return this;
    }

    public BuglyFeedback setGLSurface(boolean glSurface) {
        this.glSurface = glSurface;
        return this;
    }

    public BuglyDialog show(final Context context) {
        // A dialog that is already open is returned as is, without running the callback or taking
        // another screenshot, so repeated calls don't stack dialogs.
        if (dialog != null)
            return dialog;

        if (callback != null)
            callback.doBeforeShow();

        // A screenshot is only attempted for an Activity context; any other context gets a dialog
        // without one.
        if (context instanceof Activity) {
            if (!glSurface)
                Utils.getInstance().takeScreenShot((Activity) context);
            else {
                GLSurfaceUtils.getInstance().setContext(context);
                GLSurfaceUtils.getInstance().setScreenShot(true);
            }
        }

        // Themed dialogs need API 11, so older devices use the default constructor and the theme
        // field is ignored.
        if (Build.VERSION.SDK_INT >= 11) {
            if (theme == 0)
                theme = AlertDialog.THEME_HOLO_LIGHT;
            dialog = new BuglyDialog(context, theme);
        } else
            dialog = new BuglyDialog(context);
        dialog.setPositiveButton("提交", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                Toast.makeText(context, "提交成功", Toast.LENGTH_SHORT).show();

                try {
                    // If the screenshot box is unchecked, image files are removed from the store
                    // folder before the worker zips it, so the report carries no screenshot.
                    if (!BuglyFeedback.this.dialog.getCbScreenShot().isChecked()) {
                        FileUtils.getInstance()
                                .deleteFileByExt(FileUtils.getInstance().getStorePath(context), FileUtils.getInstance().IMG_EXT);
                    }

                    // Both texts are read here on the UI thread, before the worker starts, and are
                    // captured as finals for it.
                    final String desc = BuglyFeedback.this.dialog.getEtDesc().getText().toString();
                    final String account = BuglyFeedback.this.dialog.getEtAccount().getText().toString();
                    // Logcat collection, property gathering, zipping and upload all run off the UI
                    // thread.
                    new Thread() {
                        @Override
                        public void run() {

                            Utils.getInstance().seekLogcat(context);

                            String creator = account;
                            // A typed account is saved so later dialogs prefill it. Otherwise the
                            // creator comes from the device: manufacturer "ABC Phone", model "Z 5"
                            // and serial "S1" give "ABC Phone_Z 5_S1", then "abcphone_z5_s1".
                            if (!TextUtils.isEmpty(creator)) {
                                SettingsUtils.getInstance().setLastAccount(context, creator);
                            } else {
                                StringBuffer sb = new StringBuffer();
                                sb.append(Build.MANUFACTURER);
                                sb.append("_");
                                sb.append(Build.MODEL);
                                sb.append("_");
                                // Build.SERIAL exists from API 9; earlier versions read the serial
                                // from the system property.
                                if (Build.VERSION.SDK_INT < 9)
                                    sb.append(DeviceHelper.getSystemProperty("ro.serialno"));
                                else
                                    sb.append(Build.SERIAL);
                                creator = sb.toString();
                                creator = creator.replace(" ", "").toLowerCase();
                            }

                            UploadHelper helper = new UploadHelper();
                            helper.prepare(context, desc, creator);
                        }
                    }.start();

                } catch (Exception ex) {
                    Utils.getInstance().log(TAG, ex);
                }
            }
        });
        dialog.setNegativeButton("取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                dialog.cancel();
            }
        });
        // Cancelling deletes everything in the store folder, so the files of a discarded report
        // are not kept for the next one.
        dialog.setOnCancelListener(new DialogInterface.OnCancelListener() {
            @Override
            public void onCancel(DialogInterface dialog) {
                FileUtils.getInstance().deleteSubFiles(FileUtils.getInstance().getStorePath(context));
            }
        });
        AlertDialog alertDialog = dialog.create();
        // Every way of closing the dialog ends in destroy, so the next show starts from a new
        // instance with default settings.
        alertDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                destroy();
            }
        });
        alertDialog.show();
        // Prefill order: the account given through setAccount, else the last one saved on submit,
        // else the empty account as it stands.
        if (TextUtils.isEmpty(account)) {
            String last = SettingsUtils.getInstance().getLastAccount(context);
            if (TextUtils.isEmpty(last)) {
                dialog.getEtAccount().setText(account);
            } else {
                dialog.getEtAccount().setText(last);
            }
        } else {
            dialog.getEtAccount().setText(account);
        }
        return dialog;
    }
}
