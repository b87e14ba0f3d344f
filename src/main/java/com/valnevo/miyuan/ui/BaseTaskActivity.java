/*
 * Base for screens that talk to the server. sendRequest checks the network, drives the shared
 * loading indicator, hides the empty view and passes the request to ResponseDispatcher. Replies
 * come back through onRequestDone, onRequestSuccess and onRequestFailed while the activity is
 * registered, between onResume and onPause. The request type number picks the handling: 2 login,
 * 66 personal info, 64 privilege check, 29 greeting, and 23 and 24 add and remove attention. A
 * successful login saves the account and then asks for personal info, whose UserInfo and Privilege
 * models are stored. Greeted user IDs wait in helloUserIds until the server's reply text lets
 * sendHelloMails write local mails.
 */
package com.valnevo.miyuan.ui;

import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;
import com.valnevo.miyuan.R;
import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.MailDetails;
import com.valnevo.miyuan.model.OutboxMailInfo;
import com.valnevo.miyuan.model.Privilege;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.AttentionOpRequest;
import com.valnevo.miyuan.task.message.request.BaseRequest;
import com.valnevo.miyuan.task.message.request.PersonalInfoRequest;
import com.valnevo.miyuan.task.message.request.RecommendRequest;
import com.valnevo.miyuan.task.message.request.SayHelloRequest;
import com.valnevo.miyuan.task.message.request.SearchRequest;
import com.valnevo.miyuan.task.message.request.UserLoginRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.PersonalInfoResponse;
import com.valnevo.miyuan.task.message.response.SayHelloResponse;
import com.valnevo.miyuan.task.message.response.UserLoginResponse;
import com.valnevo.miyuan.task.message.response.ViewPrivilegeResponse;

import java.util.ArrayList;
import java.util.List;

import unnamed.AccountCache;
import unnamed.AnalyticsUtil;
import unnamed.AppSession;
import unnamed.ChatPhrases;
import unnamed.MailRepository;
import unnamed.NetworkUtils;
import unnamed.PhoneUtil;
import unnamed.ResponseDispatcher;
import unnamed.ResponseListener;
import unnamed.ToastUtil;
import unnamed.UserRepository;

public abstract class BaseTaskActivity extends BaseActivity implements ResponseListener {
	
	/**
	 * IDs greeted since the last reply; sayHello fills it, and it is emptied by sendHelloMails
	 * after the mails are written, or by a failed type 29 request.
	 */
	protected List helloUserIds;
	/**
	 * Type of the latest request sent without the loading indicator; its onRequestDone must not
	 * call endLoading, because that request never called beginLoading.
	 */
	private int pendingRequestCode = 0;

	@Override
	protected void clearCaches() {
		SearchRequest.clearIndex();
		RecommendRequest.clearIndex();
	}

	@Override
	public void onRequestDone(int requestType, BaseResponse res) {
		// Example: sendRequest(23, ...) with loading on calls beginLoading, and onRequestDone(23)
		// ends it; sendRequest(66, ..., false) stores 66, and onRequestDone(66) only clears the
		// field.
		if (pendingRequestCode == requestType) {
			pendingRequestCode = 0;
			
		} else {
			endLoading();
		}
		
	}

	@Override
	public void onRequestSuccess(int requestType, BaseResponse res) {
		if (requestType == 66) {
			PersonalInfoResponse dataResponse = (PersonalInfoResponse) res;
			List list = dataResponse.getAllData();
			if (list != null && list.size() > 0) {
				for (int i = 0; i < list.size(); i++) {
					BaseModel model = (BaseModel) list.get(i);
					if (model instanceof UserInfo) {
						UserInfo userInfo = (UserInfo) model;
						UserRepository.saveUserInfo(userInfo);

					} else if (model instanceof Privilege) {
						Privilege privilege = (Privilege) model;
						UserRepository.savePrivilege(privilege);
					}
				}
			}
		} else if (requestType == 2) {
			saveLoginAccount(res);
			requestPersonalInfo();

		} else if (requestType == 64) {
			// Builds a new Privilege for the logged-in account from the response flags; a midou
			// count of zero or less leaves that field at its default.
			Account account = AppSession.getInstance().getAccount();
			ViewPrivilegeResponse pr = (ViewPrivilegeResponse)res;
			Privilege privilege = new Privilege();
			privilege.setUserID(account.getUserID());
			if (pr.isReplyMonthOpened()) {
				privilege.mail_vip = true;
			}
			if (pr.isVipOpened()) {
				privilege.vip = true;
			}
			if (pr.getMidouCount() > 0) {
				privilege.midou = pr.getMidouCount();
			}
			UserRepository.savePrivilege(privilege);
			
			AppSession.getInstance().refreshPrivilege();
			// handlePrivilege then calls onVipPrivilege or opens the purchase page.
			this.handlePrivilege(privilege);
			
		} else if (requestType == 29) {
			SayHelloResponse helloResp = (SayHelloResponse)res;
			String customText = helloResp.getMessage();
			// The server's reply text becomes the body of the local mails.
			sendHelloMails(customText);
		}
	}

	@Override
	public void onRequestFailed(int requestType, BaseResponse res) {
		int code = res.getResultCode();
		// The result codes handled here: 1001 is no network, 1 to 3 send the user to login (unless
		// this screen is already the login screen, or the request is the login itself, which
		// onLoginRequired handles), 4 and 5 open the privilege purchase page.
		if (code == 1001) {
			ToastUtil.show(this, R.string.network_not_available);
			AnalyticsUtil.logResponse(res.getClass().getSimpleName(), "网络错误");

		} else if (code == 1 || code == 2 || code == 3) {
			if (!getClass().getName().equalsIgnoreCase(LoginActivity.class.getName()) && requestType != 2) {
				openActivity(LoginActivity.class);
			}
			
		} else if (code == 4 || code == 5) {
			openPrivilegePage();
			
		} else {
			if (!TextUtils.isEmpty(res.getRawMsg())) {
				LogUtils.e(res.getRawMsg());
			}
		}
		
		// Besides the result-code handling above, a failed login always reaches onLoginRequired,
		// and a failed privilege check opens the purchase page through handlePrivilege(null).
		if (requestType == 2) {
			onLoginRequired(res);

		} else if (requestType == 64) {
			this.handlePrivilege(null);
		} else if (requestType == 29 && helloUserIds != null) {
			// The refused greeting gets no local mail.
			helloUserIds.clear();
		}
	}
	
	protected void onLoginRequired(BaseResponse res) {
		ToastUtil.show(this, R.string.login_repeat);
		openActivity(LoginActivity.class);
	}
	
	protected void openPrivilegePage() {
		openActivity(MyPrivilegeActivity.class);
	}
	
	/**
	 * 自动登录
	 */
	public void autoLogin() {
		// A saved account is used first; without one, the current session account is saved and
		// used. When both are null no request is sent, but the request indexes are still cleared.
		Account account = AppSession.getInstance().getSavedAccount();
		if (account == null) {
			account = AppSession.getInstance().getAccount();
			AppSession.getInstance().saveAccount(account);
		}
		if (account != null) {
			UserLoginRequest loginRequest = new UserLoginRequest();
			loginRequest.loadModelData(account);
			this.sendRequest(2, UserLoginResponse.class,
					loginRequest);
		}
		clearCaches();
	}
	
	protected void handlePrivilege(Privilege privilege) {
		// Any one of vip, mail_vip or a positive midou count is enough; a null privilege, or one
		// with none of these, opens the purchase page.
		if (privilege != null && 
				(privilege.vip || privilege.mail_vip || privilege.midou > 0)) {
			onVipPrivilege(privilege);
		} else {
			openPrivilegePage();
		}
	}
	
	protected void onVipPrivilege(Privilege privilege) {
		
	}

	/**
	 * 发送打招呼请求
	 * @param receiver 收信人信息
	 */
	protected void sayHello(UserInfo receiver) {
		if (receiver != null) {
			int userId = receiver.getUserID();
			
			// A user already greeted in this session is not greeted again. The ID is saved to the session
			// before the request, and queued so that sendHelloMails can write the local mail once
			// the server replies.
			if (AppSession.getInstance().getIdList().contains(userId)) {
				ToastUtil.show(this, R.string.say_hello_not_now);
				
			} else {
				UserRepository.saveUserInfo(receiver);
				AppSession.getInstance().addId(userId);
				SayHelloRequest request = new SayHelloRequest();
				request.setSayHelloUID(String.valueOf(userId));
				this.sendRequest(29, SayHelloResponse.class, request);
				
				ToastUtil.show(this, R.string.say_hello_success);
				
				if (helloUserIds == null) {
					helloUserIds = new ArrayList();
				}
				helloUserIds.add(userId);
			}
		}
	}
	
	protected void sendHelloMails(String customText) {
		// A null or empty text returns early and leaves the queue as it is.
		if (customText != null && customText.length() > 0) {
			if (helloUserIds != null && helloUserIds.size() > 0) {
				// Worked example: with a 20-row dialogueTable and 3 queued IDs, maxRow is 16;
				// receivers 0 and 1 get the server text, and receiver 2 gets the first column of
				// row randomInt(0, 16).
				int maxRow = ChatPhrases.dialogueTable.length - helloUserIds.size() - 1;
				for (int i = 0; i < helloUserIds.size(); i++) {
					int receiverId = (Integer)helloUserIds.get(i);
					MailDetails detail = new MailDetails();
					
					// after the first two receivers a random phrase replaces the server text
					if (i > 1) {
						int row = PhoneUtil.randomInt(0, maxRow);
						customText = ChatPhrases.dialogueTable[row][0];
					}
					// Every mail body gets ChatPhrases.headerText appended, and both the mail and
					// the receiver's outbox entry take the current timestamp.
					detail.setContent(customText+ChatPhrases.headerText);
					detail.setTo(receiverId);
					detail.setFrom(AppSession.getInstance().getAccount().getUserID());
					detail.setTime(PhoneUtil.currentTimestamp());
					detail.createMailID();
					MailRepository.saveMailDetails(detail);
					// An existing outbox entry for the receiver is reused and only its time is
					// updated; otherwise a new entry is made from the current user to the
					// receiver.
					OutboxMailInfo outMailInfo = MailRepository.getOutboxMails(receiverId);
					if (outMailInfo == null) {
						outMailInfo = new OutboxMailInfo();
						outMailInfo.setFrom(AppSession.getInstance().getAccount().getUserID());
						outMailInfo.setTo(receiverId);
					}
					outMailInfo.setTime(PhoneUtil.currentTimestamp());
					MailRepository.saveOutboxMail(outMailInfo);
				}
				// On success the queue is emptied only after a non-empty server text arrives;
				// otherwise the IDs stay for the next reply.
				helloUserIds.clear();
			}
		}
	}
	
	protected void saveLoginAccount(BaseResponse res) {
		UserLoginResponse loginResponse = (UserLoginResponse) res;
		// The response data is taken to be an Account; it becomes the session account and is also
		// cached as the last login.
		Account account = (Account) loginResponse.getData();
		AppSession.getInstance().setAccount(account);
		AccountCache.setLastLoginAccount(account);
	}
	
	protected void requestPersonalInfo() {
		this.sendRequest(66,
				PersonalInfoResponse.class, new PersonalInfoRequest());
	}
	
	@Override
	protected void onPause() {
		super.onPause();
		// Registration follows onResume and onPause, so only the resumed activity is registered as
		// a listener.
		ResponseDispatcher.getInstance().removeListener(this);
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		ResponseDispatcher.getInstance().addListener(this);
	}
	
	/**
	 * Shorthand that always shows the loading indicator.
	 */
	public void sendRequest(int reqCode, Class cls, BaseRequest request) {
		this.sendRequest(reqCode, cls, request, true);
	}
	
	public void sendRequest(int reqCode, Class cls, BaseRequest request, boolean loading) {
		// Without a network, only a toast is shown: no loading begins, pendingRequestCode stays
		// the same and nothing is sent.
		if (!NetworkUtils.isNetworkConnected(this)) {
			ToastUtil.show(this, R.string.network_not_available);
			
		} else {
			if (loading) {
				beginLoading();
			} else {
				pendingRequestCode = reqCode;
			}
			// The empty view is hidden before each send, so a retry clears the earlier empty
			// state.
			hideEmptyView();
			ResponseDispatcher.getInstance().sendRequest(reqCode, cls, request);
		}
	}
	
	protected void toggleAttention(UserInfo related, boolean add) {
		if (related != null) {
			AttentionOpRequest aoRequest = new AttentionOpRequest();
			UserInfo userInfo = AppSession.getInstance().getUserInfo();
			
			// The session user's liked list changes and is saved before the server answers; the
			// request passes no response class, with type 23 to add and 24 to remove.
			if (add) {
				ToastUtil.show(this, R.string.attention_successful);
				userInfo.addLikedUsers(related.getUserID());
				aoRequest.setAttentionType(AttentionOpRequest.AddToAttentionList);
				aoRequest.loadModelData(related);
				this.sendRequest(23, null, aoRequest);
				
			} else {
				ToastUtil.show(this, R.string.attention_cancel);
				userInfo.removeLikedUsers(related.getUserID());
				aoRequest.setAttentionType(AttentionOpRequest.RemoveFromAttentionList);
				aoRequest.loadModelData(related);
				this.sendRequest(24, null, aoRequest);
			}
			UserRepository.saveUserInfo(userInfo);
		}
	}
}
