package com.valnevo.miyuan.photo.upyun;

/**
 * A photo upload to the UpYun host that did not go through: refused by the host, or the policy,
 * the file or the connection failed on the way.
 */
public class UpYunException extends Exception {
	private static final long serialVersionUID = 1L;

	/**
	 * The cause keeps the original exception for getCause() and stack traces.
	 */
	public UpYunException(String message, Throwable cause) {
		super(message, cause);
	}
}
