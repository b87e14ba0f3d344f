/*
 * Runs a MailPollTask on its own thread from service creation and interrupts that thread on
 * destruction. The HttpHelper is static, so it is created once and shared with the task through
 * getWorker across service instances. sendMailNoticeBroadcast shows notification 1 through
 * NotificationReceiver and then broadcasts the mail-notice action.
 */
package com.valnevo.miyuan.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import unnamed.MailPollTask;
import unnamed.HttpHelper;

/**
 * Background service that starts the mail polling thread when created and stops it when destroyed.
 */
public class DaemonService extends Service {
    private static HttpHelper worker;
    private Thread thread;
    
    private int interval = 60;
    /**
     * Static accessors that take the instance explicitly; setInterval returns the value just
     * stored.
     */
    public static int getInterval(DaemonService obj) {
		return obj.interval;
	}
	public static int setInterval(DaemonService obj, int interval) {
		obj.interval = interval;
		return obj.interval;
	}

    public static HttpHelper getWorker() {
    	return worker;
    }
    private void startThread() {
        // A new poller starts only if none exists or the previous one has ended, so a repeated
        // onCreate never runs two at once.
        if (this.thread == null || !this.thread.isAlive()) {
            if (worker == null) {
                worker = new HttpHelper();
            }
            this.thread = new Thread(new MailPollTask(this));
            this.thread.start();
        }
    }
    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }
    @Override
    public void onCreate() {
        super.onCreate();

        startThread();
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        thread.interrupt();
    }
    
    /**
     * The num argument is not used; the call always requests notification id 1.
     */
    public void sendMailNoticeBroadcast(int num){
    	NotificationReceiver.sendShowNotificationBroadcast(1);
    	Intent intent = new Intent();
        intent.setAction("com.valnevo.miyuan.mail.notice");
        sendBroadcast(intent);
    }
    
    
}
