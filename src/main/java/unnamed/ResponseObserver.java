package unnamed;

import com.valnevo.miyuan.task.message.response.BaseResponse;

public interface ResponseObserver {
  public void onResult(int requestCode, BaseResponse response);

  public void onSuccess(int requestCode, BaseResponse response);

  public void onFailure(int requestCode, BaseResponse response);
}
