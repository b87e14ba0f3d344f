/*
 * Opens the feedback dialog when the device is shaken. start registers a ShakeListener whose
 * handler gives BuglyFeedback a callback and the stored account, then calls show. The callback
 * pauses shake detection and plays a click sound before the dialog appears. After the dialog is
 * destroyed, it releases the player and resumes detection, so a shake opens one dialog at a time.
 */
package com.tencent.bugly.sdk;

import android.content.Context;
import android.media.MediaPlayer;
import android.net.Uri;
import android.text.TextUtils;

import com.tencent.bugly.sdk.listener.Callback;
import com.tencent.bugly.sdk.listener.ShakeListener;
import com.tencent.bugly.sdk.utils.Utils;

public class BuglyFeedbackShake {

    private static BuglyFeedbackShake bugly = null;
    private ShakeListener shakeListener = null;
    private static String TAG = "BuglyFeedbackShake";
    private String account = null;
    private MediaPlayer player = null;

    public static BuglyFeedbackShake getInstance() {
        if (bugly == null)
            bugly = new BuglyFeedbackShake();
        return bugly;
    }

    public BuglyFeedbackShake setAccount(String account) {
        this.account = account;
        return this;
    }

    /**
     * Sets the flag on the current BuglyFeedback instance; since destroy discards that instance,
     * the flag holds only until that dialog closes.
     */
    public BuglyFeedbackShake setGLSurface(boolean glSurface) {
        BuglyFeedback.getInstance().setGLSurface(glSurface);
        return this;
    }

    public void start(final Context context) {
        shakeListener = new ShakeListener(context);
        shakeListener.setOnShakeListener(new ShakeListener.OnShakeListener() {
            @Override
            public void onShake() {
                Callback callback = new Callback() {
                    @Override
                    public void doAfterDestroy() {
                        if (player != null)
                            player.release();
                        shakeListener.start();
                    }

                    @Override
                    public void doBeforeShow() {
                        shakeListener.stop();
                        // MediaPlayer.create returns null when it fails, so the synchronized block
                        // then throws and the catch logs it; the dialog still shows, without
                        // sound.
                        try {
                            player = MediaPlayer.create(context, Uri.parse("file:///system/media/audio/ui/camera_click.ogg"));
                            synchronized (player) {
                                player.setVolume(10, 10);
                                player.start();
                            }
                        } catch (Exception ex) {
                            Utils.getInstance().log(TAG, ex);
                        }
                    }
                };

                try {
                    // The callback is set again on every shake because each dismissal replaces the
                    // BuglyFeedback instance and drops its settings.
                    BuglyFeedback feedback = BuglyFeedback.getInstance().setCallback(callback);
                    if (!TextUtils.isEmpty(account))
                        feedback.setAccount(account);
                    feedback.show(context);
                } catch (Exception ex) {
                    Utils.getInstance().log(TAG, ex);
                }
            }
        });
    }

    /**
     * Clearing the singleton makes the next getInstance build a new object, and start must be
     * called on it to listen again.
     */
    public void stop() {
        if (shakeListener != null)
            shakeListener.stop();
        bugly = null;
    }
}
