/*
 * Callbacks that ResponseDispatcher uses to report the response for a request code. onRequestDone
 * comes first for each response, followed by onRequestSuccess or onRequestFailed depending on its
 * success flag.
 */
package unnamed;

import com.valnevo.miyuan.task.message.response.BaseResponse;

public interface ResponseObserver {
  public void onRequestDone(int requestCode, BaseResponse response);

  public void onRequestSuccess(int requestCode, BaseResponse response);

  public void onRequestFailed(int requestCode, BaseResponse response);
}
