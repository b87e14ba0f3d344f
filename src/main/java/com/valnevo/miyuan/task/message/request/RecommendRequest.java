/*
 * Paged recommendation request whose next position is shared by all instances through the static
 * lastIndex. Each page holds six items.
 */
package com.valnevo.miyuan.task.message.request;

public class RecommendRequest extends BaseRequest {

  public static final int RecommendType_Normal = 2;
  public static final int RecommendType_First = 1;
  private static final long serialVersionUID = 1L;
  /**
   * Shared by all instances; clearIndex resets it so paging starts again from 0.
   */
  private static int lastIndex = 0;

  public static void clearIndex() {
    lastIndex = 0;
  }

  private int recommendType = RecommendType_Normal;
  private int index = 0;

  private int count = 6;

  public RecommendRequest() {
  }

  public int getNPos() {
    return index;
  }

  public int getRecommendType() {
    return recommendType;
  }

  /**
   * Sends the shared position and a count of 6, then advances the shared position. Example: two
   * requests after clearIndex send NPos 0 and then NPos 6.
   */
  public void increaseIndex() {
    index = lastIndex;
    setNPos(index);
    addMeta("ICount", count);

    lastIndex = index + count;
  }

  public void setNPos(int pos) {
    this.index = pos;
    addMeta("NPos", this.index);
  }

  public void setRecommendType(int type) {
    recommendType = type;
    addMeta("RecommedType", type);
  }

}
