/*
 * Persists and queries mail records through DbSupport's findFirst, findAll and save, scoped to the
 * signed-in user. Inbox, outbox and system summaries are keyed by sender and recipient: each save
 * method looks up the stored row for that pair first and either copies the new fields into it or
 * saves the incoming object. Reads go through getCurrentUserId and give null when no account is
 * signed in.
 */
package unnamed;

import com.lidroid.xutils.db.sqlite.Selector;
import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.model.InboxMailInfo;
import com.valnevo.miyuan.model.MailDetails;
import com.valnevo.miyuan.model.OutboxMailInfo;
import com.valnevo.miyuan.model.SystemMailInfo;

import java.util.List;

public class MailRepository extends DbSupport {

    /**
     * Finds the outbox summary from the current user to toId; null when signed out or when none is
     * stored.
     */
    public static OutboxMailInfo getOutboxMails(int toId){
        OutboxMailInfo info = null;
        int fromId = getCurrentUserId();
        if (fromId > 0){
            info = (OutboxMailInfo) findFirst(Selector.from(OutboxMailInfo.class)
                    .where("toId", "=", toId)
                    .and("fromId", "=", fromId));
        }
        return info;
    }

    public static List getSystemMails(){
        List infos = null;
        int toId = getCurrentUserId();
        if (toId > 0){
            infos = findAll(Selector.from(SystemMailInfo.class)
                    .where("toId","=",toId));
        }
        return infos;
    }

    /**
     * Looks up the stored row for the same from and to pair. If one exists, it takes the new time,
     * unread count and attributes and is saved back; otherwise the incoming object itself is
     * saved.
     */
    public static void saveInboxMail(InboxMailInfo mail){
        if (mail != null){
            InboxMailInfo info = (InboxMailInfo) findFirst(Selector.from(InboxMailInfo.class)
                    .where("fromId","=",mail.getFrom())
                    .and("toId", "=", mail.getTo()));
            if (info != null){
                info.setTime(mail.getTime());
                info.setUnReadCount(mail.getUnReadCount());
                info.setAttrs(mail.getAttrs());
            } else {
                info = mail;
            }
            save(info);
        }
    }

    public static void saveMailDetails(MailDetails detail){
        if (detail != null){
            save(detail);
        }
    }

    /**
     * Sets status 2 on the passed instance before saving, so the caller's object reflects the
     * change too; markInboxRead does the same for inbox rows.
     */
    public static void markOutboxSent(OutboxMailInfo mail){
        if (mail != null){
            mail.setStatus(2);
            save(mail);
        }
    }

    public static void saveSystemMail(SystemMailInfo mail){
        if (mail != null){
            SystemMailInfo info = (SystemMailInfo) findFirst(Selector.from(SystemMailInfo.class)
                    .where("fromId","=",mail.getFrom())
                    .and("toId", "=", mail.getTo()));
            if (info != null){
                info.setTime(mail.getTime());
                info.setUnReadCount(mail.getUnReadCount());
                info.setAttrs(mail.getAttrs());
            } else {
                info = mail;
            }
            save(info);
        }
    }

    public static List getInboxMails(){
        List infos = null;
        int toId = getCurrentUserId();
        if (toId > 0){
            infos = findAll(Selector.from(InboxMailInfo.class)
                    .where("toId", "=", toId));
        }
        return infos;
    }

    public static List getMailDetails(int userId){
        List mails = null;
        if (userId > 0){
            int myId = getCurrentUserId();
            if (myId > 0){
                // Matching the partner on either side also returns the partner's mail with third
                // parties, which the loop below removes.
                mails = findAll(Selector.from(MailDetails.class)
                        .where("fromId", "=", userId)
                        .or("toId", "=", userId));
                if (mails != null && mails.size() > 0){
                    // keep only conversations that involve the current user
                    for (int i =0; i < mails.size(); i++){
                        MailDetails mail = (MailDetails) mails.get(i);
                        if (mail.getFrom() != myId && mail.getTo() != myId){
                            // After a removal, the next element shifts down into slot i, so i is
                            // stepped back to inspect it. For [kept, dropped, kept], removing at 1
                            // sets i to 0, the loop raises it to 1, and the third record, now at
                            // index 1, is checked.
                            mails.remove(i);
                            i--;
                        }
                    }
                }
            }
        }
        return mails;
    }

    public static void markInboxRead(InboxMailInfo mail){
        if (mail != null){
            mail.setStatus(2);
            save(mail);
        }
    }

    /**
     * Same lookup-and-copy as saveInboxMail, except that an existing row keeps its unread count.
     */
    public static void saveOutboxMail(OutboxMailInfo mail){
        if (mail != null){
            OutboxMailInfo info = (OutboxMailInfo) findFirst(Selector.from(OutboxMailInfo.class)
                    .where("fromId","=",mail.getFrom())
                    .and("toId", "=", mail.getTo()));
            if (info != null){
                info.setTime(mail.getTime());
                info.setAttrs(mail.getAttrs());
            } else {
                info = mail;
            }
            save(info);
        }
    }

    public static List getSentMails(){
        List mails = null;
        int myId = getCurrentUserId();
        if (myId > 0){
            mails = findAll(Selector.from(OutboxMailInfo.class)
                    .where("fromId","=",myId));
        }
        return mails;
    }

    /**
     * Returns 0 without an account; every caller treats a non-positive id as signed out and skips
     * its query.
     */
    private static int getCurrentUserId(){
        Account me = AppSession.getInstance().getAccount();
        return (me != null) ? me.getUserID() : 0;
    }
}
