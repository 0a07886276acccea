package com.cymevio.base.constant;

/**
 * 情感状况，value是接口里的值，未知的值按保密处理。
 */
public enum Emotion {
  UNKNOWN(0, "保密"),
  SINGLE(1, "单身"),
  IN_RELATIONSHIP(2, "恋爱中"),
  HOMOSEX(3, "同性"),
  MARRIED(4, "已婚");

  private final int value;
  private final String label;

  Emotion(int value, String label) {
    this.value = value;
    this.label = label;
  }

  public int getValue() {
    return value;
  }

  public String getLabel() {
    return label;
  }

  public static Emotion valueOf(int value) {
    for (Emotion emotion : values()) {
      if (emotion.value == value) {
        return emotion;
      }
    }
    return UNKNOWN;
  }
}
