package com.cymevio.base.constant;

/**
 * 性别，flag是接口里的值：1为男，其他按女处理。
 */
public enum Gender {
  male(1, "男"),
  female(2, "女");

  private final int flag;
  private final String label;

  Gender(int flag, String label) {
    this.flag = flag;
    this.label = label;
  }

  public int getFlag() {
    return flag;
  }

  public String getLabel() {
    return label;
  }

  public static Gender valueOf(int flag) {
    return flag == male.flag ? male : female;
  }
}
