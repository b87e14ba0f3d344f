/*
 * Base AsyncTask for server requests. A subclass produces a BaseResponse in the background; on
 * completion it is stamped with the task id and passed to the callback. As an Observer, the task
 * cancels itself when notified with its own task id.
 */
package unnamed;

import android.os.AsyncTask;

import com.valnevo.miyuan.task.message.response.BaseResponse;

import java.util.Observable;
import java.util.Observer;

/**
 * 消息请求任务的基类.
 */
public abstract class ResponseTask extends AsyncTask implements Observer {
  protected Integer taskId = -1;
  protected ResponseCallback callback = null;

  public ResponseTask(int taskId, ResponseCallback callback) {
    this.callback = callback;
    this.taskId = taskId;
  }

  /**
   * 将服务器返回数据投递给客户端.
   *
   * @param result 服务器返回数据
   */
  protected void deliverResult(BaseResponse result) {
    super.onPostExecute(result);
    // A null result becomes a new response with result code 1001, so the callback always receives
    // an object.
    if (result == null) {
      result = new BaseResponse();
      result.setResultCode(1001);
    }
    result.setTaskID(this.taskId);
    // callback must be non-null here, or delivery throws.
    callback.onResponse(result);
  }

  @Override
  protected void onPostExecute(Object result) {
    BaseResponse response = (BaseResponse) result;
    this.deliverResult(response);
  }

  @Override
  public void update(Observable observable, Object data) {
    // data must be an Integer equal to the id; a Long with the same value does not match. Only a
    // running task is cancelled.
    if (taskId.equals(data)) {
      if (this.getStatus() == Status.RUNNING) {
        this.cancel(true);
      }
    }
  }
}
