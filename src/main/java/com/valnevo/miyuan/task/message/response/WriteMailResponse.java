/*
 * Reply to sending a mail. It adds nothing to BaseResponse, so all parsing is inherited.
 */
package com.valnevo.miyuan.task.message.response;

/**
 * 写信返回
 */
public class WriteMailResponse extends BaseResponse {
	private static final long serialVersionUID = 1L;
}
