/*
 * Unread mail request, paged by BaseIndexCountRequest with a count of 0.
 */
package com.valnevo.miyuan.task.message.request;

public class NoReadMailRequest extends BaseIndexCountRequest {
  private static final long serialVersionUID = 1L;

  public NoReadMailRequest() {
    setCount(0);
  }

}
