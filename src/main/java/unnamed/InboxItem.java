package unnamed;

import java.util.Calendar;

/**
 * A mail entry of the inbox, outbox or system lists.
 */
public interface InboxItem {
	Calendar getDate();

	/**
	 * The sender's user id; 0 marks the unread summary without a sender.
	 */
	int getFrom();

	int getStatus();
}
