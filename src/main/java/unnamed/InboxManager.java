package unnamed;

import com.valnevo.miyuan.model.InboxMailInfo;
import com.valnevo.miyuan.model.SystemMailInfo;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * The unread mails of the signed-in member, one entry a sender and list, for the badges and the
 * new-mail check. The login's unread summary (no sender) stands until a sender's entry arrives.
 */
public class InboxManager {
	private static InboxManager instance;

	/**
	 * Keeps the order keys were first added; putting an existing key again keeps its place.
	 */
	private final Map items = new LinkedHashMap();

	public static synchronized InboxManager getInstance() {
		if (instance == null) {
			instance = new InboxManager();
		}
		return instance;
	}

	public static synchronized void release() {
		instance = null;
	}

	private static String key(InboxItem item) {
		// System and inbox entries use separate keys, so sender 7 can have both "s7" and "i7".
		return (item instanceof SystemMailInfo ? "s" : "i") + item.getFrom();
	}

	/**
	 * @return true when the item is new or has changed since it was last added
	 */
	public synchronized boolean addItem(InboxItem item) {
		if (item.getFrom() > 0) {
			// Any item with a sender drops the summary "i0", a system item too.
			items.remove("i0");
		}
		Object old = items.put(key(item), item);
		// Relies on the item type's equals; where it is not overridden, every new instance counts
		// as changed.
		return old == null || !old.equals(item);
	}

	/**
	 * The item has been read.
	 */
	public synchronized void onMailStatusChanged(InboxItem item) {
		items.remove(key(item));
	}

	public synchronized int getCount() {
		return items.size();
	}

	public synchronized int getInboxUnread() {
		int count = 0;
		for (Object item : items.values()) {
			if (item instanceof InboxMailInfo) {
				// Negative counts add nothing.
				count += Math.max(0, ((InboxMailInfo) item).getUnReadCount());
			}
		}
		return count;
	}

	public synchronized int getSystemUnread() {
		int count = 0;
		for (Object item : items.values()) {
			if (item instanceof SystemMailInfo) {
				// Every system entry counts at least 1, so entries with counts 0 and 3 give 4.
				count += Math.max(1, ((SystemMailInfo) item).getUnReadCount());
			}
		}
		return count;
	}

	/**
	 * The two sums run under separate locks, so an add between them can be counted in one but not
	 * the other.
	 */
	public int getUnreadCount() {
		return getInboxUnread() + getSystemUnread();
	}
}
