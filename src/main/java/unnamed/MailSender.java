package unnamed;

import com.valnevo.miyuan.model.InboxMailInfo;
import com.valnevo.miyuan.model.MailDetails;
import com.valnevo.miyuan.model.OutboxMailInfo;
import com.valnevo.miyuan.service.DaemonService;

import java.util.List;

public abstract class MailSender
{
	private Thread worker;
	private DaemonService service;

	int getRetryInterval()
	{
		return PhoneUtil.randomInt(1, 60);
	}

	/**
	 * 保存信件
	 * 
	 * @param content
	 *            mail content
	 * @param fromUserID
	 *            sender id
	 */
	private void saveReceivedMail(String content, int fromUserID)
	{
		InboxMailInfo inboxItem = null;
		if (isDuplicate(content)) return;

		int toUserID = AppSession.getInstance().getAccount().getUserID();

		boolean found = false;
		// 遍历收件箱，查看用户对应的信是否已存在
		List<InboxMailInfo> mails = MailRepository.getInboxMails();
		if (mails != null)
		{
			for (int i = 0; i < mails.size(); i++)
			{
				inboxItem = mails.get(i);
				if (inboxItem.getFrom() == fromUserID)
				{
					found = true;
					break;
				}
			}
		}

		if (!found)
		{
			inboxItem = new InboxMailInfo();
			inboxItem.setTime(PhoneUtil.currentTimestamp());
			inboxItem.setFrom(fromUserID);
			inboxItem.setUnReadCount(1);
			inboxItem.setTo(toUserID);
		}
		else
		{
			inboxItem.setUnReadCount(inboxItem.getUnReadCount() + 1);
		}

		MailDetails details = new MailDetails();
		details.setTo(toUserID);
		details.setFrom(fromUserID);
		details.createMailID();
		details.setContent(content);
		details.setTime(PhoneUtil.currentTimestamp());

		// 保存邮件
		MailRepository.saveMailDetails(details);
		MailRepository.saveInboxMail(inboxItem);

		InboxManager.getInstance().addItem(inboxItem);
	}

	private boolean isDuplicate(String content)
	{
		if (content == null || content.length() <= 5) return false;

		int toUserID = AppSession.getInstance().getAccount().getUserID();
		List<MailDetails> list = MailRepository.getMailDetails(toUserID);
		if (list == null) return false;

		MailDetails details;
		for (int i = 0; i < list.size(); i++)
		{
			details = list.get(i);
			if (details.getFrom() == toUserID) continue;
			if (content.equalsIgnoreCase(details.getContent())) return true;
		}

		return false;
	}

	public void start(DaemonService svc)
	{
		this.service = svc;
		if (worker == null || !worker.isAlive())
		{
			worker = new Thread(new MailSyncTask(this));
			worker.start();
		}
	}

	/**
	 * 实时发送信息
	 * 
	 * @param details
	 *            邮件详情
	 */
	public boolean sendMail(MailDetails details)
	{
		boolean result = true;

		int toUserID = details.getTo();
		String content = getMailContent(details);

		if (content != null)
		{
			saveReceivedMail(content, toUserID);
			if (service != null)
				service.sendMailNoticeBroadcast(1);
		}
		else
		{
			result = false;
		}

		return result;
	}

	/**
	 * 重发邮件（遍历发件箱中指定邮件，只重试最后发送时间的邮件）
	 */
	public boolean resendPendingMail(OutboxMailInfo outboxItem)
	{
		if (outboxItem == null) return false;

		List<MailDetails> details = MailRepository.getMailDetails(outboxItem.getTo());
		if (details == null) return false;

		MailDetails mailDetails = null;
		for (int i = 0; i < details.size(); i++)
		{
			MailDetails md = details.get(i);
			if (mailDetails == null || md.getDate().after(mailDetails.getDate()))
			{
				mailDetails = md;
			}
		}

		// 不为自己发送的邮件不用重试
		if (mailDetails == null || AppSession.getInstance().getAccount() == null || mailDetails.getFrom() != AppSession.getInstance().getAccount().getUserID())
			return false;

		return sendMail(mailDetails);
	}

	protected String getMailContent(MailDetails details)
	{
		// override on demand
		return null;
	}
}
