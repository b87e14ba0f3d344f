package unnamed;

import android.os.AsyncTask;

import com.valnevo.miyuan.task.message.request.BaseRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;

/**
 * Runs each request in a RequestTask and hands its reply to the handler that sent it.
 */
public class RequestSender {
	private static RequestSender instance;

	public static synchronized RequestSender getInstance() {
		if (instance == null) {
			instance = new RequestSender();
		}
		return instance;
	}

	/**
	 * Without a response class, the reply is read by the request's own XxxResponse class, or by
	 * BaseResponse where the tree has none.
	 */
	public void send(final int requestCode, String url, String method, final TaskHandler handler,
			Class responseType, BaseRequest request) {
		if (responseType == null) {
			String name = request.getClass().getName().replace(".request.", ".response.");
			try {
				responseType = Class.forName(name.substring(0, name.length() - "Request".length()) + "Response");
			} catch (ClassNotFoundException e) {
				responseType = BaseResponse.class;
			}
		}
		RequestTask task = new RequestTask(requestCode, url, method, new ResponseCallback() {
			public void onResponse(BaseResponse result) {
				handler.handleResult(requestCode, result);
			}
		}, responseType);
		if (handler.registerTask(requestCode, task)) {
			task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, (Object[]) new BaseRequest[] { request });
		}
	}
}
