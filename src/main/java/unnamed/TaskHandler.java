package unnamed;

import com.valnevo.miyuan.task.message.response.BaseResponse;

/**
 * 请求任务调度处理器.
 */
public interface TaskHandler {
  /**
   * 将服务器返回数据处理.
   *
   * @param taskKey      任务标识
   * @param responseData 服务器返回数据
   */
  public boolean handleResult(int taskKey, BaseResponse responseData);

  /**
   * 向本Fragment登记一个正在执行的服务器数据请求任务.
   *
   * @param taskKey  任务标识
   * @param taskItem 任务对象
   */
  public boolean registerTask(int taskKey, ResponseTask taskItem);

}
