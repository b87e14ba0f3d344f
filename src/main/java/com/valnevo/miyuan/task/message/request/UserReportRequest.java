/*
 * Report request. setUser adds ReportMemberID and Reason, and does nothing for a null user,
 * leaving only the base entries.
 */
package com.valnevo.miyuan.task.message.request;

import com.valnevo.miyuan.model.UserInfo;

public class UserReportRequest extends BaseRequest {

  private static final long serialVersionUID = 1L;

  public void setUser(UserInfo ui, String reason) {
    if (ui != null) {
      addMeta("ReportMemberID", ui.getUserID());
      addMeta("Reason", reason);
    }
  }
}
