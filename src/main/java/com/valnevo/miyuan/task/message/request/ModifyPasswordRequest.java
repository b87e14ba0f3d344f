/*
 * Password change request. loadModelData puts the account's current password in the OldPassword
 * header entry. The value from setNewPassword goes in a NewPassword body element after any model
 * XML.
 */
package com.valnevo.miyuan.task.message.request;

import com.valnevo.miyuan.model.Account;
import com.valnevo.miyuan.model.BaseModel;

public class ModifyPasswordRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	private String newPassword;

	public ModifyPasswordRequest() {
	}

	@Override
	protected String getContentXML() {
		// If setNewPassword was never called, getXML writes the text null inside NewPassword.
		String xml = super.getContentXML();
		xml += getXML("NewPassword", getNewPassword());
		xml += "\n";
		return xml;
	}

	public String getNewPassword() {
		return newPassword;
	}

	@Override
	public void loadModelData(BaseModel data) {
		if (data instanceof Account) {
			addMeta("OldPassword", ((Account) data).getPassword());
		}
	}

	public void setNewPassword(String newPassword) {
		this.newPassword = newPassword;
	}

}
