/*
 * Keeps the inbox as one entry per sender in a static list shared by every InboxFragment. The list
 * is created in onAttach and emptied through clearInboxCache, so the data outlives each new
 * fragment that MailTabFragment creates. Mails come from local storage in loadLocalMails and from
 * unread-mail replies (code 40), and all pass through addInboxMail, which filters them and keeps
 * one entry per sender. refreshData rebuilds the visible list from the cache. Confirming a
 * selection marks the chosen senders' mails read, drops them from the cache, and then requests
 * mail details (code 32) for the selected users one at a time, each reply triggering the next.
 */
package unnamed;

import com.valnevo.miyuan.R;
import android.app.Activity;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.InboxMailInfo;
import com.valnevo.miyuan.model.SystemMailInfo;
import com.valnevo.miyuan.model.UserInfo;
import com.valnevo.miyuan.task.message.request.MailDetailRequest;
import com.valnevo.miyuan.task.message.request.NoReadMailRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;
import com.valnevo.miyuan.task.message.response.MailDetailResponse;
import com.valnevo.miyuan.task.message.response.NoReadMailResponse;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class InboxFragment extends UserActionFragment {

  private static List inboxMails = null;
  private View emptyView;
  private View listView;

  /**
   * Empties the shared list but keeps the object, so the next onAttach reuses it.
   */
  public static void clearInboxCache() {
    if (inboxMails != null) {
      inboxMails.clear();
    }
  }

  /**
   * Finds the first cached mail from the tapped user, tells InboxManager its status changed, sets
   * its unread count to zero and saves it. With no matching user or no cache, nothing changes.
   */
  @Override
  protected void onItemClick(View v) {
    UserInfo userInfo = UserInfoExtractor.findUserByView(v);
    if (inboxMails != null && userInfo != null) {
      for (int i = 0; i < inboxMails.size(); i++) {
        InboxMailInfo mail = (InboxMailInfo) inboxMails.get(i);
        if (mail.getFrom() == userInfo.getUserID()) {
          InboxManager.getInstance().onMailStatusChanged(mail);
          mail.setUnReadCount(0);
          MailRepository.saveInboxMail(mail);
          return;
        }
      }
    }
  }

  /**
   * Needs the shared list that onAttach creates. Mails sent by this account, mails with a
   * non-positive sender and mails addressed to someone else are dropped, and a mail equal to a
   * cached one is ignored. A mail from a cached sender replaces that entry only if it is newer or
   * has more unread; a mail from a new sender is added. For example, if sender 7 is cached with 2
   * unread, an incoming mail from 7 with 3 unread replaces it and is saved but not prepended,
   * since only new senders are prepended.
   */
  protected void addInboxMail(InboxMailInfo mail) {
    if (mail == null) {
      return;
    }
    int myId = AppSession.getInstance().getAccount().getUserID();
    if (mail.getFrom() == myId) {
      // its own mail
      return;
    }
    if (mail.getFrom() <= 0 || mail.getTo() != myId) {
      return;
    }
    boolean isNew = false;
    boolean changed = false;
    if (!inboxMails.contains(mail)) {
      boolean found = false;
      for (int i = 0; i < inboxMails.size(); i++) {
        InboxMailInfo current = (InboxMailInfo) inboxMails.get(i);
        if (mail.getFrom() == current.getFrom()) {
          found = true;
          if (mail.getDate().after(current.getDate())
              || mail.getUnReadCount() > current.getUnReadCount()) {
            changed = true;
            inboxMails.set(i, mail);
          }
          break;
        }
      }
      if (!found) {
        isNew = true;
        inboxMails.add(mail);
      }
    }
    if (isNew || changed) {
      InboxManager.getInstance().addItem(mail);
      MailRepository.saveInboxMail(mail);
      if (isNew) {
        prependModel(mail, false);
      }
      notifyAdapter();
    }
  }

  @Override
  public void onRequestSuccess(int requestCode,
      BaseResponse response) {
    super.onRequestSuccess(requestCode, response);
    // Inbox mails go through addInboxMail, while system mails go straight to InboxManager; both
    // tab badges are refreshed only when the reply has data.
    if (requestCode == 40) {
      NoReadMailResponse mailResponse = (NoReadMailResponse) response;
      List data = mailResponse.getAllData();
      if (data != null && data.size() > 0) {
        for (int i = 0; i < data.size(); i++) {
          BaseModel model = (BaseModel) data.get(i);
          if (model instanceof InboxMailInfo) {
            addInboxMail((InboxMailInfo) model);
          } else if (model instanceof SystemMailInfo) {
            SystemMailInfo smail = (SystemMailInfo) model;
            InboxManager.getInstance().addItem(smail);
          }
        }
        getListener().updateBadge(R.id.user_action_inbox_tab);
        getListener().updateBadge(R.id.user_action_notify_tab);
      }
    } else if (requestCode == 32) {
      requestNextMailDetail();
    }
  }

  @Override
  protected void requestUnreadMails() {
    super.requestUnreadMails();
    NoReadMailRequest request = new NoReadMailRequest();
    request.setIndexAndCount();
    sendRequest(40,
        NoReadMailResponse.class, request);
  }

  /**
   * Does nothing without a selection. Removing at index i and then stepping i back keeps the next
   * mail from being skipped: with [A, B] and A removed, i goes to -1, the loop makes it 0, and B
   * is read next. The detail chain starts even when the cache was empty, and it empties
   * selectedUserIds as it runs.
   */
  @Override
  protected void onActionConfirm() {
    if (selectedUserIds != null && selectedUserIds.size() > 0) {
      if (inboxMails != null && inboxMails.size() > 0) {
        for (int i = 0; i < inboxMails.size(); i++) {
          InboxMailInfo mail = (InboxMailInfo) inboxMails.get(i);
          boolean found = false;
          for (int j = 0; j < selectedUserIds.size(); j++) {
            int userId = (Integer) selectedUserIds.get(j);
            if (userId == mail.getFrom()) {
              InboxManager.getInstance().onMailStatusChanged(mail);
              found = true;
              break;
            }
          }
          if (found) {
            MailRepository.markInboxRead(mail);
            inboxMails.remove(i);
            i--;
          }
        }
        bottomBar.setVisibility(View.GONE);
        refreshData();
      }
      requestNextMailDetail();
    }
  }

  /**
   * Requests the mail detail for the next selected user.
   */
  protected void requestNextMailDetail() {
    // Takes and removes the first selected id. A user missing from the cache is skipped for the
    // next one, so the chain goes on. It is sent without the loading dialog, so its reply only
    // clears the recorded code.
    while (selectedUserIds != null && selectedUserIds.size() > 0) {
      int userId = (Integer) selectedUserIds.get(0);
      // Boxing makes remove match by value, whereas remove(int) would treat the id as an index.
      selectedUserIds.remove(Integer.valueOf(userId));
      UserInfo userInfo = UserRepository.getCachedUserInfo(userId);
      if (userInfo != null) {
        MailDetailRequest request = new MailDetailRequest();
        request.loadModelData(userInfo);
        sendRequestWithLoading(32,
            MailDetailResponse.class, request, false);
        return;
      }
    }
  }

  @Override
  protected void loadLocalMails() {
    // Stored mails pass through the same filters as server mails, and then the list is rebuilt.
    final List localMails = MailRepository.getInboxMails();
    if (localMails != null) {
      for (int i = 0; i < localMails.size(); i++) {
        InboxMailInfo mail = (InboxMailInfo) localMails.get(i);
        addInboxMail(mail);
      }
      refreshData();
    }
  }

  @Override
  protected void refreshData() {
    showListView();

    final MailTabFragment listener = getListener();
    if (listener != null) {
      getListener().clearBadge(R.id.user_action_inbox_tab);
    }
    clearList();
    if (inboxMails != null && inboxMails.size() > 0) {
      Collections.sort(inboxMails, Collections.reverseOrder());
      boolean localChanged = false;
      for (int i = 0; i < inboxMails.size(); i++) {
        final InboxMailInfo mail = (InboxMailInfo) inboxMails.get(i);
        if (mail.getStatus() == 0) {
          InboxManager.getInstance().addItem(mail);
          appendModel(mail, false);
          localChanged = true;
        }
      }
      if (localChanged) {
        notifyAdapter();
      }
      if (listener != null) {
        listener.updateBadge(R.id.user_action_inbox_tab);
      }
    }
  }

  /**
   * The two views are looked up once, on the first call.
   */
  protected void showListView() {
    if (emptyView == null) {
      emptyView = findViewByIdSafe(R.id.empty_view);
      listView = findViewByIdSafe(R.id.list_view);
    }
    if (emptyView.getVisibility() == View.VISIBLE) {
      emptyView.setVisibility(View.GONE);
    }
    listView.setVisibility(View.VISIBLE);
  }

  @Override
  public void onAttach(Activity activity) {
    super.onAttach(activity);
    setLayoutRes(R.layout.home_my_cares);
    // Created only while the static field is null, so later instances share the same list.
    if (inboxMails == null) {
      inboxMails = new ArrayList();
    }
  }

  @Override
  public void onPause() {
    super.onPause();
    MobclickAgent.onPageEnd("InboxFragment");
  }

  @Override
  public void onResume() {
    super.onResume();
    MobclickAgent.onPageStart("InboxFragment");
  }

}
