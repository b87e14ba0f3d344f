package unnamed;

import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.service.DaemonService;
import com.valnevo.miyuan.task.message.request.NoReadMailRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.NoReadMailResponse;

import java.util.List;

public class MailPollTask implements Runnable
{
	final DaemonService service;

	public MailPollTask(DaemonService service)
	{
		this.service = service;
	}

	public void run()
	{
		while (true)
		{
			try
			{
				if (!NetworkDetector.isNetworkAvailable())
				{
					DaemonService.setInterval(service, 60);
				}
				else
				{
					Account account = AppSession.getInstance().getAccount();
					// 请求网络邮件
					if (account != null && account.getUserID() > 0 && account.getToken() != null && account.getToken().length() > 0)
					{
						int notify = 1;
						boolean result = false;
						NoReadMailRequest request = new NoReadMailRequest();
						request.setIndexAndCount();
						RequestExecutor task = new RequestExecutor(NoReadMailResponse.class, request);
						task.setHttpClient(DaemonService.getWorker());
						BaseResponse res = task.execute();
						if (res != null && res.isSuccess() && res instanceof NoReadMailResponse)
						{
							NoReadMailResponse response = (NoReadMailResponse)res;
							if (response.getData() != null)
							{
								List<BaseModel> inboxItems = response.getAllData();
								notify = inboxItems.size();
								for (BaseModel model : inboxItems)
								{
									if (!(model instanceof InboxItem)) continue;
									InboxItem item = (InboxItem)model;
									if (InboxManager.getInstance().addItem(item)) result = true;
								}
							}
						}

						if (result)
						{
							// 如果有新邮件
							service.sendMailNoticeBroadcast(notify);
							// 设置请求邮件轮询间隔(秒)
							DaemonService.setInterval(service, 60);
						}
						else
						{
							DaemonService.setInterval(service, 900);
						}
					}
					// 检查提醒
					ReminderManager.getInstance().check(service);
				}
			}
			catch (Exception e)
			{
				e.printStackTrace();
			}

			try
			{
				Thread.sleep(DaemonService.getInterval(service) * 1000);
			}
			catch (InterruptedException e)
			{
				// the service is destroyed
				return;
			}
		}
	}
}// end of MailPollTask
