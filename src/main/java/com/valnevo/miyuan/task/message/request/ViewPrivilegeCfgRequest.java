/*
 * Request message that can add one Type metadata entry, holding the privilege type as a decimal
 * string.
 */
package com.valnevo.miyuan.task.message.request;

public class ViewPrivilegeCfgRequest extends BaseRequest {
	private static final long serialVersionUID = 1L;
	public ViewPrivilegeCfgRequest(){
		super();
	}

	public void setPrivilegeType(int type){
		addMeta("Type", String.valueOf(type));
	}
}
