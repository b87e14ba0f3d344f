package unnamed;

import com.valnevo.miyuan.task.message.response.BaseResponse;

/**
 * 任务提交到服务器之后, 服务器返回数据送到用户指定的回调.
 */
public interface ResponseCallback {

    /**
     * 将服务器返回数据处理.
     *
     * @param result 服务器返回数据
     */
    public void onResponse(BaseResponse result);
}
