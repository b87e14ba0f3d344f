/*
 * Builds an automatic chat reply for a received mail, as MailSender's getMailContent step, from
 * the phrase tables in ChatPhrases.
 */
package unnamed;

import com.valnevo.miyuan.model.MailDetails;

/**
 * 自动聊天回复.
 */
public class AutoReplyHelper extends MailSender {

  private static AutoReplyHelper instance = null;

  protected AutoReplyHelper() {
  }

  public static AutoReplyHelper getInstance() {
    if (instance == null) {
      instance = new AutoReplyHelper();
    }
    return instance;
  }

  @Override
  protected String getMailContent(MailDetails mailDetails) {
    if (mailDetails != null) {
      // The header text is stripped first, so only the body is compared with the table keys.
      String content = mailDetails.getContent().replace(ChatPhrases.headerText, "");
      String result = null;
      // Each row holds a key in column 0 and candidate replies after it. The first row whose key
      // equals the body, ignoring case, wins, and one of its replies is picked at random.
      for (String[] dlgLine : ChatPhrases.dialogueTable) {

        if (content.equalsIgnoreCase(dlgLine[0])) {
          result = dlgLine[PhoneUtil.randomInt(1, dlgLine.length - 1)];
          break;
        }

      }

      // With no match, an index drawn from 0 to contactLines.length + 1 decides the reply. An
      // index inside contactLines picks that line; any other index falls back to a random sample
      // line.
      if (result == null || result.length() == 0) {
        int idx = PhoneUtil.randomInt(0, ChatPhrases.contactLines.length + 1);
        if (idx < ChatPhrases.contactLines.length) {
          result = ChatPhrases.contactLines[idx];
        } else {
          result = ChatPhrases.sampleLines[PhoneUtil.randomInt(0, ChatPhrases.sampleLines.length - 1)];
        }
      }
      return result;
    }
    return null;
  }
}
