/*
 * Registration request. loadModelData copies sex, age, province and city from a UserInfo, plus
 * AppConfig.imei, into header entries.
 */
package com.valnevo.miyuan.task.message.request;

import com.valnevo.miyuan.model.BaseModel;
import com.valnevo.miyuan.model.UserInfo;

import unnamed.AppConfig;

public class UserRegisterRequest extends BaseRequest {
  private static final long serialVersionUID = 1L;

  public UserRegisterRequest() {
  }

  @Override
  public void loadModelData(BaseModel data) {
    if (data instanceof UserInfo) {
      UserInfo info = (UserInfo) data;
      addMeta("Sex", info.getSex());
      // The Birthday entry is filled from getAge.
      addMeta("Birthday", info.getAge());
      addMeta("Province", info.getLocation_province());
      addMeta("City", info.getLocation_city());
      addMeta("Imemi", AppConfig.imei);
    }
  }
}
