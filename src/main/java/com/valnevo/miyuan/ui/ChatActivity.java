/*
 * Shows the mail conversation with one partner, passed in the intent extras under "userinfo", and
 * lets the user send mails to them. Messages are held in messageList. It is filled from
 * MailRepository when the list view is set up and extended by request 32 results sent through
 * requestDetails. In onPause it is saved back to the repository and cleared. Sending builds
 * pendingMail and posts request 35; only its success moves the mail into the list and refreshes
 * the outbox record. The send button's visibility depends on the VIP privilege, and the input can
 * be filled from R.array.chat_hints by the quick-reply popup or by sending empty text.
 */
package com.valnevo.miyuan.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.ArrayAdapter;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.lidroid.xutils.util.LogUtils;
import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.MailDetails;
import com.valnevo.miyuan.model.OutboxMailInfo;
import com.valnevo.miyuan.model.Privilege;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.MailDetailRequest;
import com.valnevo.miyuan.task.message.request.WriteMailRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.MailDetailResponse;
import com.valnevo.miyuan.task.message.response.WriteMailResponse;
import com.valnevo.miyuan.ui.adapter.BaseSimpleAdapter;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import unnamed.AnalyticsUtil;
import unnamed.AppSession;
import unnamed.ChatInputWatcher;
import unnamed.ChatMessageAdapter;
import unnamed.MailPollRunnable;
import unnamed.MenuItemClickListener;
import unnamed.MailRepository;
import unnamed.PhoneUtil;
import unnamed.UserRepository;

public class ChatActivity extends RefreshListActivity {

	/**
	 * Stays null when the partner is an admin, because the input row is hidden then.
	 */
	private EditText inputEdit = null;

	private UserInfo chatPartner = null;

	private Button sendButton = null;

	private PopupWindow menuPopup;

	private Thread pollThread;
	/**
	 * Reported by isPolling; startPolling sets it and onPause clears it.
	 */
	private boolean polling = true;

	/**
	 * True only until the first requestDetails call, which passes it along with its request.
	 */
	private boolean firstLoad = true;

	/**
	 * The latest accepted mail not sent by the current user; when set, outgoing mails carry a
	 * reply ID.
	 */
	private MailDetails replyTo = null;
	/**
	 * Outbox record for the current partner; it is reloaded when its recipient differs and saved
	 * in onPause.
	 */
	private OutboxMailInfo outboxMail;

	/**
	 * The mail awaiting the request 35 result; it is null when nothing is in flight.
	 */
	private MailDetails pendingMail;
	private Privilege privilege;

	private List messageList;
	/**
	 * Static, so a draft set through setPendingDraft outlives this instance and is put back into
	 * the input on resume. It is cleared once a send succeeds.
	 */
	private static String pendingDraft = null;

	/**
	 * Static position in chat_hints used for cycling hints on empty sends; it is kept across
	 * instances.
	 */
	private static int hintIndex = 0;

	private void showQuickReplyMenu() {
		// The popup is built once and reused. Its height is the input height times the hint count,
		// e.g. a 60 px input and 5 hints give 300 px.
		if (menuPopup == null) {
			String[] hints = getResources().getStringArray(R.array.chat_hints);

			ArrayAdapter adapter = new ArrayAdapter(this,
					R.layout.simple_text_item, hints);
			ListView menuList = new ListView(this);
			menuList.setAdapter(adapter);
			menuList.setCacheColorHint(getResources().getColor(
					R.color.light_orange));
			menuList.setDividerHeight(1);
			menuList.setBackgroundColor(getResources().getColor(
					R.color.light_orange));
			menuList.setOnItemClickListener(new MenuItemClickListener(this));
			int h = inputEdit.getHeight();
			int height = h * hints.length;
			menuPopup = new PopupWindow(menuList, LayoutParams.FILL_PARENT,
					height, true);
			menuPopup.setOutsideTouchable(true);
			menuPopup.setBackgroundDrawable(getResources().getDrawable(
					R.drawable.common_shadow));
		}
		menuPopup.showAsDropDown(inputEdit);
	}

	private void commitPendingMail() {
		// Runs on request 35 success. It moves pendingMail into both messageList and the adapter,
		// bypassing addMessage's duplicate check.
		pendingDraft = null;
		if (pendingMail != null) {
			messageList.add(pendingMail);
			addItem(pendingMail, true);

			// The cached outbox record is reused only while it targets this partner. Otherwise it
			// is loaded from the repository, or a new one is created from the current user to the
			// partner.
			if ((outboxMail == null)
					|| (outboxMail.getTo() != chatPartner.getUserID())) {
				outboxMail = MailRepository.getOutboxMails(chatPartner
						.getUserID());
				if (outboxMail == null) {
					outboxMail = new OutboxMailInfo();
					outboxMail.setFrom(AppSession.getInstance().getUserInfo().getUserID());
					outboxMail.setTo(chatPartner.getUserID());
				}
			}
			outboxMail.setTime(PhoneUtil.currentTimestamp());

			pendingMail = null;
		}
	}

	/**
	 * Static accessors give outside code the private polling flag, input field and popup.
	 */
	public static boolean isPolling(ChatActivity act) {
		return act.polling;
	}

	public static EditText getInputEdit(ChatActivity act) {
		return act.inputEdit;
	}

	public static PopupWindow getMenuPopup(ChatActivity act) {
		return act.menuPopup;
	}

	public static String setPendingDraft(String draft) {
		pendingDraft = draft;
		return pendingDraft;
	}

	@Override
	protected void notifyAdapter() {
		// Adds the partner's stored mails through addMessage, which drops any already listed, then
		// rebuilds the visible items.
		if (chatPartner != null) {
			List datas = MailRepository.getMailDetails(chatPartner.getUserID());
			if (datas != null && datas.size() > 0) {
				Iterator iter = datas.iterator();
				while (iter.hasNext()) {
					MailDetails mail = (MailDetails) iter.next();
					addMessage(mail);
				}
				refreshMessageList();
			}
		}
	}

	protected void openUserInfo(View view) {
		Bundle bundle = new Bundle();
		bundle.putSerializable("userinfo", chatPartner);
		Intent intent = new Intent();
		intent.setClass(this, OthersInfoActivity.class);
		intent.putExtras(bundle);
		startActivity(intent);
	}

	/**
	 * Returns true only for a new mail. A mail is skipped if it equals a listed one, or if a
	 * listed mail has the same date and the same content ignoring case. An accepted mail not from
	 * the current user becomes replyTo.
	 */
	protected boolean addMessage(MailDetails mail) {
		boolean added = false;
		if (mail != null && !messageList.contains(mail)) {
			boolean foundSame = false;
			MailDetails data = null;

			for (int i = 0; i < messageList.size(); i++) {
				data = (MailDetails) messageList.get(i);
				if (mail.getDate().equals(data.getDate())) {
					if (mail.getContent().equalsIgnoreCase(data.getContent())) {
						foundSame = true;
						break;
					}
				}
			}

			if (!foundSame) {
				if (mail.getFrom() != AppSession.getInstance().getUserInfo().getUserID()) {
					replyTo = mail;
				}
				messageList.add(mail);
				added = true;
			}
		}
		return added;
	}

	@Override
	protected BaseSimpleAdapter createAdapter() {
		return new ChatMessageAdapter(this,
				android.R.layout.simple_list_item_1, getItems());
	}

	@Override
	public void onRequestSuccess(int reqCode, BaseResponse response) {
		super.onRequestSuccess(reqCode, response);
		if (reqCode == 32) {
			MailDetailResponse resp = (MailDetailResponse) response;

			List mails = resp.getAllData();
			if (mails != null && mails.size() > 0) {
				for (int i = 0; i < mails.size(); i++) {
					MailDetails mail = (MailDetails) mails.get(i);
					// Mails in this response are stamped with the partner as sender before their
					// ID is created.
					mail.setFrom(chatPartner.getUserID());
					mail.createMailID();

					if (addMessage(mail)) {
						// Only the last mail of the batch passes true to addItem.
						addItem(mail, i == mails.size() - 1);
					}

				}
				updateSendButton();
			}
		} else if (reqCode == 35) {
			commitPendingMail();
		}
	}

	@Override
	protected void onVipPrivilege(Privilege privilege) {
		super.onVipPrivilege(privilege);
		this.privilege = privilege;
		// Without mail VIP, the user is sent straight to the purchase screen.
		if (!privilege.mail_vip) {
			this.openActivity(BuyMailVIPActivity.class);
		}
	}

	@Override
	protected void initListView() {
		super.initListView();
		// messageList must exist before notifyAdapter runs, since addMessage reads it; loadData
		// then starts polling.
		messageList = new ArrayList();
		notifyAdapter();

		loadData();
	}

	@Override
	public void onRequestFailed(int reqCode, BaseResponse response) {
		super.onRequestFailed(reqCode, response);
		if (reqCode == 32) {
			// Only result code 1001 switches to the empty view; other failures get only the base
			// handling.
			if (response.getResultCode() == 1001) {
				showEmptyView();
			}
		}
	}

	@Override
	public void onRetry() {
		requestDetails();
	}

	@Override
	public void onClick(View v) {
		AnalyticsUtil.trackClick(v);
		switch (v.getId()) {
		case R.id.btn_back: {
			finish();
		}
			break;
		case R.id.img_quick_reply: {
			showQuickReplyMenu();
		}
			break;
		case R.id.btn_send: {
			sendMessage();
		}
			break;
		case R.id.btn_hidden_send: {
			sendMessage();
		}
			break;
		case R.id.img_view_userinfo: {
			openUserInfo(v);
		}
			break;
		default:
			break;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_chat);

		chatPartner = getChatPartner();
		if (chatPartner == null) {
			LogUtils.e("chat pair is null.");
			this.finish();
		} else {
			TextView nameText = (TextView) findViewById(R.id.txt_nickname);

			String nickname = chatPartner.getNickName();
			// Nicknames longer than six characters are cut to their first six.
			if (nickname.length()>6) {
				nickname = nickname.substring(0, 6);
			}
			
			if (nameText != null) {
				nameText.setText(nickname);
			}
			
			sendButton = (Button) findViewById(R.id.btn_send);
			// Hidden at start; after that, updateSendButton and sendMessage manage it.
			sendButton.setVisibility(View.GONE);
			initListView();
			if (chatPartner.isAdmin()) {
				findViewById(R.id.layout_input_mail).setVisibility(View.GONE);
			}

			else {
				inputEdit = (EditText) findViewById(R.id.txt_input);
				inputEdit.addTextChangedListener(new ChatInputWatcher(this));
			}
		}

	}

	@Override
	protected void onPause() {
		super.onPause();
		MobclickAgent.onPageEnd("ChatActivity");
		MobclickAgent.onPause(this);
		// The flag is cleared first. The list is then saved mail by mail and emptied, and the
		// outbox record and partner are stored as well.
		polling = false;
		if ((messageList != null) && (messageList.size() > 0)) {
			for (int i = 0; i < messageList.size(); i++) {
				MailDetails mail = (MailDetails) messageList.get(i);
				MailRepository.saveMailDetails(mail);
			}
			messageList.clear();
		}

		if (outboxMail != null) {
			MailRepository.saveOutboxMail(outboxMail);
		}

		if (chatPartner != null) {
			UserRepository.saveUserInfo(chatPartner);
		}
	}

	@Override
	protected void onResume() {
		super.onResume();
		MobclickAgent.onPageStart("ChatActivity");
		MobclickAgent.onResume(this);
		// inputEdit is null for admin partners, hence the check.
		if (pendingDraft != null && pendingDraft.length() > 0 && inputEdit != null) {
			inputEdit.setText(pendingDraft);
		}
	}

	@Override
	protected void openPrivilegePage() {
		AnalyticsUtil.trackEvent("发信");
		// The privilege is reset to a fresh object before the purchase screen opens.
		privilege = new Privilege();
		openActivity(BuyMailVIPActivity.class);
	}

	protected UserInfo getChatPartner() {
		// A missing extra or one that is not a UserInfo yields null, and onCreate then finishes.
		Serializable obj = getIntent().getExtras().getSerializable("userinfo");
		if (obj != null && obj instanceof UserInfo) {
			return (UserInfo) obj;
		}
		return null;
	}

	@Override
	protected void loadData() {
		startPolling();
	}

	protected void startPolling() {
		polling = true;

		// A new poll thread starts only when none is alive, so repeated calls never run two at
		// once.
		if (pollThread == null || !pollThread.isAlive()) {
			pollThread = new Thread(new MailPollRunnable(this));
			pollThread.start();
		}
	}

	protected void refreshMessageList() {
		// Clears the visible items and re-adds every listed mail, passing true only for the last
		// one.
		clearItems();
		if ((messageList != null) && (messageList.size() > 0)) {
			for (int i = 0; i < messageList.size(); i++) {
				BaseModel mail = (BaseModel) messageList.get(i);
				addItem(mail, i == messageList.size() - 1);
			}

			updateSendButton();
		}
	}

	protected void updateSendButton() {
		// 只有一封对方来信时，根据vip权限调整发信按钮
		if (getMessageCount() == 1) {
			// The button shows when the privilege is unknown (null) or lacks both vip and
			// mail_vip; e.g. a user with neither, viewing a single incoming mail, sees it.
			if (!chatPartner.isAdmin()) {
				MailDetails mail = (MailDetails) getMessages().get(0);
				if (mail != null) {
					int uid = AppSession.getInstance().getUserInfo().getUserID();
					if (mail.getFrom() != uid) {
						if (privilege == null
								|| (!privilege.vip && !privilege.mail_vip)) {
							sendButton.setVisibility(View.VISIBLE);
						} else {
							sendButton.setVisibility(View.GONE);
						}
					}
				}
			}
		}
	}

	protected int getMessageCount() {
		return messageList == null ? 0 : messageList.size();
	}

	protected List getMessages() {
		return messageList;
	}

	protected void sendMessage() {
		String content = inputEdit.getText().toString();

		// Non-empty text becomes pendingMail and is posted as request 35. Empty text instead fills
		// the input with the next hint.
		if (content != null && content.length() > 0) {
			if (sendButton != null) {
				sendButton.setVisibility(View.GONE);
			}
			inputEdit.setText("");
			pendingMail = new MailDetails();
			pendingMail.setContent(content);
			pendingMail.setTo(chatPartner.getUserID());
			pendingMail.setFrom(AppSession.getInstance().getUserInfo().getUserID());

			pendingMail.setTime(PhoneUtil.currentTimestamp());
			pendingMail.createMailID();

			WriteMailRequest request = new WriteMailRequest();
			if (replyTo != null) {
				// Any earlier incoming mail marks this one as a reply.
				request.setReplyID("1");
			}
			request.loadModelData(pendingMail);
			this.sendRequest(35,
					WriteMailResponse.class, request);
		} else {
			String[] hints = getResources().getStringArray(R.array.chat_hints);
			// The index advances before use, so with three hints successive empty sends show hints
			// 1, 2, 0, 1.
			hintIndex++;
			if (hintIndex >= hints.length)
				hintIndex = 0;
			inputEdit.setText(hints[hintIndex]);
			inputEdit.requestFocus();
		}
	}

	public void requestDetails() {
		if (chatPartner != null) {
			MailDetailRequest request = new MailDetailRequest();
			request.loadModelData(chatPartner);
			// Only the first call passes true as the extra flag; every later call passes false.
			this.sendRequest(32,
					MailDetailResponse.class, request, firstLoad);
			firstLoad = false;
		}
	}
}
