package unnamed;

import com.valnevo.miyuan.model.OutboxMailInfo;

import java.util.Calendar;
import java.util.GregorianCalendar;
import java.util.List;

class MailSyncTask implements Runnable
{
	final MailSender owner;

	MailSyncTask(MailSender sender)
	{
		this.owner = sender;
	}

	/**
	 * 后台邮件同步器
	 */
	public void run()
	{
		try
		{
			int syncCount = AppSettings.getAutoReplyCount();
			int lastSyncDay = AppSettings.getAutoReplyDate();
			int currentDay = new GregorianCalendar().get(Calendar.DAY_OF_YEAR);
			// 如果今天已同步了5封，或者收件箱已有15封，就不再同步
			if ((currentDay == lastSyncDay && syncCount >= 5) || InboxManager.getInstance().getCount() >= 15) return;

			List<OutboxMailInfo> outboxItems = MailRepository.getSentMails();
			if (outboxItems != null && outboxItems.size() > 0)
			{
				for (int i = 0; i < outboxItems.size(); i++)
				{
					OutboxMailInfo outboxItem = outboxItems.get(i);
					if (owner.resendPendingMail(outboxItem))
					{
						syncCount++;
						if (syncCount >= 5) break;
						// 防止同时发送邮件
						Thread.sleep(60 * 1000 * owner.getRetryInterval());
					}
				}
			}

			AppSettings.setAutoReplyCount(syncCount);
			AppSettings.setAutoReplyDate(currentDay);
		}
		catch (InterruptedException e)
		{
			//no op when thread is interrupted
		}
	}
}// end of MailSyncTask
