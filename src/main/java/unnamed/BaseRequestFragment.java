/*
 * Base for fragments that send requests through the shared ResponseDispatcher and receive its
 * callbacks. onResume adds the fragment as a listener and onPause removes it.
 * sendRequestWithLoading either opens the activity's loading dialog or records the request code,
 * and onRequestDone uses that record to decide whether to close the dialog. onRequestFailed maps
 * server result codes to a toast, the privilege page or the login screen. Greetings run in two
 * steps: sayHello queues the user id and sends request 29, and a successful reply makes
 * sendGreetingMail store a local mail and outbox entry for every queued id.
 */
package unnamed;

import com.valnevo.miyuan.R;
import android.content.Intent;
import android.text.TextUtils;

import com.lidroid.xutils.util.LogUtils;
import com.valnevo.miyuan.model.MailDetails;
import com.valnevo.miyuan.model.OutboxMailInfo;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.AttentionOpRequest;
import com.valnevo.miyuan.task.message.request.BaseRequest;
import com.valnevo.miyuan.task.message.request.SayHelloRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.SayHelloResponse;
import com.valnevo.miyuan.ui.LoginActivity;
import com.valnevo.miyuan.ui.MyPrivilegeActivity;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseRequestFragment extends BaseFragment implements
    ResponseListener {

  // request code of the last request sent without the loading dialog
  private int pendingRequestCode = 0;
  // users greeted whose greeting mail is stored once the reply arrives
  private List pendingUserIds;

  /**
   * Turns the greeting reply text into local mail records for each queued user. A null or empty
   * message returns early and leaves the queue as it is, so those ids are stored with the next
   * successful reply 29 instead.
   */
  private void sendGreetingMail(String mailContent) {
    if (mailContent == null || mailContent.length() <= 0) {
      return;
    }
    if (pendingUserIds != null && pendingUserIds.size() > 0) {
      for (int i = 0; i < pendingUserIds.size(); i++) {
        int userId = (Integer) pendingUserIds.get(i);
        MailDetails details = new MailDetails();
        // Each record holds the reply text followed by ChatPhrases.headerText, sent from the
        // signed-in account to the queued id.
        details.setContent(mailContent + ChatPhrases.headerText);
        details.setTo(userId);
        details.setFrom(AppSession.getInstance().getAccount().getUserID());
        details.setTime(PhoneUtil.currentTimestamp());
        details.createMailID();
        MailRepository.saveMailDetails(details);

        // The stored outbox entry for this user is reused if there is one, otherwise one is
        // created with both ends set; either way only its time is refreshed, so it reflects the
        // latest greeting.
        OutboxMailInfo outbox = MailRepository.getOutboxMails(userId);
        if (outbox == null) {
          outbox = new OutboxMailInfo();
          outbox.setFrom(AppSession.getInstance().getAccount().getUserID());
          outbox.setTo(userId);
        }
        outbox.setTime(PhoneUtil.currentTimestamp());
        MailRepository.saveOutboxMail(outbox);
      }
      // Emptying the queue keeps a later reply 29 from storing the same greetings again.
      pendingUserIds.clear();
    }
  }

  /**
   * A reply whose code matches the one recorded for a request sent without the dialog only clears
   * that record; any other reply closes the loading dialog. Only one code is held, so a second
   * request without the dialog overwrites the first one's record, and the first one's reply then
   * closes the dialog.
   */
  @Override
  public void onRequestDone(int requestCode, final BaseResponse response) {
    if (pendingRequestCode == requestCode) {
      pendingRequestCode = 0;
    } else {
      activity.endLoading();
    }
  }

  /**
   * Default path, with the loading dialog shown.
   */
  public void sendRequest(int requestCode, Class responseClass,
      BaseRequest request) {
    sendRequestWithLoading(requestCode, responseClass, request, true);
  }

  public void sendRequestWithLoading(int requestCode, Class responseClass,
      BaseRequest request, boolean showLoading) {
    // With no connection only the toast appears: nothing is sent, no dialog opens and no code is
    // recorded.
    if (!NetworkUtils.isNetworkConnected(activity)) {
      ToastUtil.show(activity, R.string.str_response_600);
    } else {
      if (showLoading) {
        activity.beginLoading();
      } else {
        pendingRequestCode = requestCode;
      }
      hideLoading();
      ResponseDispatcher.getInstance().sendRequest(requestCode, responseClass,
          request);
    }
  }

  /**
   * Each user can be greeted once per session: an id already in AppSession's id list only gets the
   * limit toast. Otherwise the user is cached, the id is added to the session, request 29 is sent
   * and the id is queued for the greeting mail. A null user does nothing.
   */
  protected void sayHello(UserInfo user) {
    if (user != null) {
      int uid = user.getUserID();
      if (AppSession.getInstance().getIdList().contains(uid)) {
        ToastUtil.show(activity, R.string.str_say_hello_limit_check);
      } else {
        UserRepository.saveUserInfo(user);
        AppSession.getInstance().addId(uid);

        SayHelloRequest request = new SayHelloRequest();
        request.setSayHelloUID(String.valueOf(uid));
        sendRequest(29,
            SayHelloResponse.class, request);
        ToastUtil.show(activity,
            R.string.str_say_hello_limit_open);
        // Ids collect until the next reply to 29; a refusal drops them. Greeting users 5 and 8
        // before it arrives stores a mail for both, with that reply's message.
        if (pendingUserIds == null) {
          pendingUserIds = new ArrayList();
        }
        pendingUserIds.add(uid);
      }
    }
  }

  /**
   * Changes the signed-in user's liked list locally and saves it at once, without waiting for the
   * reply; request 23 adds and 24 removes, both sent with no response class. A null user does
   * nothing.
   */
  protected void updateAttention(UserInfo user, boolean add) {
    if (user != null) {
      AttentionOpRequest request = new AttentionOpRequest();
      final UserInfo me = AppSession.getInstance().getUserInfo();
      if (add) {
        ToastUtil.show(activity, R.string.str_add_care);
        me.addLikedUsers(user.getUserID());
        request.setAttentionType(AttentionOpRequest.AddToAttentionList);
        request.loadModelData(user);
        sendRequest(23,
            null, request);
      } else {
        ToastUtil.show(activity, R.string.str_remove_care);
        me.removeLikedUsers(user.getUserID());
        request.setAttentionType(AttentionOpRequest.RemoveFromAttentionList);
        request.loadModelData(user);
        sendRequest(24,
            null, request);
      }
      UserRepository.saveUserInfo(me);
    }
  }

  /**
   * Only reply 29 is handled here; the subclasses call this first and then handle their own codes.
   */
  @Override
  public void onRequestSuccess(int requestCode, BaseResponse response) {
    if (requestCode == 29) {
      SayHelloResponse helloResponse = (SayHelloResponse) response;
      sendGreetingMail(helloResponse.getMessage());
    }
  }

  @Override
  public void onRequestFailed(int requestCode, BaseResponse response) {
    // 1001 shows the no-connection toast and logs it to analytics; 4 or 5 opens the privilege
    // page; 1 to 3 open the login screen; any other code only logs the raw message when there is
    // one.
    int resultCode = response.getResultCode();
    if (resultCode == 1001) {
      ToastUtil.show(activity, R.string.str_response_600);
      AnalyticsUtil.logResponse(response.getClass().getSimpleName(),
          "网络错误");
    } else if (resultCode == 4
        || resultCode == 5) {
      openPrivilegePage();
    } else if (resultCode == 1
        || resultCode == 2
        || resultCode == 3) {
      Intent intent = new Intent();
      intent.setClass(activity, LoginActivity.class);
      startActivity(intent);
    } else {
      if (!TextUtils.isEmpty(response.getRawMsg())) {
        LogUtils.e(response.getRawMsg());
      }
    }
    if (requestCode == 29 && pendingUserIds != null) {
      // the refused greeting gets no local mail
      pendingUserIds.clear();
    }
  }

  /**
   * Protected, so a subclass may replace the page shown for result codes 4 and 5.
   */
  protected void openPrivilegePage() {
    activity.openActivity(MyPrivilegeActivity.class);
  }

  @Override
  public void onPause() {
    super.onPause();
    ResponseDispatcher.getInstance().removeListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    ResponseDispatcher.getInstance().addListener(this);
  }

}
