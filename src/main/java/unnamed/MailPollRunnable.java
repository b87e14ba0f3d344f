/*
 * Requests chat details about every 10 seconds for as long as the chat activity's polling flag
 * stays set. An interrupt only cuts a sleep short, after which the flag is checked again.
 */
package unnamed;

import com.valnevo.miyuan.ui.ChatActivity;

public class MailPollRunnable implements Runnable {
	final ChatActivity activity;

	public MailPollRunnable(ChatActivity activity) {
		super();
		this.activity = activity;
	}

	@Override
	public void run() {
		while (ChatActivity.isPolling(activity)) {
			activity.requestDetails();
			try {
				Thread.sleep(10000);
			} catch (InterruptedException ignore) {
			}
		}
	}
}
