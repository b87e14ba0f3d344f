/*
 * Background task that sends one request to a fixed url and returns the parsed response of the
 * given class. ResponseTask then delivers that response to the callback when the task completes.
 */
package unnamed;

import com.valnevo.miyuan.task.message.request.BaseRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;

public class RequestTask extends ResponseTask {

  private Class responseClass;
  private String url;

  public RequestTask(int taskId, String url, String method, ResponseCallback callback, Class responseClass) {
    super(taskId, callback);
    this.responseClass = responseClass;
    this.url = url;
  }

  protected BaseResponse sendRequest(BaseRequest... params) {
    // Only the first request is sent, so at least one must be passed to execute.
    RequestExecutor task = new RequestExecutor(responseClass, params[0]);
    task.setUrl(url);
    return task.execute();
  }

  @Override
  protected Object doInBackground(Object[] params) {
    // This cast needs the array handed to the task to be a BaseRequest array at runtime.
    return sendRequest((BaseRequest[])params);
  }
}
