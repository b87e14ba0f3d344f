package unnamed;

import android.app.Activity;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.SystemMailInfo;
import com.valnevo.miyuan.task.message.request.NoReadMailRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.NoReadMailResponse;

import java.util.ArrayList;
import java.util.List;

public class SystemMailFragment extends UserActionFragment {
	/**
	 * Static, so the mails outlive each fragment instance. It is created in onAttach, which must
	 * run before addMail or refreshData.
	 */
	private static List mailList;
	
	public static void clearMails() {
		if (mailList != null)
		   mailList.clear();
	}
	
	@Override
	protected void onItemClick(View view) {
		// Marks every held mail as read and persists it.
		if (mailList != null) {
			for (int i = 0; i < mailList.size(); i++) {
				SystemMailInfo inbox = (SystemMailInfo) mailList.get(i);
				InboxManager.getInstance().onMailStatusChanged(inbox);
				inbox.setUnReadCount(0);
				MailRepository.saveSystemMail(inbox);
			}
		}
	}
	
	/**
	 * Rejects mail sent by the current user or with a sender of zero or below, mail not addressed
	 * to the current user, and duplicates by equality or by case-insensitive time string. Returns
	 * true only when the mail is added.
	 */
	protected boolean addMail(SystemMailInfo message) {
		if (message == null)
			return false;
		
		int userId = AppSession.getInstance().getAccount().getUserID();
		if (message.getFrom() == userId || message.getFrom() <= 0)
			return false;
		
		if (message.getTo() != userId)
			return false;
		
		if (mailList.contains(message))
			return false;
		
		boolean found = false;
		for (int i = 0; i < mailList.size(); i++) {
			SystemMailInfo info = (SystemMailInfo) mailList.get(i);
			if (message.getTime().equalsIgnoreCase(info.getTime())) {
				found = true;
				break;
			}
		}
		
		if (!found) {
			mailList.add(message);
			return true;
		}
		
		return false;
	}

	@Override
	public void onRequestDone(int task, BaseResponse rawResp) {
		super.onRequestDone(task, rawResp);
		// 40 is the task id sent by requestUnreadMails, and the two must match.
		if (task == 40) {
			NoReadMailResponse response = (NoReadMailResponse) rawResp;
			List inboxList = response.getAllData();
			if (inboxList != null && inboxList.size() > 0) {
				for (int i = 0; i < inboxList.size(); i++) {
					Object object = inboxList.get(i);
					if (object instanceof SystemMailInfo) {
						SystemMailInfo sysMail = (SystemMailInfo) object;
						if (addMail(sysMail)) {
							InboxManager.getInstance().addItem(sysMail);
							prependModel(sysMail, true);
							MailRepository.saveSystemMail(sysMail);
						}
					}
				}
				
				// The badge is refreshed only when the response held mails.
				getListener().updateBadge(R.id.user_action_notify_tab);
			}
		}
	}
	
	@Override
	protected void requestUnreadMails() {
		super.requestUnreadMails();
		NoReadMailRequest request = new NoReadMailRequest();
		request.setIndexAndCount();
		sendRequest(40, NoReadMailResponse.class, request);
	}
	
	@Override
	protected void loadLocalMails() {
		List list = MailRepository.getSystemMails();
		if (list != null) {
			for (int i = 0; i < list.size(); i++) {
				// Stored mails pass through the same filters as server mails.
				addMail((SystemMailInfo) list.get(i));
			}
			refreshData();
		}
	}
	
	@Override
	protected void refreshData() {
		// Rebuilt from scratch. Only mails with status 0 are shown, and the adapter is notified
		// only if one was added.
		clearList();
		boolean needNotify = false;
		for (int i = 0; i < mailList.size(); i++) {
			// 状态0表示未读
			if (((SystemMailInfo) mailList.get(i)).getStatus() == 0) {
				InboxManager.getInstance().addItem((InboxItem) mailList.get(i));
				appendModel((BaseModel) mailList.get(i), false);
				needNotify = true;
			}
		}
		
		if (needNotify)
		   notifyAdapter();
		
		getListener().updateBadge(R.id.user_action_notify_tab);
	}
	
	@Override
	public void onAttach(android.app.Activity activity) {
		super.onAttach(activity);
		setLayoutRes(R.layout.mail_system);
		if (mailList == null)
		   mailList = new ArrayList();
	};
	
	@Override
	public void onPause() {
		super.onPause();
		// The page name must match the onPageStart call in onResume.
		MobclickAgent.onPageEnd("SystemMailFragment");
	}
	
	@Override
	public void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("SystemMailFragment");
	}
}
