/*
 * Turns an OrderInfo into OrderNo, PriviledgeType, PriviledgeCount and TotalFee header entries by
 * reading the order's fields directly. Other models add nothing.
 */
package com.valnevo.miyuan.task.message.request;

import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.OrderInfo;

public class OpenPriviledgeRequest extends BaseRequest {

  private static final long serialVersionUID = 1L;

  public OpenPriviledgeRequest() {
  }

  @Override
  public void loadModelData(BaseModel data) {
    if (data instanceof OrderInfo) {
      OrderInfo info = (OrderInfo) data;
      addMeta("OrderNo", info.orderId);
      addMeta("PriviledgeType", info.product_name);
      addMeta("PriviledgeCount", info.product_count);
      addMeta("TotalFee", info.total_price);
    }
  }

}
