/*
 * Holds the outcome of one HTTP call for RequestExecutor to check: the status code, the body text
 * and any exception.
 */
package unnamed;

public class HttpResponse {
	private Exception exception;
	private int retryCount = 0;
	private int resultCode;
	private String content;

	public int getResultCode() {
		return resultCode;
	}

	public void setResultCode(int resultCode) {
		this.resultCode = resultCode;
	}
	
	public void setException(Exception e) {
		exception = e;
	}
	
	public void setContent(String value) {
		content = value;
	}
	
	public Exception getException() {
		return exception;
	}
	
	public String getContent() {
		return content;
	}
}
