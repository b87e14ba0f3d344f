package unnamed;

import com.valnevo.miyuan.service.DaemonService;

/**
 * Reminds the member of unread mail: once for each new unread count.
 */
public class ReminderManager {
	private static ReminderManager instance;

	private int remindedCount = 0;

	public static synchronized ReminderManager getInstance() {
		if (instance == null) {
			instance = new ReminderManager();
		}
		return instance;
	}

	public void check(DaemonService service) {
		int unread = InboxManager.getInstance().getUnreadCount();
		if (unread > 0 && unread != remindedCount) {
			service.sendMailNoticeBroadcast(unread);
		}
		remindedCount = unread;
	}
}
