/*
 * Central request dispatcher that connects three steps. sendRequest hands each request to
 * RequestSender with this object as the TaskHandler, and registerTask tracks running tasks by key.
 * handleResult then passes each response to every registered ResponseObserver. The state shared
 * across calls is the singleton, the task map and the listener list.
 */
package unnamed;

import android.os.AsyncTask;
import android.util.Log;
import android.util.SparseArray;

import com.lidroid.xutils.util.LogUtils;
import com.valnevo.miyuan.task.message.request.BaseRequest;
import com.valnevo.miyuan.task.message.response.BaseResponse;

import java.util.ArrayList;
import java.util.List;

/**
 * 请求调度器,根据请求及服务器返回数据的类型参数来,将其房发起服务器通信,或者处理返回数据
 */
public class ResponseDispatcher implements TaskHandler {

  private static ResponseDispatcher instance = null;

  /**
   * Maps each task key to its most recent ResponseTask, so a key cannot be started again while its
   * previous task is unfinished.
   */
  private SparseArray runningTasks = new SparseArray();

  /**
   * 实现了公共请求监听接口(ResponseObserver)的监听器列表
   */
  private List listeners;

  /**
   * 默认构造器
   */
  private ResponseDispatcher() {
    super();
  }

  /**
   * 获取请求调度实例
   *
   * @return
   */
  public static ResponseDispatcher getInstance() {
    if (instance == null) {
      instance = new ResponseDispatcher();
    }
    return instance;
  }

  /**
   * 发送请求到服务器,等待数据返回
   *
   * @param requestCode
   * @param responseType
   * @param requestData
   */
  public void sendRequest(int requestCode, Class responseType, BaseRequest requestData) {
    String baseUrl = "http://www.api-server.example:61068";

    // Every request goes out as a POST to the same base url, with the request code, response type
    // and data passed along.
    RequestSender.getInstance().send(requestCode, baseUrl, "POST", this, responseType, requestData);
  }

  /**
   * 添加一个消息响应的监听器
   *
   * @param listener
   */
  public void addListener(ResponseObserver listener) {
    if (listener != null) {
      if (listeners == null) {
        listeners = new ArrayList();
      }
      // A listener that is already present is not added again, so it receives each result once.
      if (!listeners.contains(listener)) {
        listeners.add(listener);
      }
    }
  }

  /**
   * 删除一个消息响应的监听器
   *
   * @param listener
   */
  public void removeListener(ResponseObserver listener) {
    if (listener != null && listeners != null) {
      listeners.remove(listener);
    }
  }

  @Override
  public boolean registerTask(int taskKey, ResponseTask taskItem) {
    ResponseTask exist = (ResponseTask) runningTasks.get(taskKey);
    // For example, if the task for key 44 is still pending or running, a second registration is
    // logged and returns false. Once that task is FINISHED, the new task replaces it.
    if (exist != null && exist.getStatus() != AsyncTask.Status.FINISHED) {
      LogUtils.w("Repeat the task presented in this fragment taskKey=" + taskKey);
      return false;
    } else {
      runningTasks.put(taskKey, taskItem);
      return true;
    }
  }

  /**
   * 将服务器返回数据处理.
   *
   * @param taskKey      任务标识
   * @param responseData 服务器返回数据
   * @return
   */
  @Override
  public boolean handleResult(int taskKey, BaseResponse responseData) {
    if (responseData != null) {
      // Failed responses are logged to analytics before any listener runs.
      if (!responseData.isSuccess()) {
        AnalyticsUtil.logResponse(responseData.getClass().getSimpleName(), responseData.getRawMsg());
      }
      if (listeners != null && listeners.size() > 0) {
        for (int i = 0; i < listeners.size(); i++) {
          ResponseObserver listener = (ResponseObserver) listeners.get(i);
          if (listener != null) {
            try {

              // Each listener gets onRequestDone first and then exactly one of onRequestSuccess or
              // onRequestFailed.
              listener.onRequestDone(taskKey, responseData);
              if (responseData.isSuccess()) {
                listener.onRequestSuccess(taskKey, responseData);
              } else {
                listener.onRequestFailed(taskKey, responseData);
              }

            } catch (Exception ex) {
              // An exception from one listener is logged, and the loop goes on to the next
              // listener.
              AnalyticsUtil.logError("handle result error: " + Log.getStackTraceString(ex));
              LogUtils.e("handle result error: " + Log.getStackTraceString(ex));
            }
          }
        }
      }

    }
    // Returns false in every case; a null response is ignored.
    return false;
  }
}
