/*
 * Shows the mails the logged-in user has sent, keeping at most one mail per recipient in a static
 * list that every instance shares until clearCache empties it. refreshAdapter feeds the sent mails
 * from MailRepository through addMail, then refreshData rebuilds the visible rows from the held
 * mails whose status is 0. Favorite clicks in the parent collect recipient ids. A confirmed action
 * then calls onActionConfirm, which marks the matching mails through the repository, drops them
 * from the static list and rebuilds the rows. onAttach creates the list, so it must run before
 * addMail or refreshData.
 */
package unnamed;

import android.app.Activity;
import android.view.View;

import com.umeng.analytics.MobclickAgent;
import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.OutboxMailInfo;

import java.util.ArrayList;
import java.util.List;

public class OutboxFragment extends UserActionFragment {
    /**
     * Static so the held mails outlive any one fragment instance; it is created lazily in
     * onAttach, and clearCache only empties it, so it stays non-null afterwards.
     */
    private static List outboxList;
    private View contentView;
    private View placeholderView;

    public static void clearCache() {
        if (outboxList != null) {
            outboxList.clear();
        }
    }

    /**
     * A mail is added only when it was sent by the session user, is not already held by equals,
     * and no held mail goes to the same recipient; the return value says whether it was added. For
     * example, if a mail to user 7 is already held, a second mail to user 7 is refused even if its
     * other fields differ.
     */
    protected boolean addMail(final OutboxMailInfo mail) {
        boolean added = false;
        if (mail != null) {
            final int currentUserId = AppSession.getInstance().getUserInfo().getUserID();
            if (mail.getFrom() == currentUserId) {
                if (!outboxList.contains(mail)) {
                    boolean found = false;
                    for (int i = 0; i < outboxList.size(); ++i) {
                        final OutboxMailInfo current = (OutboxMailInfo) outboxList.get(i);
                        if (mail.getTo() == current.getTo()) {
                            found = true;
                            break;
                        }
                    }
                    if (!found) {
                        outboxList.add(mail);
                        added = true;
                    }
                }
            }
        }
        return added;
    }

    /**
     * After the adapter is notified, this also ends the list's refresh indicator, so a pull
     * gesture does not keep spinning.
     */
    @Override
    protected void notifyAdapter() {
        super.notifyAdapter();
        listView.onRefreshComplete();
    }

    @Override
    protected void onActionConfirm() {
        if (this.selectedUserIds != null && this.selectedUserIds.size() > 0 && outboxList != null
                && outboxList.size() > 0) {

            // The index loop removes in place and steps back with --i, so the element that shifts
            // into slot i is checked too. For example, removing index 2 of 5 rechecks index 2,
            // which now holds the old third element.
            for (int i = 0; i < outboxList.size(); ++i) {
                final OutboxMailInfo item = (OutboxMailInfo) outboxList.get(i);
                boolean remove = false;
                for (int j = 0; j < this.selectedUserIds.size(); ++j) {
                    final int id = ((Integer) this.selectedUserIds.get(j)).intValue();
                    if (id == item.getTo()) {
                        remove = true;
                        break;
                    }
                }
                if (remove) {
                    MailRepository.markOutboxSent(item);
                    outboxList.remove(i);
                    --i;
                }
            }
            // After removal the bar is hidden and the selection emptied, so the next favorite
            // click starts a new selection before the rows are rebuilt.
            this.bottomBar.setVisibility(View.GONE);
            this.selectedUserIds.clear();
            this.refreshData();
        }
    }

    protected void showContent() {
        if (this.contentView == null) {
            // Both views are looked up only once and then cached; later calls only change their
            // visibility.
            this.contentView = this.findViewByIdSafe(2131034157);
            this.placeholderView = this.findViewByIdSafe(2131034218);
        }
        if (this.contentView.getVisibility() != View.VISIBLE) {
            this.contentView.setVisibility(View.VISIBLE);
        }
        this.placeholderView.setVisibility(View.GONE);
    }

    @Override
    protected void refreshAdapter() {
        final List sentList = MailRepository.getSentMails();
        if (sentList != null) {
            for (int i = 0; i < sentList.size(); ++i) {
                final OutboxMailInfo item = (OutboxMailInfo) sentList.get(i);
                this.addMail(item);
            }
            this.refreshData();
        }
    }

    @Override
    protected void refreshData() {
        this.showContent();
        this.clearList();
        boolean refreshAdapter = false;
        // Only mails with status 0 become rows. clearList has already notified the adapter, and it
        // is notified once more at the end only if at least one row was appended.
        for (int i = 0; i < outboxList.size(); ++i) {
            final OutboxMailInfo item = (OutboxMailInfo) outboxList.get(i);
            if (item.getStatus() == 0) {
                this.appendModel((BaseModel) outboxList.get(i), false);
                refreshAdapter = true;
            }
        }
        if (refreshAdapter) {
            this.updateAdapter();
        }
    }

    @Override
    public void onAttach(final Activity activity) {
        super.onAttach(activity);
        this.setLayoutRes(2130903092);
        if (outboxList == null) {
            outboxList = new ArrayList();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("OutboxFragment");
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("OutboxFragment");
    }
}
