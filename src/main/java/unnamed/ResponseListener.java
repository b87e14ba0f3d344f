package unnamed;

/**
 * 消息响应事件监听器.
 */
public interface ResponseListener extends ResponseObserver {
}
